// Stand-in for Minecraft's entity: id, position, rotation, velocity and movement flags.
package net.minecraft;

public class class_1297 implements class_5568 {
    private static int nextId = 1;

    private final int id = nextId++;
    private double x;
    private double y = 64.0D;
    private double z;
    private class_243 velocity = new class_243(0.0D, 0.0D, 0.0D);
    private float yaw;
    private float pitch;
    private float headYaw;
    private float bodyYaw;
    private boolean onGround = true;
    private boolean sprinting;
    private boolean sneaking;
    public double field_6014;
    public double field_6036;
    public double field_5969;
    public double field_6038;
    public double field_5971;
    public double field_5989;
    public float field_5982;
    public float field_6004;

    public int method_5628() { return this.id; }
    public class_243 method_18798() { return this.velocity; }
    public void method_18800(double x, double y, double z) { this.velocity = new class_243(x, y, z); }
    public double method_23317() { return this.x; }
    public double method_23318() { return this.y; }
    public double method_23321() { return this.z; }
    public float method_36454() { return this.yaw; }
    public float method_36455() { return this.pitch; }
    public boolean method_24828() { return this.onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5624() { return this.sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5715() { return this.sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void move() {
        this.method_5808(this.x + this.velocity.field_1352, this.y + this.velocity.field_1351, this.z + this.velocity.field_1350, this.yaw, this.pitch);
    }

    @Override
    public String toString() {
        return String.format("%d at %.2f %.2f %.2f yaw %.1f pitch %.1f head %.1f body %.1f velocity %.2f %.2f %.2f"
                        + " previous %.2f %.2f %.2f yaw %.1f%s%s%s", this.id, this.x, this.y, this.z, this.yaw, this.pitch,
                this.headYaw, this.bodyYaw, this.velocity.field_1352, this.velocity.field_1351, this.velocity.field_1350,
                this.field_6014, this.field_6036, this.field_5969, this.field_5982,
                this.onGround ? " on-ground" : "", this.sprinting ? " sprinting" : "", this.sneaking ? " sneaking" : "");
    }
}
