package com.example;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import standin.Launcher;

/** The game as a test plays it: started through the launcher, driven like the window drives it. */
final class Game {

    /**
     * 71 is the code of G, the key that opens the menu.
     */
    static final int G = 71;
    /**
     * These statics start afresh with each test's class loader.
     */
    static Path dir;
    static class_310 mc;

    private Game() {}

    /** A new game folder, empty or holding the given config files (name, content, name, content…). */
    static Path folder(String... configFiles) throws Exception {
        dir = Files.createTempDirectory("game");
        // Takes name and content in pairs, so an odd count throws.
        for (int i = 0; i < configFiles.length; i += 2) {
            // The config folder is made only when a file is given, so folder() with no arguments
            // leaves the directory empty.
            Files.createDirectories(config(""));
            Files.writeString(config(configFiles[i]), configFiles[i + 1]);
        }
        FabricLoader.getInstance().setGameDir(dir);
        return dir;
    }

    static class_310 start(String... players) throws Exception {
        // A test that never called folder() still gets an empty game directory.
        if (dir == null) folder();
        mc = Launcher.start("--gameDir", dir.toString(), "--players", String.join(",", players));
        return mc;
    }

    static Path config(String name) {
        return dir.resolve("config").resolve(name);
    }

    /** Presses and releases a key, a tick after each. */
    static void key(int code) {
        mc.keyPress(code);
        mc.tick();
        mc.keyRelease(code);
        mc.tick();
    }

    static void type(String text) {
        for (char c : text.toCharArray()) mc.type(c);
    }

    /** A drawn frame; no text on it may be a raw translation key. */
    static List<class_332.Text> texts() {
        List<class_332.Text> texts = mc.frame(1).texts();
        for (class_332.Text text : texts) {
            // An unresolved translation key is drawn as its key text, and this catches it on every
            // frame a test reads.
            assertFalse(text.string().matches("(gui|key)\\.adminhelper\\..*"), "raw key shown: " + text.string());
        }
        return texts;
    }

    static boolean shows(String string) {
        return texts().stream().anyMatch(t -> t.string().equals(string));
    }

    /** Where a text is drawn (the last of that string on the frame). */
    static class_332.Text at(String string) {
        List<class_332.Text> found = texts().stream().filter(t -> t.string().equals(string)).toList();
        if (found.isEmpty()) fail("not shown: " + string);
        // The last match is taken when a string is drawn more than once on a frame.
        return found.get(found.size() - 1);
    }

    static void click(String string) {
        class_332.Text text = at(string);
        // Two pixels in from the label's corner, so the click lands inside the widget under it.
        click(text.x() + 2, text.y() + 2);
    }

    /** Moves there, lets a frame be drawn, then presses and releases the left button. */
    static void click(int x, int y) {
        drag(x, y, x, y);
    }

    static void drag(int fromX, int fromY, int toX, int toY) {
        mc.mouseMove(fromX, fromY);
        mc.frame(1);
        mc.mousePress(fromX, fromY, 0);
        if (fromX != toX || fromY != toY) mc.mouseDrag(toX, toY, 0);
        mc.mouseRelease(toX, toY, 0);
    }

    static List<String> sent() {
        return mc.method_1562().sent();
    }

    /** Opens the menu with G and adds a command through the form (optionally with a key). */
    static void addCommand(String name, String command, int keyCode) {
        // G would close the menu if it is already open, so it is pressed only when no screen is
        // shown.
        if (mc.field_1755 == null) key(G);
        click("Add Command");
        // The name field; 480, 260 below is the command field.
        click(480, 230);
        type(name);
        click(480, 260);
        type(command);
        // A code of 0 or below leaves the command without a key.
        if (keyCode > 0) {
            click("No key");
            key(keyCode);
        }
        click("Save");
    }

    static String file(String name) throws Exception {
        return Files.readString(config(name));
    }
}
