package com.example.gui.tab;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;
import com.example.config.CommandSafety;
import com.example.gui.AdminHelperScreen;
import com.example.gui.screen.AddEditCommandScreen;
import com.example.gui.screen.AddFolderScreen;
import com.example.gui.screen.ConfirmScreen;
import com.example.gui.widget.CommandButtonWidget;
import com.example.gui.widget.ModernButtonWidget;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7919;

/**
 * The Commands tab — a free-placement canvas for command & folder buttons.
 *
 * <p>Buttons without a saved position are auto-placed in a 4-column grid, and positions snap to
 * the grid. The Add Command, Add Folder, and Edit Mode toolbar buttons all share one row at the
 * top of the tab; the Edit Mode toggle sits on the right side of that row.
 *
 * <p>Navigation is implicit: clicking a folder opens it, and the top row gains a "Back"
 * button + folder header crumb while inside a folder.
 */
public class CommandsTab {

    /** Columns used when auto-placing buttons that have no saved position. */
    private static final int COLUMNS = 4;
    /**
     * One cell step is 126 px across (120 + 6) and 30 px down (24 + 6). For example, column 2
     * starts at panelLeft + 252. Snapping, auto-placement and the overlap checks all depend on
     * these values.
     */
    private static final int CELL_WIDTH = 120;
    private static final int CELL_HEIGHT = 24;
    private static final int CELL_SPACING = 6;
    private static final int TOOLBAR_HEIGHT = 24;

    private final AdminHelperScreen parent;
    private final List<CommandButtonWidget> buttons = new ArrayList<>();

    private ModernButtonWidget addButton;
    private ModernButtonWidget addFolderButton;
    private ModernButtonWidget editToggleButton;
    private ModernButtonWidget backButton;
    private boolean editMode = false;
    /**
     * An empty string means the root level. It is matched exactly against each entry's
     * getCategoryOrDefault(), so only entries in this folder are shown.
     */
    private String currentFolder = "";

    private int panelLeft, panelTop, panelRight, panelBottom;

    public CommandsTab(AdminHelperScreen parent) {
        this.parent = parent;
    }

    public void init(int left, int top, int right, int bottom) {
        this.panelLeft = left;
        this.panelTop = top;
        this.panelRight = right;
        this.panelBottom = bottom;

        addButton = new ModernButtonWidget(
                left, top, 140, 20,
                class_2561.method_43471("gui.adminhelper.add_command"),
                () -> class_310.method_1551().method_1507(new AddEditCommandScreen(parent, null, currentFolder)),
                0xFF2E7D32, 0xFFFFFFFF
        );
        parent.addChild(addButton);

        addFolderButton = new ModernButtonWidget(
                left + 146, top, 120, 20,
                class_2561.method_43471("gui.adminhelper.add_folder"),
                () -> class_310.method_1551().method_1507(new AddFolderScreen(parent, null, currentFolder)),
                0xFF1565C0, 0xFFFFFFFF
        );
        parent.addChild(addFolderButton);

        editToggleButton = new ModernButtonWidget(
                right - 110, top, 110, 20,
                editModeText(),
                () -> {
                    // Command buttons read editMode through a supplier, so flipping the flag
                    // changes their behaviour without a rebuild. Only the label needs refreshing.
                    editMode = !editMode;
                    editToggleButton.method_25355(editModeText());
                },
                0xFF424242, 0xFFFFFFFF
        );
        editToggleButton.method_47400(class_7919.method_47407(class_2561.method_43471("gui.adminhelper.edit_mode_tooltip")));
        parent.addChild(editToggleButton);

        // Back always returns to the root, not to an enclosing folder, because currentFolder is
        // cleared outright.
        backButton = new ModernButtonWidget(
                left, top, 70, 20,
                class_2561.method_43471("gui.adminhelper.back"),
                () -> {
                    currentFolder = "";
                    rebuildButtons();
                },
                0xFF6A1B9A, 0xFFFFFFFF
        );
        parent.addChild(backButton);

        // currentFolder survives a re-init, so the toolbar is laid out for whichever folder was
        // open.
        layoutToolbar();
        rebuildButtons();
    }

