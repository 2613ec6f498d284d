/*
 * Form for creating or editing one command button: name, command text, a color from a fixed
 * palette and an optional key binding. A null existing entry means add mode (new entry in the
 * given category); otherwise Save updates the entry by id and Delete removes it. After a save or
 * delete the parent AdminHelperScreen reloads its commands, and closing always switches back to
 * that parent. A key-capture flag changes how key presses are handled until one key is taken.
 */
package com.example.gui.screen;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;
import com.example.config.CommandSafety;
import com.example.gui.AdminHelperScreen;
import com.example.gui.widget.ColorSwatchWidget;
import com.example.gui.widget.ModernButtonWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_437;

public class AddEditCommandScreen extends class_437 {
	/**
	 * Colors are full ARGB values, so they can be compared directly with an entry's colorArgb.
	 */
	private static final int[] PALETTE = {
		0xFFB00020, 0xFF2E7D32, 0xFF1565C0, 0xFFF9A825,
		0xFF6A1B9A, 0xFFEF6C00, 0xFF00838F, 0xFF424242
	};

	private final AdminHelperScreen parent;
	private final CommandEntry existing;
	private final String category;

	private class_342 nameField;
	private class_342 commandField;
	private final List<ColorSwatchWidget> swatches = new ArrayList<>();
	private int selectedColor;

	/**
	 * -1 means no key is bound; keyBindText treats any value of 0 or below the same way.
	 */
	private int keyCode = -1;
	private boolean capturingKey = false;
	private ModernButtonWidget keyBindButton;

	public AddEditCommandScreen(AdminHelperScreen parent, CommandEntry existing, String category) {
		super(existing == null
			? class_2561.method_43471("gui.adminhelper.add_command")
			: class_2561.method_43471("gui.adminhelper.edit_command"));
		this.parent = parent;
		this.existing = existing;
		// A null category becomes "", and a new entry stores that value.
		this.category = category == null ? "" : category;
		// When editing an entry whose color is not in PALETTE, no swatch starts selected, but that
		// color is kept unless another is picked.
		this.selectedColor = existing != null ? existing.colorArgb : PALETTE[0];
		this.keyCode = existing != null ? existing.keyCode : -1;
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		int top = this.field_22790 / 2 - 70;

		nameField = new class_342(this.field_22793, centerX - 100, top + 20, 200, 20,
			class_2561.method_43471("gui.adminhelper.button_name"));
		nameField.method_1880(32);
		if(existing != null) nameField.method_1852(existing.name);
		method_37063(nameField);

		commandField = new class_342(this.field_22793, centerX - 100, top + 50, 200, 20,
			class_2561.method_43471("gui.adminhelper.command_no_slash"));
		commandField.method_1880(256);
		if(existing != null) commandField.method_1852(existing.command);
		method_37063(commandField);

		swatches.clear();
		int swatchSize = 18;
		int spacing = 4;
		// Eight swatches of 18 px with 4 px gaps: 8 * 22 - 4 = 172 px, so the row starts at
		// centerX - 86 and is centered.
		int totalWidth = PALETTE.length * (swatchSize + spacing) - spacing;
		int swatchStartX = centerX - totalWidth / 2;
		int swatchY = top + 80;
		for(int i = 0; i < PALETTE.length; i++) {
			final int color = PALETTE[i];
			ColorSwatchWidget swatch = new ColorSwatchWidget(
				swatchStartX + i * (swatchSize + spacing), swatchY, swatchSize, color,
				() -> selectColor(color));
			swatch.setSelected(color == selectedColor);
			swatches.add(swatch);
			method_37063(swatch);
		}

		keyBindButton = new ModernButtonWidget(centerX - 100, top + 106, 130, 20, keyBindText(),
			() -> {
				// Clicking toggles capture; while it is on, both text fields lose focus so the
				// next key press goes to the capture logic in method_25404.
				capturingKey = !capturingKey;
				if(capturingKey) {
					nameField.method_25365(false);
					commandField.method_25365(false);
				}
				keyBindButton.method_25355(keyBindText());
			}, 0xFF37474F, 0xFFFFFFFF);
		method_37063(keyBindButton);
		// The clear button is added only when a key is bound at the moment the widgets are built.
		if(keyCode > 0) {
			method_37063(new ModernButtonWidget(centerX + 34, top + 106, 66, 20,
				class_2561.method_43471("gui.adminhelper.key_clear"),
				() -> {
					keyCode = -1;
					keyBindButton.method_25355(keyBindText());
				}, 0xFF5C3434, 0xFFFFFFFF));
		}

		method_37063(new ModernButtonWidget(centerX - 100, top + 132, 95, 20,
			class_2561.method_43471("gui.adminhelper.save"), this::onSave, 0xFF2E7D32, 0xFFFFFFFF));
		if(existing != null) {
			method_37063(new ModernButtonWidget(centerX + 5, top + 132, 95, 20,
				class_2561.method_43471("gui.adminhelper.delete"), this::onDelete, 0xFFB00020, 0xFFFFFFFF));
		} else {
			method_37063(new ModernButtonWidget(centerX + 5, top + 132, 95, 20,
				class_2561.method_43471("gui.adminhelper.cancel"), this::method_25419, 0xFF424242, 0xFFFFFFFF));
		}
		if(existing != null) {
			method_37063(new ModernButtonWidget(centerX - 100, top + 156, 200, 20,
				class_2561.method_43471("gui.adminhelper.cancel"), this::method_25419, 0xFF424242, 0xFFFFFFFF));
		}
	}

