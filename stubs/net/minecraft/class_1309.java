// Stand-in for Minecraft's living entity.
package net.minecraft;

public class class_1309 extends class_1297 {
    public float field_6259;
    public float field_6220;

    public void method_6104(class_1268 hand) {
    }
}
