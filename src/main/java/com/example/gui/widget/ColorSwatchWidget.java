package com.example.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_332;

public class ColorSwatchWidget extends ColoredWidgetBase {
    private final int colorArgb;
    private boolean selected;

    public ColorSwatchWidget(int x, int y, int size, int colorArgb, Runnable onPress) {
        // Swatches are always square and carry an empty message, so the size is used for both
        // width and height.
        super(x, y, size, size, class_2561.method_43473(), onPress);
        this.colorArgb = colorArgb;
    }

    public int getColorArgb() { return colorArgb; }
    public void setSelected(boolean v) { this.selected = v; }

    @Override protected int getRadius() { return 2; }

    @Override
    protected void renderContent(class_332 gfx, boolean hovered, float hoverProgress) {
        int s = method_25368();
        int border = selected ? 0xFFFFFFFF : (hovered ? 0xFFCCCCCC : 0xFF1A1A1A);
        // Only the selected state draws the outer ring, so the hover color picked above is never
        // drawn; the ring sits one pixel outside the swatch on each side, with radius 3 to follow
        // the swatch's radius 2. It is drawn first, so the swatch covers its middle.
        if (selected) GuiUtil.fillRoundedRect(gfx, method_46426() - 1, method_46427() - 1, s + 2, s + 2, 3, border);
        GuiUtil.drawRoundedButton(gfx, method_46426(), method_46427(), s, s, getRadius(), colorArgb, 0xFF1A1A1A);
    }
}
