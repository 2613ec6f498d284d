// Stand-in of the game (not its code): a widget with a position, size and message. It is drawn only while visible,
// and it is hovered when drawn with the cursor over it.
package net.minecraft;

public abstract class class_339 implements class_364, class_4068, class_6379 {

    private int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private class_7919 tooltip;
    private boolean hovered;
    /** Active: takes clicks. Visible: drawn and under the cursor at all. */
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public class_7919 tooltip() {
        return tooltip;
    }

    public boolean method_49606() {
        return hovered;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // Only visibility is checked here; the game's check also needs the widget to be active.
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        hovered = method_25405(mouseX, mouseY);
        method_48579(context, mouseX, mouseY, delta);
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** Plays the click; there is no sound device, so nothing is heard. */
    public void method_25354(class_1144 sounds) {
    }
}
