package com.example.gui.widget;

import net.minecraft.class_332;

/**
 * Rounded shapes and triangles for the mod's widgets, built from plain fills one pixel row at a
 * time.
 */
public final class GuiUtil {

    private GuiUtil() {}

    /**
     * A rounded rectangle of the fill colour inside a one-pixel rounded ring of the border colour.
     * The two never overlap, so a fill of 0 leaves only the ring.
     */
    public static void drawRoundedButton(class_332 ctx, int x, int y, int w, int h, int radius, int fillArgb, int borderArgb) {
        // A radius over half the shorter side would let the corners cross, so it is capped there;
        // a negative radius gives square corners.
        int r = clampRadius(w, h, radius);
        for (int row = 0; row < h; row++) {
            int outer = inset(row, h, r);
            // The top and bottom rows are border from end to end.
            if (row == 0 || row == h - 1) {
                ctx.method_25294(x + outer, y + row, x + w - outer, y + row + 1, borderArgb);
                continue;
            }
            // The inner shape is the rectangle one pixel smaller on each side, with a radius one
            // smaller; the ring is what lies between the two.
            int inner = Math.max(outer + 1, 1 + inset(row - 1, h - 2, clampRadius(w - 2, h - 2, r - 1)));
            // The Math.max above keeps the ring at least one pixel wide where the inner corner
            // curves less than the outer one.
            ctx.method_25294(x + outer, y + row, x + inner, y + row + 1, borderArgb);
            ctx.method_25294(x + w - inner, y + row, x + w - outer, y + row + 1, borderArgb);
            // A fill of 0 is skipped, and so is a row whose two ring halves meet.
            if (fillArgb != 0 && w - 2 * inner > 0) {
                ctx.method_25294(x + inner, y + row, x + w - inner, y + row + 1, fillArgb);
            }
        }
    }

    public static void fillRoundedRect(class_332 ctx, int x, int y, int w, int h, int radius, int argb) {
        int r = clampRadius(w, h, radius);
        for (int row = 0; row < h; row++) {
            int in = inset(row, h, r);
            ctx.method_25294(x + in, y + row, x + w - in, y + row + 1, argb);
        }
    }

    /** A soft shadow in two faint layers, offset below and to the right of the given bounds. */
    public static void drawDropShadow(class_332 ctx, int x, int y, int w, int h, int radius) {
        fillRoundedRect(ctx, x + 1, y + 2, w, h, radius, 0x30000000);
        // The outer layer sits one pixel further out, with a radius one larger, so the shadow
        // fades at its edge.
        fillRoundedRect(ctx, x + 2, y + 3, w, h, radius + 1, 0x20000000);
    }

    /** Fills the triangle row by row, between the leftmost and rightmost edge crossing of each row's middle. */
    public static void fillTriangle(class_332 ctx, double x1, double y1, double x2, double y2, double x3, double y3, int argb) {
        double[][] edges = {{x1, y1, x2, y2}, {x2, y2, x3, y3}, {x3, y3, x1, y1}};
        int top = (int) Math.floor(Math.min(y1, Math.min(y2, y3)));
        int bottom = (int) Math.ceil(Math.max(y1, Math.max(y2, y3)));
        for (int row = top; row < bottom; row++) {
            double mid = row + 0.5;
            double left = Double.MAX_VALUE;
            double right = -Double.MAX_VALUE;
            for (double[] e : edges) {
                // This skips edges the row's middle does not cross, including every horizontal
                // edge, so the division below never divides by zero.
                if ((mid < e[1]) == (mid < e[3])) continue;
                double cross = e[0] + (mid - e[1]) * (e[2] - e[0]) / (e[3] - e[1]);
                left = Math.min(left, cross);
                right = Math.max(right, cross);
            }
            int from = (int) Math.round(left);
            int to = (int) Math.round(right);
            if (to > from) ctx.method_25294(from, row, to, row + 1, argb);
        }
    }

    private static int clampRadius(int w, int h, int radius) {
        return Math.max(0, Math.min(radius, Math.min(w, h) / 2));
    }

    /** How far a row of a rounded rectangle starts in from its side, for the corner circle. */
    private static int inset(int row, int h, int r) {
        // The distance to the nearer of the top and bottom rows, so both ends share one corner
        // shape.
        int fromEdge = Math.min(row, h - 1 - row);
        if (fromEdge >= r) return 0;
        double dy = r - (fromEdge + 0.5);
        // For r = 4, rows 0 to 3 from the edge give insets 2, 1, 0, 0. Row 0 has dy = 3.5, so 4 −
        // √3.75 ≈ 2.06, which rounds to 2.
        return (int) Math.round(r - Math.sqrt(r * r - dy * dy));
    }
}
