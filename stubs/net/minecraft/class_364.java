// Stand-in of the game (not its code): something on a screen that takes the mouse and the keyboard. Each input is
// refused (false) unless the element takes it.
package net.minecraft;

public interface class_364 {

    default boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    default boolean method_25403(class_11909 click, double dx, double dy) {
        return false;
    }

    default boolean method_25406(class_11909 click) {
        return false;
    }

    default boolean method_25404(class_11908 input) {
        return false;
    }

    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    /** Whether the cursor is over the element. */
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    /** Gains or loses the keyboard focus. */
    default void method_25365(boolean focused) {
    }

    /** A typed character, for the focused element. */
    default void charTyped(char character) {
    }
}
