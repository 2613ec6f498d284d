/*
 * Asks for a yes/no confirmation over a dimmed view and then returns to the given parent screen.
 * Yes runs the supplied action first and then switches back; No only switches back.
 */
package com.example.gui.screen;

import com.example.gui.widget.ModernButtonWidget;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;

public class ConfirmScreen extends class_437 {
	private final class_437 parent;
	private final class_2561 message;
	private final Runnable onYes;
	/**
	 * Kept in fields so the render method can draw them again above the dimming layer.
	 */
	private class_339 yesButton;
	private class_339 noButton;

	public ConfirmScreen(class_437 parent, class_2561 message, Runnable onYes) {
		super(class_2561.method_43471("gui.adminhelper.confirm_title"));
		this.parent = parent;
		this.message = message;
		this.onYes = onYes;
	}

	@Override
	protected void method_25426() {
		int cx = this.field_22789 / 2;
		int cy = this.field_22790 / 2;
		yesButton = method_37063(new ModernButtonWidget(cx - 110, cy + 14, 100, 20,
			class_2561.method_43471("gui.adminhelper.yes"), () -> {
				// The action runs before the switch back, so the parent is shown with the action's
				// result.
				onYes.run();
				this.field_22787.method_1507(parent);
			}, 0xFFC62828, 0xFFFFFFFF));
		noButton = method_37063(new ModernButtonWidget(cx + 10, cy + 14, 100, 20,
			class_2561.method_43471("gui.adminhelper.no"), () -> this.field_22787.method_1507(parent),
			0xFF37474F, 0xFFFFFFFF));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		// The dim layer is drawn after super, which has already drawn the buttons, so they are
		// drawn again on top to stay undimmed.
		context.method_25294(0, 0, this.field_22789, this.field_22790, 0x66000000);
		yesButton.method_25394(context, mouseX, mouseY, delta);
		noButton.method_25394(context, mouseX, mouseY, delta);
		int cy = this.field_22790 / 2;
		// Title and message are drawn last, above the dim layer, centered above the buttons.
		context.method_27534(this.field_22793, this.field_22785,
			this.field_22789 / 2, cy - 40, 0xFF4FC3F7);
		context.method_27534(this.field_22793, message,
			this.field_22789 / 2, cy - 14, 0xFFFFFFFF);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