	private class_2561 keyBindText() {
		if(capturingKey) return class_2561.method_43471("gui.adminhelper.key_capture");
		if(keyCode <= 0) return class_2561.method_43471("gui.adminhelper.key_none");
		// Otherwise the label is built from a key input made from keyCode with the other values
		// fixed at -1 and 0.
		return class_3675.method_15985(new class_11908(keyCode, -1, 0)).method_27445();
	}

	private void selectColor(int color) {
		// Only one swatch stays selected: each is compared with the chosen color.
		selectedColor = color;
		for(ColorSwatchWidget swatch : swatches) {
			swatch.setSelected(swatch.getColorArgb() == color);
		}
	}

	private void onSave() {
		// Both fields are trimmed and one leading slash is dropped, so " /say hi " is stored as
		// "say hi".
		String name = nameField.method_1882().trim();
		String command = commandField.method_1882().trim();
		if(command.startsWith("/")) command = command.substring(1);
		// If either field is empty, Save does nothing and the screen stays open.
		if(name.isEmpty() || command.isEmpty()) return;

		if(existing == null) {
			CommandEntry entry = new CommandEntry(name, command, selectedColor);
			entry.keyCode = keyCode;
			entry.category = category;
			CommandConfigManager.add(entry);
		} else {
			// An update passes the id, name, command, color and key; the entry's category is not
			// part of the call.
			CommandConfigManager.update(existing.id, name, command, selectedColor, keyCode);
		}
		// The parent is refreshed before switching back, so it shows the changed list.
		parent.reloadCommands();
		this.method_25419();
	}

	private void onDelete() {
		if(existing != null) {
			CommandConfigManager.remove(existing.id);
			parent.reloadCommands();
		}
		this.method_25419();
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// While capturing, every key press is consumed and never reaches super, so it cannot also
		// reach the fields or close the screen.
		if(capturingKey) {
			// Escape (256) cancels capture; Delete (261) or Backspace (259) clears the binding
			if(input.comp_4795() == 256) {
				capturingKey = false;
				keyBindButton.method_25355(keyBindText());
				return true;
			}
			if(input.comp_4795() == 261 || input.comp_4795() == 259) {
				keyCode = -1;
				capturingKey = false;
				keyBindButton.method_25355(keyBindText());
				return true;
			}
			// Any other key becomes the binding, and capture ends after that one key.
			keyCode = input.comp_4795();
			capturingKey = false;
			keyBindButton.method_25355(keyBindText());
			return true;
		}
		return super.method_25404(input);
	}

	@Override
	public void method_25419() {
		// Closing always switches back to the parent menu rather than going further.
		this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);

		int centerX = this.field_22789 / 2;
		int top = this.field_22790 / 2 - 70;

		context.method_27534(this.field_22793, this.field_22785, centerX, top - 20, 0xFFFFFFFF);
		context.method_27535(this.field_22793,
			class_2561.method_43471("gui.adminhelper.color_label"),
			centerX - 100, top + 68, 0xFFAAAAAA);
		context.method_27535(this.field_22793,
			class_2561.method_43471("gui.adminhelper.key_label"),
			centerX - 100, top + 94, 0xFFAAAAAA);

		// The warning is checked every frame from the trimmed text, including any leading slash
		// that onSave would later strip.
		String command = commandField.method_1882().trim();
		if(!command.isEmpty() && CommandSafety.isDangerous(command)) {
			context.method_27534(this.field_22793,
				class_2561.method_43471("gui.adminhelper.danger_hint"),
				centerX, top + 178, 0xFFFF6B6B);
		}
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
