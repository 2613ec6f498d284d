// Stand-in of the game (not its code): key input helpers: which keys are held now and what a key is called.
package net.minecraft;

public final class class_3675 {

    private class_3675() {}

    public static boolean method_15987(class_1041 window, int code) {
        return window.held().contains(code);
    }

    public static Key method_15985(class_11908 input) {
        return new Key(input.comp_4795());
    }

    public enum class_307 {
        field_1668
    }

    public record Key(int code) {

        /** A letter, digit or sign shows as itself; other keys by their number. */
        public class_2561 method_27445() {
            if (code == 32) return class_2561.method_43470("Space");
            // The game shows translated key names, not "Key" and a number.
            return class_2561.method_43470(code > 32 && code < 97 ? String.valueOf((char) code) : "Key " + code);
        }
    }
}
