/*
 * Form for creating or editing a folder, stored as a CommandEntry with folder set, an empty
 * command and no key. Entries belong to a folder by having its name as their category, so renaming
 * changes the children's category first and deleting removes them by name before the folder
 * itself. Save and Delete refresh the parent AdminHelperScreen, and closing always switches back
 * to it.
 */
package com.example.gui.screen;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;
import com.example.gui.AdminHelperScreen;
import com.example.gui.widget.ColorSwatchWidget;
import com.example.gui.widget.ModernButtonWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

public class AddFolderScreen extends class_437 {
	/**
	 * The same eight ARGB colors as the command form, so folders and commands share one palette.
	 */
	private static final int[] PALETTE = {
		0xFFB00020, 0xFF2E7D32, 0xFF1565C0, 0xFFF9A825,
		0xFF6A1B9A, 0xFFEF6C00, 0xFF00838F, 0xFF424242
	};

	private final AdminHelperScreen parent;
	private final CommandEntry existing;
	private final String category;

	private class_342 nameField;
	private final List<ColorSwatchWidget> swatches = new ArrayList<>();
	private int selectedColor;

	public AddFolderScreen(AdminHelperScreen parent, CommandEntry existing, String category) {
		super(existing == null
			? class_2561.method_43471("gui.adminhelper.add_folder")
			: class_2561.method_43471("gui.adminhelper.edit_folder"));
		this.parent = parent;
		this.existing = existing;
		// A null category is stored as "", which places a new folder at whatever level that value
		// means to CommandConfigManager.
		this.category = category == null ? "" : category;
		this.selectedColor = existing != null ? existing.colorArgb : PALETTE[0];
	}

	@Override
	protected void method_25426() {
		int centerX = this.field_22789 / 2;
		// The form is shorter than the command form, so it is centered 50 px above mid-screen
		// instead of 70.
		int top = this.field_22790 / 2 - 50;

		nameField = new class_342(this.field_22793, centerX - 100, top + 20, 200, 20,
			class_2561.method_43471("gui.adminhelper.folder_name"));
		nameField.method_1880(32);
		if(existing != null) nameField.method_1852(existing.name);
		method_37063(nameField);

		swatches.clear();
		int swatchSize = 18;
		int spacing = 4;
		// As in the command form: 8 * 22 - 4 = 172 px wide, starting at centerX - 86.
		int totalWidth = PALETTE.length * (swatchSize + spacing) - spacing;
		int swatchStartX = centerX - totalWidth / 2;
		int swatchY = top + 50;
		for(int i = 0; i < PALETTE.length; i++) {
			final int color = PALETTE[i];
			ColorSwatchWidget swatch = new ColorSwatchWidget(
				swatchStartX + i * (swatchSize + spacing), swatchY, swatchSize, color,
				() -> selectColor(color));
			swatch.setSelected(color == selectedColor);
			swatches.add(swatch);
			method_37063(swatch);
		}

		method_37063(new ModernButtonWidget(centerX - 100, top + 80, 95, 20,
			class_2561.method_43471("gui.adminhelper.save"), this::onSave, 0xFF2E7D32, 0xFFFFFFFF));
		if(existing != null) {
			method_37063(new ModernButtonWidget(centerX + 5, top + 80, 95, 20,
				class_2561.method_43471("gui.adminhelper.delete"), this::onDelete, 0xFFB00020, 0xFFFFFFFF));
		} else {
			method_37063(new ModernButtonWidget(centerX + 5, top + 80, 95, 20,
				class_2561.method_43471("gui.adminhelper.cancel"), this::method_25419, 0xFF424242, 0xFFFFFFFF));
		}
		// This cancel button is added in both modes, below the save/delete row.
		method_37063(new ModernButtonWidget(centerX - 100, top + 105, 200, 20,
			class_2561.method_43471("gui.adminhelper.cancel"), this::method_25419, 0xFF424242, 0xFFFFFFFF));
	}

	private void selectColor(int color) {
		// Leaves exactly the swatch whose color matches selected.
		selectedColor = color;
		for(ColorSwatchWidget swatch : swatches) {
			swatch.setSelected(swatch.getColorArgb() == color);
		}
	}

	private void onSave() {
		String name = nameField.method_1882().trim();
		// An empty name leaves the screen open and saves nothing.
		if(name.isEmpty()) return;
		if(existing == null) {
			// Folders are plain entries with an empty command and the folder flag set.
			CommandEntry folder = new CommandEntry(name, "", selectedColor);
			folder.folder = true;
			folder.category = category;
			CommandConfigManager.add(folder);
		} else {
			// The children carry the folder's name as their category, so a rename moves them along.
			for(CommandEntry child : CommandConfigManager.getCommands()) {
				// Children are changed directly in the list returned by getCommands, before the
				// folder itself is renamed by the update below.
				if(child.getCategoryOrDefault().equals(existing.name)) child.category = name;
			}
			// Passes -1, so a folder never keeps a key binding.
			CommandConfigManager.update(existing.id, name, "", selectedColor, -1);
		}
		parent.reloadCommands();
		this.method_25419();
	}

	private void onDelete() {
		if(existing != null) {
			// Entries inside the folder are removed first, by matching the folder's current name
			// as their category; a rename has carried that name over to them.
			CommandConfigManager.removeByCategory(existing.name);
			CommandConfigManager.remove(existing.id);
			parent.reloadCommands();
		}
		this.method_25419();
	}

	@Override
	public void method_25419() {
		// Closing goes back to the parent menu.
		this.field_22787.method_1507(parent);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);

		int centerX = this.field_22789 / 2;
		int top = this.field_22790 / 2 - 50;

		context.method_27534(this.field_22793, this.field_22785, centerX, top - 28, 0xFFFFFFFF);
		context.method_27535(this.field_22793,
			class_2561.method_43471("gui.adminhelper.color_label"),
			centerX - 100, top + 38, 0xFFAAAAAA);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
