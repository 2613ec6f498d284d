// Stand-in of the game (not its code): draws a player's head, here a blank placeholder square.
package net.minecraft;

public final class class_7532 {

    private class_7532() {}

    public static void method_52722(class_332 context, class_8685 skin, int x, int y, int size) {
        context.method_25294(x, y, x + size, y + size, 0xFF8B8B8B);
    }
}
