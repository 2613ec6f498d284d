// Stand-in of the game (not its code): a key binding. The game counts each press of its key made while no screen
// is open; method_1436 takes one of those presses at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    /** Every binding handed to the game, in order. */
    public static final List<class_304> BINDINGS = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final class_11900 category;
    private int presses;

    /**
     * The type argument is ignored here; the game uses it to tell keyboard codes from mouse codes.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public boolean method_1417(class_11908 input) {
        return input.comp_4795() == code;
    }

    /** The game's part: a key was pressed while no screen was open. */
    static void pressed(int code) {
        for (class_304 binding : BINDINGS) {
            if (binding.code == code) binding.presses++;
        }
    }

    public String translationKey() {
        return translationKey;
    }

    public int code() {
        return code;
    }

    public class_11900 category() {
        return category;
    }

    public record class_11900(class_2960 id) {

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
