// Stand-in for the game's start: joins a singleplayer world and reads the player's input as typed commands,
// one a line, from standard input, printing what the player would see.
package net.minecraft.client.main;

import java.util.Objects;
import java.util.Scanner;

import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3965;
import net.minecraft.class_433;
import net.minecraft.class_636;
import net.minecraft.class_746;

public final class Main {
    private static final String USAGE = "usage: esc | screen | click N | slide N F | tick [N] | move VX VY VZ | look YAW PITCH"
            + " | sprint on|off | sneak on|off | where | attack X Y Z SIDE | mine X Y Z SIDE | release | use X Y Z SIDE [off]"
            + " | use-item [off] | hit ID | join singleplayer|multiplayer | leave | quit";

    /**
     * Ignores args, unlike the game's main, which parses launch options from them and opens the
     * game window.
     */
    public static void main(String[] args) {
        class_310 client = new class_310();
        client.join(true);
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("quit"); ) {
            System.out.println("> " + line);
            try {
                run(client, line.split("\\s+"));
            } catch (RuntimeException exception) {
                System.out.println(USAGE);
            }
        }
    }

    private static void run(class_310 client, String[] a) {
        class_746 player = client.field_1724;
        class_636 manager = client.field_1761;
        switch (a[0]) {
            case "esc" -> {
                if (client.currentScreen != null) {
                    client.currentScreen.method_25419();
                } else if (client.field_1687 != null) {
                    client.method_1507(new class_433(true));
                }
            }
            case "screen" -> client.currentScreen.method_25394(new class_332(), 0, 0, 0.0F);
            case "click" -> widget(client, a[1]).click(0.5D);
            case "slide" -> widget(client, a[1]).click(Double.parseDouble(a[2]));
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    client.method_1574();
                }
            }
            case "move" -> player.method_18800(number(a, 1), number(a, 2), number(a, 3));
            case "look" -> player.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), (float) number(a, 1), (float) number(a, 2));
            case "sprint" -> player.method_5728(flag(a[1]));
            case "sneak" -> player.method_5660(flag(a[1]));
            case "where" -> System.out.println("player " + player);
            case "attack" -> manager.method_2910(block(a), side(a));
            case "mine" -> manager.method_2902(block(a), side(a));
            case "release" -> manager.method_2925();
            case "use" -> manager.method_2896(player, hand(a, 5), new class_3965(
                    new class_243(number(a, 1) + 0.5D, number(a, 2) + 0.5D, number(a, 3) + 0.5D), side(a), block(a), false));
            case "use-item" -> manager.method_2919(player, hand(a, 1));
            case "hit" -> manager.method_2918(player, Objects.requireNonNull(client.field_1687.method_8469(Integer.parseInt(a[1]))));
            case "join" -> client.join(switch (a[1]) {
                case "singleplayer" -> true;
                case "multiplayer" -> false;
                default -> throw new IllegalArgumentException(a[1]);
            });
            case "leave" -> client.leave();
            default -> throw new IllegalArgumentException(a[0]);
        }
    }

    private static class_339 widget(class_310 client, String number) {
        return (class_339) client.currentScreen.children.get(Integer.parseInt(number) - 1);
    }

    private static double number(String[] a, int index) {
        return Double.parseDouble(a[index]);
    }

    private static boolean flag(String value) {
        return switch (value) {
            case "on" -> true;
            case "off" -> false;
            default -> throw new IllegalArgumentException(value);
        };
    }

    private static class_2338 block(String[] a) {
        return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static class_2350 side(String[] a) {
        return class_2350.valueOf(a[4].toUpperCase());
    }

    private static class_1268 hand(String[] a, int index) {
        return a.length > index && a[index].equals("off") ? class_1268.field_5810 : class_1268.field_5808;
    }
}