    /** Positions the Back button and shifts the action buttons right when in a folder. */
    private void layoutToolbar() {
        boolean inFolder = !currentFolder.isEmpty();
        backButton.field_22764 = inFolder;
        backButton.method_46421(panelLeft);
        backButton.method_46419(panelTop);

        // 76 is the Back button's 70 px width plus the same 6 px gap that separates Add (140) from
        // Add Folder (at 146).
        int xOffset = inFolder ? 76 : 0;
        addButton.method_46421(panelLeft + xOffset);
        addButton.method_46419(panelTop);
        addFolderButton.method_46421(panelLeft + 146 + xOffset);
        addFolderButton.method_46419(panelTop);
        editToggleButton.method_46421(panelRight - 110);
        editToggleButton.method_46419(panelTop);
    }

    public void rebuildButtons() {
        // Old widgets must be detached from the parent before the list is cleared. Otherwise the
        // parent would keep them after this tab stops tracking them.
        for (CommandButtonWidget old : buttons) parent.removeChild(old);
        buttons.clear();

        List<CommandEntry> visible = new ArrayList<>();
        for (CommandEntry e : CommandConfigManager.getCommands()) {
            if (e.getCategoryOrDefault().equals(this.currentFolder)) visible.add(e);
        }

        // Auto-place entries that have no saved x/y along the `COLUMNS` grid, anchored at
        // the same origin the snapping uses so first render and first drag agree.
        int slot = 0;
        for (CommandEntry entry : visible) {
            // The one-element array lets the canPlace lambda refer to the button it is being
            // passed to. It is filled in right after construction, before any drag can call it.
            final CommandButtonWidget[] holder = new CommandButtonWidget[1];
            CommandButtonWidget btn = new CommandButtonWidget(
                    0, 0, CELL_WIDTH, CELL_HEIGHT,
                    entry,
                    () -> this.editMode,
                    this::snapGridX,
                    this::snapGridY,
                    (x, y) -> canPlace(holder[0], x, y),
                    () -> onButtonPressed(entry)
            );
            holder[0] = btn;

            // A saved position is used only when both coordinates exist. It is re-snapped and
            // clamped so the button stays inside the current panel after a resize.
            if (entry.x != null && entry.y != null) {
                btn.method_46421(clampX(snapGridX(entry.x)));
                btn.method_46419(clampY(snapGridY(entry.y)));
            } else {
                int col, row;
                // The slot counter is shared by all unpositioned entries and advances past
                // occupied cells, so each search resumes where the last one stopped. For example,
                // slot 5 is column 1, row 1, which is x = panelLeft + 126 and y = gridTop() + 30.
                // Rows are not clamped to panelBottom.
                while (true) {
                    col = slot % COLUMNS;
                    row = slot / COLUMNS;
                    int cx = panelLeft + col * (CELL_WIDTH + CELL_SPACING);
                    int cy = gridTop() + row * (CELL_HEIGHT + CELL_SPACING);
                    slot++;
                    // Buttons added earlier in this pass are checked, and so are the saved
                    // positions of entries that come later in the list.
                    if (isSlotFree(cx, cy) && visible.stream().noneMatch(o -> o.x != null && o.y != null
                            && overlaps(cx, cy, clampX(snapGridX(o.x)), clampY(snapGridY(o.y))))) {
                        btn.method_46421(cx);
                        btn.method_46419(cy);
                        break;
                    }
                }
            }

            class_7919 tip = class_7919.method_47407(
                    entry.folder
                            ? class_2561.method_43471("gui.adminhelper.tooltip_folder")
                            : class_2561.method_43471("gui.adminhelper.tooltip_command")
            );
            btn.method_47400(tip);
            buttons.add(btn);
            parent.addChild(btn);
        }

        layoutToolbar();
    }

    private void onButtonPressed(CommandEntry entry) {
        // In edit mode a click opens the matching editor instead of running the command or opening
        // the folder.
        if (editMode) {
            if (entry.folder) {
                class_310.method_1551().method_1507(new AddFolderScreen(parent, entry, currentFolder));
            } else {
                class_310.method_1551().method_1507(new AddEditCommandScreen(parent, entry, currentFolder));
            }
            return;
        }
        if (entry.folder) {
            // The folder's name becomes the category filter. One click moves one level deeper, and
            // Back returns to the root.
            currentFolder = entry.name;
            rebuildButtons();
            return;
        }
        // Commands that CommandSafety flags must pass a confirmation first. The current screen is
        // passed along as the screen the confirmation returns to.
        if (CommandSafety.isDangerous(entry.command)) {
            class_310 mc = class_310.method_1551();
            mc.method_1507(new ConfirmScreen(
                    mc.field_1755,
                    class_2561.method_43471("gui.adminhelper.confirm_danger"),
                    () -> execute(entry)
            ));
        } else {
            execute(entry);
        }
    }

