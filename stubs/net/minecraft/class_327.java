// Stand-in of the game (not its code): the text renderer; every character is 6 GUI pixels wide.
package net.minecraft;

public class class_327 {

    public int width(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
