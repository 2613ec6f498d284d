/*
 * Draws one main-menu tab whose active state is fixed at construction, so the highlight moves only
 * by building new tab widgets; clicks go through the base class.
 */
package com.example.gui.widget;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * A tab of the main menu: the active tab gets a lighter fill, white text and a
 * neon-blue border and underline.
 */
public class TabButtonWidget extends ColoredWidgetBase {

    private static final int NEON_BLUE = 0xFF4FC3F7;
    private final boolean active;

    public TabButtonWidget(int x, int y, int w, int h, class_2561 msg, Runnable onPress, boolean active) {
        super(x, y, w, h, msg, onPress);
        this.active = active;
    }

    @Override protected int getRadius() { return 4; }

    @Override
    protected void renderContent(class_332 gfx, boolean hovered, float hoverProgress) {
        // The active tab ignores hover; inactive tabs lighten fill and text when hovered.
        int fill = active ? 0xFF2A2A40 : (hovered ? 0xFF242430 : 0xFF1A1A22);
        GuiUtil.drawRoundedButton(gfx, method_46426(), method_46427(), method_25368(), method_25364(), getRadius(), fill,
                active ? NEON_BLUE : 0xFF2A2A2A);
        int color = active ? 0xFFFFFFFF : (hovered ? 0xFFAAAAAA : 0xFF777777);
        gfx.method_27534(class_310.method_1551().field_1772, method_25369(),
                method_46426() + method_25368() / 2, method_46427() + (method_25364() - 8) / 2, color);
        // A 2-pixel bar over the bottom edge, inset 6 pixels each side, in the same blue as the
        // active border.
        if (active) {
            // bold neon underline
            gfx.method_25294(method_46426() + 6, method_46427() + method_25364() - 2,
                    method_46426() + method_25368() - 6, method_46427() + method_25364(), NEON_BLUE);
        }
    }
}
