package com.example.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * A modern, color-coded button: rounded, custom-filled, with centered text.
 * For command buttons see {@link CommandButtonWidget}; for the menu's tabs
 * see {@link TabButtonWidget}.
 */
public class ModernButtonWidget extends ColoredWidgetBase {

    private final int fillColor;
    private final int textColor;

    public ModernButtonWidget(int x, int y, int w, int h, class_2561 msg, Runnable onPress,
                              int fillColor, int textColor) {
        super(x, y, w, h, msg, onPress);
        this.fillColor = fillColor;
        this.textColor = textColor;
    }

    public int getFillColor() { return fillColor; }

    public int getTextColor() { return textColor; }

    @Override protected int getRadius() { return 4; }

    protected void renderBackground(class_332 gfx, boolean hovered) {
        // Hover brightens the fill and the border.
        int fill = hovered ? brighten(fillColor, 30) : fillColor;
        // The border changes to a lighter color on hover.
        int border = hovered ? 0xFF9FA8DA : 0xFF2A2A2A;
        GuiUtil.drawRoundedButton(gfx, method_46426(), method_46427(), method_25368(), method_25364(), getRadius(), fill, border);
    }

    @Override
    protected void renderContent(class_332 gfx, boolean hovered, float hoverProgress) {
        renderBackground(gfx, hovered);
        gfx.method_27534(class_310.method_1551().field_1772, method_25369(),
                method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, textColor);
    }

    /** Lighten an ARGB colour by {@code amount} per channel (hover state). */
    public static int brighten(int argb, int amount) {
        // The unsigned shift keeps alpha positive, so a negative ARGB int stays intact; only RGB
        // are lightened.
        int a = (argb >>> 24) & 0xFF;
        // Each channel is capped at 255 so it cannot carry into the next one; 0xF0 plus 30 gives
        // 0xFF, not 0x10E.
        int r = Math.min(255, ((argb >> 16) & 0xFF) + amount);
        int g = Math.min(255, ((argb >> 8) & 0xFF) + amount);
        int b = Math.min(255, (argb & 0xFF) + amount);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
