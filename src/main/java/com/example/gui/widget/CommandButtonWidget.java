/*
 * Runs a command entry's action on a plain click and, in edit mode, lets it be dragged to a
 * snapped spot. The base class records the grab offset on press and routes drags to
 * onMouseDragged; the release override saves the last accepted position for the entry's id, then
 * the base class decides whether a click happened.
 */
package com.example.gui.widget;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;

import java.util.function.BiPredicate;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * A color-coded command button. Fires its action on click; in Edit Mode it can be
 * dragged, snapping through the supplied operators, and its new position is saved.
 */
public class CommandButtonWidget extends ColoredWidgetBase {

    private final CommandEntry entry;
    /**
     * Read on every drag, release and render, so switching edit mode takes effect without
     * rebuilding the button.
     */
    private final BooleanSupplier editMode;
    private final IntUnaryOperator snapX;
    private final IntUnaryOperator snapY;
    /**
     * Gets the snapped x and y; a false result leaves the button where it was.
     */
    private final BiPredicate<Integer, Integer> canPlace;
    private boolean dragging;

    public CommandButtonWidget(int x, int y, int w, int h, CommandEntry entry,
                               BooleanSupplier editMode, IntUnaryOperator snapX, IntUnaryOperator snapY,
                               BiPredicate<Integer, Integer> canPlace, Runnable onPress) {
        super(x, y, w, h, class_2561.method_43470(entry.name), onPress);
        this.entry = entry;
        this.editMode = editMode;
        this.snapX = snapX;
        this.snapY = snapY;
        this.canPlace = canPlace;
    }

    public CommandEntry getEntry() { return entry; }
    public boolean isDragging() { return dragging; }

    @Override protected int getRadius() { return 4; }

    @Override
    protected boolean onMouseDragged(class_11909 event, double dx, double dy) {
        // Drag-to-move is only allowed in Edit Mode.
        if (!editMode.getAsBoolean() || event.method_74245() != 0) return false;
        dragging = true;
        // Subtracting the grab offset keeps the grabbed point under the cursor: pressed at x 105
        // on a button at 100 gives offset 5, so a cursor at 212.4 rounds to 207 before snapping.
        int nx = (int) Math.round(event.comp_4798() - getDragOffsetX());
        int ny = (int) Math.round(event.comp_4799() - getDragOffsetY());
        int sx = snapX.applyAsInt(nx);
        int sy = snapY.applyAsInt(ny);
        if (canPlace.test(sx, sy)) {
            method_46421(sx);
            method_46419(sy);
        }
        // True even when the spot was rejected, so the base class marks the press as a drag and
        // the release will not run the action.
        return true;
    }

    @Override
    public boolean method_25406(class_11909 event) {
        boolean wasDragging = dragging;
        // Cleared before the base release so the next press starts without a leftover drag.
        dragging = false;
        if (wasDragging && editMode.getAsBoolean()) {
            // Saves the button's current position, which is the last spot canPlace accepted, not
            // where the cursor was let go.
            CommandConfigManager.setPosition(entry.id, method_46426(), method_46427());
        }
        return super.method_25406(event);
    }

    @Override
    protected void renderContent(class_332 gfx, boolean hovered, float hoverProgress) {
        // An entry color of 0 falls back to grey.
        int base = entry.colorArgb == 0 ? 0xFF555555 : entry.colorArgb;
        int fill = hovered ? ModernButtonWidget.brighten(base, 30) : base;
        int border = editMode.getAsBoolean()
                ? (hovered ? 0xFFFFFFFF : 0xFF4FC3F7)
                : (hovered ? 0xFFFFFFFF : 0xFF2A2A2A);
        GuiUtil.drawRoundedButton(gfx, method_46426(), method_46427(), method_25368(), method_25364(), getRadius(), fill, border);

        if (entry.folder) {
            // small folder glyph
            int fx = method_46426() + 5;
            // Centers a 12-pixel-tall glyph, a 7 by 3 tab over a 12 by 8 body; at height 20, fy is
            // y plus 4. The label then starts 2 pixels past the glyph instead of being centered.
            int fy = method_46427() + (method_25364() - 12) / 2;
            gfx.method_25294(fx + 1, fy + 1, fx + 8, fy + 4, 0xFFFFFFFF);
            gfx.method_25294(fx, fy + 4, fx + 12, fy + 12, 0xFFFFFFFF);
            gfx.method_27535(class_310.method_1551().field_1772, method_25369(),
                    fx + 14, method_46427() + (method_25364() - 8) / 2, 0xFFFFFFFF);
        } else {
            gfx.method_27534(class_310.method_1551().field_1772, method_25369(),
                    method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, 0xFFFFFFFF);
        }
    }
}
