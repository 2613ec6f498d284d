/*
 * Draws an icon-only button: the background inherited from ModernButtonWidget first, then a white
 * arrow or gear sized to fit, with press and hover handling left to the base classes.
 */
package com.example.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * An icon-only button: a solid white glyph drawn by filling polygons over the
 * button background. Used for the navigation arrows and the settings gear.
 */
public class IconButtonWidget extends ModernButtonWidget {

    public enum Direction { LEFT, RIGHT, GEAR }

    private final Direction direction;

    public IconButtonWidget(int x, int y, int w, int h, Direction direction, Runnable onPress,
                            int fillColor, int textColor) {
        super(x, y, w, h, class_2561.method_43473(), onPress, fillColor, textColor);
        this.direction = direction;
    }

    @Override
    protected void renderContent(class_332 gfx, boolean hovered, float hoverProgress) {
        renderBackground(gfx, hovered);
        final int color = 0xFFFFFFFF;
        // The smaller inner side after a 3-pixel margin, clamped to 8..14: a 20 by 20 button gets
        // 14, a 12 by 12 one gets 8, larger than its inner area.
        int size = Math.max(8, Math.min(14, Math.min(method_25368() - 6, method_25364() - 6)));
        double cx = method_46426() + method_25368() / 2.0;
        double cy = method_46427() + method_25364() / 2.0;
        double r = size / 2.0;

        switch (direction) {
            // Tip at the left middle, base a vertical edge on the right; RIGHT mirrors it.
            case LEFT -> GuiUtil.fillTriangle(gfx, cx - r, cy, cx + r, cy - r, cx + r, cy + r, color);
            case RIGHT -> GuiUtil.fillTriangle(gfx, cx + r, cy, cx - r, cy - r, cx - r, cy + r, color);
            case GEAR -> drawGear(gfx, cx, cy, r);
        }
    }

    /** A simple 8-toothed gear: a star of triangles plus a centre disc. */
    private void drawGear(class_332 gfx, double cx, double cy, double r) {
        int color = 0xFFFFFFFF;
        double inner = r * 0.55;
        int teeth = 8;
        for (int i = 0; i < teeth; i++) {
            // Teeth are 45 degrees apart; each is a triangle from radius r to two inner-circle
            // points about 10 degrees either side.
            double a = (i * 2 * Math.PI) / teeth;
            double half = (Math.PI / teeth) * 0.45;
            double ox = cx + Math.cos(a) * r;
            double oy = cy + Math.sin(a) * r;
            double ix1 = cx + Math.cos(a - half) * inner;
            double iy1 = cy + Math.sin(a - half) * inner;
            double ix2 = cx + Math.cos(a + half) * inner;
            double iy2 = cy + Math.sin(a + half) * inner;
            GuiUtil.fillTriangle(gfx, ox, oy, ix1, iy1, ix2, iy2, color);
        }
        // The white disc fills the hub so the tooth bases join; at r 7 it is 7 pixels wide with
        // corner radius 3 after truncation.
        double hole = inner * 0.92;
        GuiUtil.fillRoundedRect(gfx, (int) (cx - hole), (int) (cy - hole), (int) (hole * 2), (int) (hole * 2), (int) hole, color);
    }
}
