// Stand-in of the game (not its code): a slider with a value from 0 to 1, set from the cursor's x by a click or drag.
package net.minecraft;

public abstract class class_357 extends class_339 {

    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    /** Refreshes the label. */
    protected abstract void method_25346();

    /** Applies the value. */
    protected abstract void method_25344();

    public void method_25347(double value) {
        // This stub calls the apply step even when the value is unchanged; the game's slider
        // applies only when clamping yields a new value.
        field_22753 = Math.max(0.0, Math.min(1.0, value));
        method_25344();
        method_25346();
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (!field_22763 || click.method_74245() != 0) return false;
        setFromCursor(click);
        return true;
    }

    @Override
    public boolean method_25403(class_11909 click, double dx, double dy) {
        setFromCursor(click);
        return true;
    }

    private void setFromCursor(class_11909 click) {
        method_25347((click.comp_4798() - (method_46426() + 4)) / (method_25368() - 8));
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        context.method_25294(x, y, x + method_25368(), y + method_25364(), 0xFF000000);
        context.method_25294(x + 1, y + 1, x + method_25368() - 1, y + method_25364() - 1, 0xFF4A4A4A);
        int handle = x + (int) Math.round(field_22753 * (method_25368() - 8));
        context.method_25294(handle, y, handle + 8, y + method_25364(), method_49606() ? 0xFFFFFFFF : 0xFFC6C6C6);
        context.method_27534(class_310.method_1551().field_1772, method_25369(), x + method_25368() / 2, y + (method_25364() - 8) / 2, 0xFFFFFFFF);
    }
}
