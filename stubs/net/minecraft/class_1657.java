// Stand-in for Minecraft's player: messages are printed, in the action bar when overlay is set.
package net.minecraft;

public class class_1657 extends class_1309 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message.getString());
    }
}
