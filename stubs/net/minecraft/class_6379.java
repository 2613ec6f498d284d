// Stand-in of the game (not its code): something that can be narrated.
package net.minecraft;

public interface class_6379 {
}
