// Stand-in of the game (not its code): a part of a narration.
package net.minecraft;

public enum class_6381 {
    field_33788
}
