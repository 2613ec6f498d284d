/*
 * Settings panel for the menu's look: background opacity slider, blur toggle, accent color
 * swatches and a reset. Each change is written to VisualSettings and saved right away, so there is
 * nothing to apply when leaving, and Done or closing goes back to the parent AdminHelperScreen.
 * Reset reloads the defaults and then updates the slider, the blur label and the swatch selection
 * so they match.
 */
package com.example.gui.screen;

import com.example.config.VisualSettings;
import com.example.gui.AdminHelperScreen;
import com.example.gui.widget.ColorSwatchWidget;
import com.example.gui.widget.GuiUtil;
import com.example.gui.widget.ModernButtonWidget;
import com.example.gui.widget.OpacitySliderWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class SettingsScreen extends class_437 {
	/**
	 * Colors are RGB without alpha; an alpha of 0xFF is added only for the swatch display, and
	 * menuAccentColor stores the RGB value.
	 */
	private static final int[] PALETTE = {
		0x101014, 0x1E3A5F, 0x502B1E, 0x3C1E5F,
		0x00383F, 0x2E7D32, 0xB00020, 0xF9A825,
		0xEF6C00, 0x00838F, 0x6A1B9A, 0x424242
	};

	private final AdminHelperScreen parent;
	private OpacitySliderWidget opacitySlider;
	private ModernButtonWidget blurButton;
	private final List<ColorSwatchWidget> swatches = new ArrayList<>();

	public SettingsScreen(AdminHelperScreen parent) {
		super(class_2561.method_43471("gui.adminhelper.settings"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int cx = this.field_22789 / 2;
		int top = this.field_22790 / 2 - 85;

		opacitySlider = new OpacitySliderWidget(cx - 90, top + 22, 180, 20,
			class_2561.method_43469("gui.adminhelper.opacity", (int)Math.round((1.0 - VisualSettings.opacity) * 100)),
			1.0 - VisualSettings.opacity,
			() -> {
				// Turns the slider value back into opacity, so a slider at 0.25 stores 0.75, and
				// saves after each change.
				VisualSettings.opacity = 1.0f - (float)opacitySlider.getCurrentValue();
				VisualSettings.save();
			});
		method_37063(opacitySlider);

		blurButton = new ModernButtonWidget(cx - 90, top + 48, 180, 20,
			blurText(),
			() -> {
				VisualSettings.blurEnabled = !VisualSettings.blurEnabled;
				VisualSettings.save();
				blurButton.method_25355(blurText());
			}, 0xFF37474F, 0xFFFFFFFF);
		method_37063(blurButton);

		method_37063(new ModernButtonWidget(cx - 90, top + 72, 180, 20,
			class_2561.method_43471("gui.adminhelper.reset_visual"),
			() -> {
				VisualSettings.reset();
				// Widgets built in method_25426 do not follow VisualSettings on their own, so each
				// is updated here after reset.
				opacitySlider.setValue(1.0 - VisualSettings.opacity);
				blurButton.method_25355(blurText());
				updateSwatchSelection();
			}, 0xFF6A1B9A, 0xFFFFFFFF));

		swatches.clear();
		int swatchSize = 18;
		int spacing = 4;
		int totalWidth = PALETTE.length * (swatchSize + spacing) - spacing;
		int swatchStartX = cx - totalWidth / 2;
		int swatchY = top + 104;
		for(int i = 0; i < PALETTE.length; i++) {
			final int rgb = PALETTE[i];
			ColorSwatchWidget swatch = new ColorSwatchWidget(
				swatchStartX + i * (swatchSize + spacing), swatchY, swatchSize, 0xFF000000 | rgb,
				() -> {
					VisualSettings.menuAccentColor = rgb;
					VisualSettings.save();
					updateSwatchSelection();
				});
			// Only the low 24 bits of menuAccentColor are compared, so any alpha stored with it
			// does not stop a match.
			swatch.setSelected(rgb == (VisualSettings.menuAccentColor & 0xFFFFFF));
			swatches.add(swatch);
			method_37063(swatch);
		}

		method_37063(new ModernButtonWidget(cx - 90, top + 130, 180, 20,
			class_2561.method_43471("gui.adminhelper.done"), this::method_25419, 0xFF2E7D32, 0xFFFFFFFF));
	}

	private class_2561 blurText() {
		return VisualSettings.blurEnabled
			? class_2561.method_43471("gui.adminhelper.blur_on")
			: class_2561.method_43471("gui.adminhelper.blur_off");
	}

	/**
	 * Used after a swatch click and after reset: the swatch whose RGB equals the stored accent is
	 * marked selected and all others are cleared.
	 */
	private void updateSwatchSelection() {
		for(ColorSwatchWidget swatch : swatches) {
			int swatchRgb = swatch.getColorArgb() & 0xFFFFFF;
			swatch.setSelected(swatchRgb == (VisualSettings.menuAccentColor & 0xFFFFFF));
		}
	}

	@Override
	public void method_25419() {
		this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		int cx = this.field_22789 / 2;
		int top = this.field_22790 / 2 - 85;
		context.method_27534(this.field_22793, this.field_22785, cx, top - 16, 0xFFFFFFFF);
		context.method_27535(this.field_22793,
			class_2561.method_43471("gui.adminhelper.opacity_label"),
			cx - 90, top + 8, 0xFFAAAAAA);
		context.method_27535(this.field_22793,
			class_2561.method_43471("gui.adminhelper.panel_color"),
			cx - 90, top + 90, 0xFFAAAAAA);
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		// Does not call super: the screen gets its own fill, then a 220 x 235 rounded panel
		// starting 110 px left of and above the center.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0x99000000);
		GuiUtil.drawRoundedButton(context,
			this.field_22789 / 2 - 110, this.field_22790 / 2 - 110,
			220, 235, 8, VisualSettings.panelColor(), 0xFF3A3A3A);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
