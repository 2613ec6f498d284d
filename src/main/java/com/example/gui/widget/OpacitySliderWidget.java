package com.example.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_357;

/**
 * The opacity slider: a vanilla slider whose value is clamped to 0–1 and shown
 * as a percentage; the callback runs whenever the value is applied.
 */
public class OpacitySliderWidget extends class_357 {

    private final Runnable onApply;

    public OpacitySliderWidget(int x, int y, int width, int height, class_2561 text,
                               double value, Runnable onApply) {
        // The initial value is clamped to 0..1 before the superclass stores it.
        super(x, y, width, height, text, Math.max(0.0, Math.min(1.0, value)));
        this.onApply = onApply;
    }

    public void setValue(double v) {
        this.method_25347(Math.max(0.0, Math.min(1.0, v)));
        // The label is refreshed after setting the value, so it shows the new percentage.
        method_25346();
    }

    public double getCurrentValue() { return this.field_22753; }

    protected void method_25346() {
        // The value is shown as a rounded whole percent; 0.456 gives 46.
        this.method_25355(class_2561.method_43469("gui.adminhelper.opacity", (int) Math.round(this.field_22753 * 100.0)));
    }

    protected void method_25344() {
        // The callback may be null, in which case applying the value does nothing.
        if (onApply != null) onApply.run();
    }

}
