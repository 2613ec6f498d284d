// Stand-in of the game (not its code): the sound manager; there is no sound device, so nothing plays.
package net.minecraft;

public class class_1144 {
}
