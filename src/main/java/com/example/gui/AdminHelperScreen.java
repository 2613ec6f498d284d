/*
 * Builds the main admin menu: a two-tab panel (commands, players), a gear button that opens
 * SettingsScreen, and a background whose look follows VisualSettings. currentTab picks which of
 * the two tab objects gets init, tick, overlay rendering and scroll events; the other tab sees
 * none of these calls while it is hidden. Each tab receives this screen and can add or remove
 * widgets through addChild and removeChild, and the add/edit screens call reloadCommands to have
 * the commands tab rebuild its buttons after the stored list changes.
 */
package com.example.gui;

import com.example.client.AdminHelperClient;
import com.example.config.VisualSettings;
import com.example.gui.screen.SettingsScreen;
import com.example.gui.tab.CommandsTab;
import com.example.gui.tab.PlayersTab;
import com.example.gui.widget.GuiUtil;
import com.example.gui.widget.IconButtonWidget;
import com.example.gui.widget.TabButtonWidget;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;
import net.minecraft.class_7919;

public class AdminHelperScreen extends class_437 {
	/**
	 * Gap from every screen edge; the tab buttons sit at y = MARGIN and the panel keeps MARGIN
	 * clear on the left, right and bottom.
	 */
	private static final int MARGIN = 20;
	private static final int TAB_BAR_HEIGHT = 26;

	private enum Tab {
		COMMANDS,
		PLAYERS
	}

	private final CommandsTab commandsTab = new CommandsTab(this);
	private final PlayersTab playersTab = new PlayersTab(this);

	private Tab currentTab = Tab.COMMANDS;
	private TabButtonWidget commandsTabButton;
	private TabButtonWidget playersTabButton;
	private IconButtonWidget settingsButton;

	private int panelLeft;
	private int panelTop;
	private int panelRight;
	private int panelBottom;

	public AdminHelperScreen() {
		super(class_2561.method_43471("gui.adminhelper.title"));
	}

	@Override
	protected void method_25426() {
		// With MARGIN 20 and TAB_BAR_HEIGHT 26, panelTop is 20 + 26 + 6 = 52, leaving room for the
		// 22-high tab buttons that end at y = 42.
		panelLeft = MARGIN;
		panelRight = this.field_22789 - MARGIN;
		panelTop = MARGIN + TAB_BAR_HEIGHT + 6;
		panelBottom = this.field_22790 - MARGIN;

		int tabWidth = 120;
		int tabHeight = 22;
		// The selected flag is fixed here from currentTab, which is why switchTab rebuilds the
		// widgets instead of toggling the buttons.
		commandsTabButton = new TabButtonWidget(panelLeft, MARGIN, tabWidth, tabHeight,
			class_2561.method_43471("gui.adminhelper.tab_commands"),
			() -> switchTab(Tab.COMMANDS),
			currentTab == Tab.COMMANDS);
		// Placed one tab width plus a 6 px gap to the right: 20 + 120 + 6 = 146.
		playersTabButton = new TabButtonWidget(panelLeft + tabWidth + 6, MARGIN, tabWidth, tabHeight,
			class_2561.method_43471("gui.adminhelper.tab_players"),
			() -> switchTab(Tab.PLAYERS),
			currentTab == Tab.PLAYERS);
		method_37063(commandsTabButton);
		method_37063(playersTabButton);

		settingsButton = new IconButtonWidget(panelRight - 22, MARGIN, 22, 22,
			IconButtonWidget.Direction.GEAR,
			() -> class_310.method_1551().method_1507(new SettingsScreen(this)),
			0xFF33333D, 0xFFFFFFFF);
		settingsButton.method_47400(class_7919.method_47407(class_2561.method_43471("gui.adminhelper.settings_tooltip")));
		method_37063(settingsButton);

		// Only the active tab lays out its widgets inside the panel bounds just computed.
		if(currentTab == Tab.COMMANDS) commandsTab.init(panelLeft, panelTop, panelRight, panelBottom);
		else playersTab.init(panelLeft, panelTop, panelRight, panelBottom);
	}

	/**
	 * Calls method_37067 and then method_25426 again, so new tab buttons carry the updated
	 * selected state and the newly active tab gets its init call.
	 */
	private void switchTab(Tab tab) {
		currentTab = tab;
		method_37067();
		method_25426();
	}

	public void removeChild(class_339 element) {
		this.method_37066(element);
	}

	/**
	 * Passes child straight to method_37063 and returns what that call returns, which lets the
	 * tabs register widgets on this screen.
	 */
	public <T extends class_364 & class_4068 & class_6379> T addChild(T child) {
		return this.method_37063(child);
	}

	/**
	 * Called by the add/edit screens after they change the stored commands, so the commands tab
	 * shows the new list when this screen is shown again.
	 */
	public void reloadCommands() {
		commandsTab.rebuildButtons();
	}

	/**
	 * The tick is forwarded to the active tab only.
	 */
	@Override
	public void method_25393() {
		super.method_25393();
		if(currentTab == Tab.COMMANDS) commandsTab.tick();
		else playersTab.tick();
	}

	@Override
	public boolean method_25404(class_11908 input) {
		// If the input matches AdminHelperClient.openMenuKey, method_25419 runs and the event is
		// consumed; the null check lets this code run before openMenuKey has been assigned.
		if(AdminHelperClient.openMenuKey != null && AdminHelperClient.openMenuKey.method_1417(input)) {
			this.method_25419();
			return true;
		}
		return super.method_25404(input);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		// The tab overlay is drawn after super, so it appears on top of the registered widgets.
		super.method_25394(context, mouseX, mouseY, delta);
		if(currentTab == Tab.COMMANDS) commandsTab.renderOverlay(context, mouseX, mouseY, delta);
		else playersTab.renderOverlay(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
		// With blur turned off, the super background is skipped and the whole screen gets a
		// fixed-color fill instead.
		if(VisualSettings.blurEnabled) {
			super.method_25420(context, mouseX, mouseY, delta);
		} else {
			context.method_25294(0, 0, this.field_22789, this.field_22790, 0x4A000000);
		}

		// The rounded panel reaches 4 px past the panel bounds and starts at MARGIN - 4, so it
		// covers the tab bar too; e.g. a 400-wide screen gives panelRight 380 and a width of 360 +
		// 8 = 368.
		GuiUtil.drawRoundedButton(context,
			panelLeft - 4, MARGIN - 4,
			panelRight - panelLeft + 8, panelBottom - MARGIN + 8,
			6, VisualSettings.panelColor(), 0xFF3A3A3A);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
		// The active tab gets the scroll first and only sees the vertical amount; super is
		// consulted only when the tab does not handle it.
		boolean handled = currentTab == Tab.COMMANDS
			? commandsTab.mouseScrolled(mouseX, mouseY, verticalAmount)
			: playersTab.mouseScrolled(mouseX, mouseY, verticalAmount);
		return handled || super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
	}

	@Override
	public boolean method_25421() {
		return false;
	}
}
