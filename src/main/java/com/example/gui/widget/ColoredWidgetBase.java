package com.example.gui.widget;

import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6381;
import net.minecraft.class_6382;

import org.joml.Matrix3x2fStack;

/**
 * Shared base for the modern, color-coded widgets (buttons + tabs). Provides:
 * a subtle hover scale that eases in and out each frame, an optional drop
 * shadow for wider widgets, press handling that plays the vanilla button click,
 * drag tracking for editable widgets, and consumption of Enter/Space activation.
 */
public abstract class ColoredWidgetBase extends class_339 {

    private static final float HOVER_SCALE = 0.05F;
    private static final float LERP_SPEED = 14.0F;

    private final Runnable onPress;
    /** 0..1 progress toward the hovered scale; updated every render. */
    private float scaleProgress = 0.0F;

    private boolean pressed;
    private boolean dragged;
    private double dragOffsetX;
    private double dragOffsetY;

    protected ColoredWidgetBase(int x, int y, int w, int h, class_2561 msg, Runnable onPress) {
        super(x, y, w, h, msg);
        this.onPress = onPress;
    }

    /** Draw the widget's content at its transformed bounds. {@code hoverProgress} is the current hover progress (0–1). */
    protected abstract void renderContent(class_332 gfx, boolean hovered, float hoverProgress);

    protected int getRadius() { return 3; }

    /** Whether to render the drop shadow (only for widgets at least 24px wide). */
    protected boolean shouldDrawShadow() { return method_25368() >= 24; }

    /** Current eased scale factor (1.0 resting → 1.05 hovered). */
    public float getScale() { return 1.0F + HOVER_SCALE * scaleProgress; }

    protected void method_48579(class_332 gfx, int mouseX, int mouseY, float delta) {
        boolean hovered = method_25405(mouseX, mouseY) && field_22763;
        float target = hovered ? 1.0F : 0.0F;
        // linear step toward the hover target
        if (scaleProgress < target) {
            // Progress moves linearly at 14 units per unit of delta and is clamped to the target,
            // so it never overshoots 0 or 1; with delta 0.05 it climbs 0.7 in one frame.
            scaleProgress = Math.min(target, scaleProgress + delta * LERP_SPEED);
        } else if (scaleProgress > target) {
            scaleProgress = Math.max(target, scaleProgress - delta * LERP_SPEED);
        }

        // The shadow is drawn before the scale transform, so it stays at the resting bounds while
        // the content grows.
        if (shouldDrawShadow()) {
            GuiUtil.drawDropShadow(gfx, method_46426(), method_46427(), method_25368(), method_25364(), getRadius());
        }

        float s = getScale();
        float cx = method_46426() + method_25368() / 2.0F;
        float cy = method_46427() + method_25364() / 2.0F;
        Matrix3x2fStack pose = gfx.method_51448();
        pose.pushMatrix();
        // Translating to the centre, scaling and translating back makes the widget grow about its
        // middle instead of its top-left corner; at full hover a 100px widget is drawn 105px wide.
        pose.translate(cx, cy);
        pose.scale(s, s);
        pose.translate(-cx, -cy);
        // The content receives the 0..1 progress, not the 1.0..1.05 scale factor.
        renderContent(gfx, hovered, scaleProgress);
        // The pop must pair with the push above, or the scale leaks into everything drawn
        // afterwards.
        pose.popMatrix();
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        // Only a left-button press on an active, visible, hovered widget starts a press; other
        // buttons fall through to the superclass.
        if (field_22763 && field_22764 && method_49606() && event.method_74245() == 0) {
            pressed = true;
            dragged = false;
            // The offset between the cursor and the widget's corner is kept so a drag moves the
            // widget without jumping its corner to the cursor.
            dragOffsetX = event.comp_4798() - method_46426();
            dragOffsetY = event.comp_4799() - method_46427();
            return true;
        }
        return super.method_25402(event, doubleClick);
    }

    @Override
    public boolean method_25403(class_11909 event, double dx, double dy) {
        // While a press is active, drag events are consumed even when the subclass does not handle
        // them, so they never reach other widgets.
        if (pressed && event.method_74245() == 0) {
            if (onMouseDragged(event, dx, dy)) {
                // Once any drag is handled, the press stays suppressed until release, even if the
                // cursor returns.
                dragged = true;
            }
            return true;
        }
        return super.method_25403(event, dx, dy);
    }

    @Override
    public boolean method_25406(class_11909 event) {
        // Release is consumed only when this widget saw the press; the press flag is cleared
        // first, so the action fires at most once per press, and only if released over the widget.
        if (pressed) {
            pressed = false;
            if (!dragged && method_25405(event.comp_4798(), event.comp_4799())) {
                // a plain (non-drag) press: play the stock click once and fire the action
                this.method_25354(class_310.method_1551().method_1483());
                onPress.run();
            }
            return true;
        }
        return super.method_25406(event);
    }

    /** Override to enable dragging. Return {@code true} when a drag was handled (suppresses the press). */
    protected boolean onMouseDragged(class_11909 event, double dx, double dy) { return false; }

    protected double getDragOffsetX() { return dragOffsetX; }
    protected double getDragOffsetY() { return dragOffsetY; }

    @Override
    public boolean method_25404(class_11908 input) {
        // Consume Enter/Space ourselves so the key never reaches a widget elsewhere.
        if (field_22763 && field_22764
                && (input.comp_4795() == 257 /* ENTER */ || input.comp_4795() == 335 /* KP_ENTER */ || input.comp_4795() == 32 /* SPACE */)) {
            // Keyboard activation plays the same click and runs the same action as a plain mouse
            // press.
            this.method_25354(class_310.method_1551().method_1483());
            onPress.run();
            return true;
        }
        return super.method_25404(input);
    }

    protected void method_47399(class_6382 out) {
        out.method_37034(class_6381.field_33788, method_25369());
    }
}
