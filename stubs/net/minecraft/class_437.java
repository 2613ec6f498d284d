// Stand-in of the game (not its code): a screen and its children. A press goes to the first child under the cursor
// that takes it, which becomes the focused child; drag and release go to that same child; keys and
// typed characters go to the focused child, but Escape closes the screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {

    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    protected class_310 field_22787;

    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;
    private class_364 pressed;
    private boolean initialised;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** The game's part: the first time a screen is shown it is initialised with the window's size. */
    void show(class_310 client, int width, int height) {
        if (initialised) return;
        initialised = true;
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {
        children.remove(child);
        if (focused == child) focused = null;
    }

    protected void method_37067() {
        children.clear();
        focused = null;
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_364 child : List.copyOf(children)) ((class_4068) child).method_25394(context, mouseX, mouseY, delta);
        for (class_364 child : children) {
            if (child instanceof class_339 widget && widget.method_49606() && widget.tooltip() != null) {
                String tip = widget.tooltip().text().getString();
                context.method_25294(mouseX + 8, mouseY - 14, mouseX + 12 + field_22793.width(tip), mouseY - 2, 0xF0100010);
                context.method_25303(field_22793, tip, mouseX + 10, mouseY - 12, 0xFFFFFFFF);
            }
        }
    }

    /** A plain dim fill; the blurred background is the same plain dim here. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, 0x90101010);
    }

    public boolean method_25404(class_11908 input) {
        // Escape closes here whatever the screen says; the game first asks the screen whether
        // Escape should close it.
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return focused != null && focused.method_25404(input);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25405(mouseX, mouseY)) return child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    void mousePressed(class_11909 click) {
        pressed = null;
        for (class_364 child : List.copyOf(children)) {
            if (child.method_25405(click.comp_4798(), click.comp_4799()) && child.method_25402(click, false)) {
                pressed = child;
                break;
            }
        }
        if (focused != pressed) {
            if (focused != null) focused.method_25365(false);
            if (pressed != null) pressed.method_25365(true);
            focused = pressed;
        }
    }

    void mouseDragged(class_11909 click, double dx, double dy) {
        if (pressed != null) pressed.method_25403(click, dx, dy);
    }

    void mouseReleased(class_11909 click) {
        class_364 child = pressed;
        pressed = null;
        if (child != null) child.method_25406(click);
    }

    void charTyped(char character) {
        if (focused != null) focused.charTyped(character);
    }
}