    private void execute(CommandEntry entry) {
        class_310 mc = class_310.method_1551();
        // With no player, the command is silently dropped.
        if (mc.field_1724 != null) mc.field_1724.field_3944.method_45730(entry.command);
    }

    private class_2561 editModeText() {
        return editMode
                ? class_2561.method_43471("gui.adminhelper.edit_mode_on")
                : class_2561.method_43471("gui.adminhelper.edit_mode_off");
    }

    /** Top of the canvas region, just below the toolbar row. */
    private int gridTop() {
        // The canvas starts 32 px below panelTop: a 24 px toolbar plus an 8 px gap.
        return panelTop + TOOLBAR_HEIGHT + 8;
    }

    /** Snaps x to the nearest grid column. */
    private int snapGridX(int rawX) {
        int origin = panelLeft;
        int step = CELL_WIDTH + CELL_SPACING;
        int minX = panelLeft;
        // Math.max keeps maxX at or above minX when the panel is narrower than one cell, so the
        // clamp never inverts.
        int maxX = Math.max(minX, panelRight - CELL_WIDTH);
        // Rounds to the nearest column. For example, rawX = panelLeft + 190 gives 190 / 126 ≈
        // 1.51, which rounds to column 2 and snaps to panelLeft + 252. Negative offsets give
        // column ≤ 0 and are then clamped to minX.
        int col = Math.round((float) (rawX - origin) / step);
        int snapped = origin + col * step;
        return Math.max(minX, Math.min(snapped, maxX));
    }

    /** Snaps y to the nearest grid row. */
    private int snapGridY(int rawY) {
        int origin = gridTop();
        int step = CELL_HEIGHT + CELL_SPACING;
        int minY = gridTop();
        // Same guard as for X: when the panel is too short, every row collapses onto gridTop().
        int maxY = Math.max(minY, panelBottom - CELL_HEIGHT);
        int row = Math.round((float) (rawY - origin) / step);
        int snapped = origin + row * step;
        return Math.max(minY, Math.min(snapped, maxY));
    }

    /**
     * Uses the same bounds as snapGridX but without snapping.
     */
    private int clampX(int x) {
        return Math.max(panelLeft, Math.min(x, Math.max(panelLeft, panelRight - CELL_WIDTH)));
    }

    private int clampY(int y) {
        return Math.max(gridTop(), Math.min(y, Math.max(gridTop(), panelBottom - CELL_HEIGHT)));
    }

    /** Returns true if no existing button occupies this lattice position. Used during initial auto-placement. */
    private boolean isSlotFree(int x, int y) {
        for (CommandButtonWidget other : buttons) {
            if (overlaps(x, y, other.method_46426(), other.method_46427())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a cell at x/y and one at ox/oy overlap. Strict comparisons mean that cells which only
     * touch at an edge, such as neighbours 6 px apart or flush, count as free.
     */
    private static boolean overlaps(int x, int y, int ox, int oy) {
        return x < ox + CELL_WIDTH && x + CELL_WIDTH > ox
                && y < oy + CELL_HEIGHT && y + CELL_HEIGHT > oy;
    }

    /** Returns true if a button could be dropped at this position without overlapping another button. */
    private boolean canPlace(CommandButtonWidget self, int x, int y) {
        for (CommandButtonWidget other : buttons) {
            // Skipping self lets a button be dropped back onto, or overlapping, its own current
            // position.
            if (other == self) continue;
            if (overlaps(x, y, other.method_46426(), other.method_46427())) return false;
        }
        return true;
    }

    /**
     * This tab has no scrolling. Returning false leaves the event unhandled.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double verticalAmount) {
        return false;
    }

    public void tick() {}

    public void renderOverlay(class_332 context, int mouseX, int mouseY, float delta) {
        // The crumb is drawn in the 8 px gap above the grid.
        int gridTop = gridTop();
        if (!currentFolder.isEmpty()) {
            // Header crumb sits between the toolbar row and the grid.
            context.method_27535(
                    class_310.method_1551().field_1772,
                    class_2561.method_43470("› " + currentFolder),
                    panelLeft, gridTop - 8,
                    0xFF4FC3F7
            );
        }
        // Empty means no entries in the current folder, not necessarily none at all.
        if (buttons.isEmpty()) {
            context.method_27534(
                    class_310.method_1551().field_1772,
                    class_2561.method_43471("gui.adminhelper.no_commands"),
                    (panelLeft + panelRight) / 2, gridTop + 10,
                    0xFFAAAAAA
            );
        }
    }
}
