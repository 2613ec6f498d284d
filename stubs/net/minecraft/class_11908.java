// Stand-in of the game (not its code): a key input: the key code, then scancode and modifiers.
package net.minecraft;

public record class_11908(int comp_4795, int scancode, int modifiers) {
}
