// Stand-in of the game (not its code): a player's skin; heads are drawn as blank placeholder squares.
package net.minecraft;

public class class_8685 {
}
