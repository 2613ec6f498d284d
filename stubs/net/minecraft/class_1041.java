// Stand-in of the game (not its code): the game window: its size in GUI pixels and the keys held now.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1041 {

    private final int width;
    private final int height;
    private final Set<Integer> held = new HashSet<>();

    public class_1041(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    public Set<Integer> held() {
        return held;
    }
}
