// Stand-in of the game (not its code): the client. It shows screens, runs ticks, draws frames and takes the mouse and
// the keyboard, from the launcher's window or from a test. With no screen open a key press goes to
// the key bindings; the window keeps the keys held now either way.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {

    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041(960, 540);
    private final class_1144 sounds = new class_1144();
    private double mouseX;
    private double mouseY;

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** Shows a screen; null goes back to the game. */
    public void method_1507(class_437 screen) {
        // The screen being replaced gets no removed() call here, unlike the game's setScreen.
        field_1755 = screen;
        if (screen != null) screen.show(this, window.width(), window.height());
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1144 method_1483() {
        return sounds;
    }

    /** One tick: the screen's, then every END_CLIENT_TICK listener. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoke(this);
    }

    /** Draws one frame with the cursor where it was last moved. */
    public class_332 frame(float delta) {
        class_332 context = new class_332(window.width(), window.height());
        // The world behind any screen: a plain field.
        context.method_25294(0, 0, window.width(), window.height(), 0xFF6B8E4E);
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, delta);
        return context;
    }

    /** A held key that is pressed again repeats: it reaches the screen but is no new press for a binding. */
    public void keyPress(int code) {
        boolean repeat = !window.held().add(code);
        if (field_1755 != null) field_1755.method_25404(new class_11908(code, -1, 0));
        else if (!repeat) class_304.pressed(code);
    }

    public void keyRelease(int code) {
        window.held().remove(code);
    }

    public void type(char character) {
        if (field_1755 != null) field_1755.charTyped(character);
    }

    public void mouseMove(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    public void mousePress(double x, double y, int button) {
        mouseMove(x, y);
        if (field_1755 != null) field_1755.mousePressed(new class_11909(x, y, button));
    }

    public void mouseDrag(double x, double y, int button) {
        double dx = x - mouseX;
        double dy = y - mouseY;
        mouseMove(x, y);
        if (field_1755 != null) field_1755.mouseDragged(new class_11909(x, y, button), dx, dy);
    }

    public void mouseRelease(double x, double y, int button) {
        mouseMove(x, y);
        if (field_1755 != null) field_1755.mouseReleased(new class_11909(x, y, button));
    }

    public void scroll(double x, double y, double amount) {
        mouseMove(x, y);
        if (field_1755 != null) field_1755.method_25401(x, y, 0, amount);
    }
}
