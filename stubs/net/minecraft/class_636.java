// Stand-in for Minecraft's client interaction manager: each call says what the player did.
package net.minecraft;

/**
 * Each call only prints; Minecraft's manager sends the action to the server.
 */
public class class_636 {
    public boolean method_2910(class_2338 pos, class_2350 side) {
        System.out.println("attack block " + pos + " " + side.name());
        return true;
    }

    public boolean method_2902(class_2338 pos, class_2350 side) {
        System.out.println("mine block " + pos + " " + side.name());
        return true;
    }

    public void method_2925() {
        System.out.println("stop mining");
    }

    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_243 at = hit.method_17784();
        System.out.printf("use block %s %s %s at %.2f %.2f %.2f inside %b%n", hit.method_17777(), hit.method_17780().name(),
                hand.name(), at.field_1352, at.field_1351, at.field_1350, hit.method_17781());
        return class_1269.field_5812;
    }

    public class_1269 method_2919(class_1657 player, class_1268 hand) {
        System.out.println("use item " + hand.name());
        return class_1269.field_5812;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        System.out.println("attack entity " + target.method_5628());
    }
}
