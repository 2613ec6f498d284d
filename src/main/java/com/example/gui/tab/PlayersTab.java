package com.example.gui.tab;

import com.example.config.PlayerFavoritesManager;
import com.example.gui.AdminHelperScreen;
import com.example.gui.widget.GuiUtil;
import com.example.gui.widget.IconButtonWidget;
import com.example.gui.widget.ModernButtonWidget;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_640;
import net.minecraft.class_7532;
import net.minecraft.class_7919;

/**
 * The Players tab — a searchable, sorted list of online players with per-row actions.
 *
 * <p>Each row shows a <strong>favorite star</strong> (filled/hollow), a
 * <strong>teleport-me-to-them</strong> button and a <strong>bring-them-to-me</strong> button.
 * Player heads and names render in {@code renderOverlay}.
 *
 * <p>Sort order: the priority player ({@value #PRIORITY_PLAYER}) is pinned to the top and
 * highlighted gold; the rest are ordered by favorite-first, then alphabetical. A search field at
 * the top filters by the player's profile name.
 *
 * <p>The list scrolls via mouse wheel: every row is repositioned off {@link #scrollOffset} on
 * scroll so you can see every player regardless of how many are online.
 */
public class PlayersTab {

    /**
     * Compared case-insensitively both when sorting and when highlighting.
     */
    private static final String PRIORITY_PLAYER = "ExamplePlayer";
    private static final int GOLD = 0xFFFFD700;

    /** Height of one row; rows are {@link #ROW_SPACING} pixels apart. */
    private static final int ROW_HEIGHT = 22;
    private static final int ROW_SPACING = 2;
    /** Size of the player face drawn in the overlay. */
    private static final int HEAD_SIZE = 16;

    private final AdminHelperScreen parent;
    private class_342 searchField;
    /**
     * Row state kept as plain data (entry + widget refs + y-position). The star and teleport
     * buttons are widgets, while the player's name + head get drawn as part of
     * {@link #renderOverlay}, so the whole list scrolls by adjusting each row's y with a single
     * scroll offset.
     */
    private final List<Row> rows = new ArrayList<>();
    /**
     * Holds the sorted online names from the last rebuild. Resetting it to an empty list forces
     * the next rebuildRows() to run.
     */
    private List<String> lastEntryNames = new ArrayList<>();
    private String lastSearchText = "";

    private int panelLeft, panelTop, panelRight, panelBottom;
    private int scrollOffset = 0;

    public PlayersTab(AdminHelperScreen parent) {
        this.parent = parent;
    }

    public void init(int left, int top, int right, int bottom) {
        this.panelLeft = left;
        this.panelTop = top;
        this.panelRight = right;
        this.panelBottom = bottom;

        // Carries the typed search over when init runs again, so a re-layout does not wipe the
        // filter.
        String previous = searchField != null ? searchField.method_1882() : "";
        searchField = new class_342(
                class_310.method_1551().field_1772,
                left, top, right - left, 20,
                class_2561.method_43471("gui.adminhelper.search_players")
        );
        searchField.method_1852(previous);
        searchField.method_47404(class_2561.method_43471("gui.adminhelper.search_players"));
        parent.addChild(searchField);

        // Forces a rebuild even if the player list and search look unchanged, since the old rows
        // belong to the previous layout.
        lastEntryNames = List.of();
        rebuildRows();
    }

    private void rebuildRows() {
        class_310 mc = class_310.method_1551();
        // Without a connection the existing rows are kept unchanged.
        if (mc.method_1562() == null) return;

        String search = searchField.method_1882().toLowerCase();
        List<class_640> players = new ArrayList<>(mc.method_1562().method_2880());

        // Skip the rebuild when neither the online names nor the search text changed; this runs every tick.
        List<String> currentNames = players.stream()
                .map(p -> p.method_2966().name())
                .sorted()
                .toList();
        // Names are sorted before comparing, so a mere change in order does not rebuild. A
        // favorite toggle changes no names, which is why the star clears the cache itself.
        if (currentNames.equals(lastEntryNames) && search.equals(lastSearchText)) return;
        lastEntryNames = currentNames;
        lastSearchText = search;

        players.removeIf(p -> !p.method_2966().name().toLowerCase().contains(search));
        // Booleans sort false before true, so the negations put the priority player first, then
        // favorites, then everyone else alphabetically, ignoring case.
        players.sort(Comparator
                .comparing((class_640 p) -> !p.method_2966().name().equalsIgnoreCase(PRIORITY_PLAYER))
                .thenComparing(p -> !PlayerFavoritesManager.isFavorite(p.method_2966().name()))
                .thenComparing(p -> p.method_2966().name().toLowerCase()));

        for (Row row : rows) {
            parent.removeChild(row.starButton);
            parent.removeChild(row.tpToThemButton);
            parent.removeChild(row.tpToMeButton);
        }
        rows.clear();

        for (class_640 player : players) {
            String name = player.method_2966().name();
            boolean isFavorite = PlayerFavoritesManager.isFavorite(name);

            ModernButtonWidget star = new ModernButtonWidget(
                    0, 0, HEAD_SIZE, ROW_HEIGHT,
                    class_2561.method_43470(isFavorite ? "★" : "☆"),
                    () -> {
                        PlayerFavoritesManager.toggleFavorite(name);
                        // This does not rebuild right away. It clears the cache so the next tick
                        // redraws the star and re-sorts.
                        lastEntryNames = List.of();
                    },
                    0xFF2E2E2E, isFavorite ? GOLD : 0xFFAAAAAA
            );
            star.method_47400(class_7919.method_47407(class_2561.method_43471("gui.adminhelper.favorite_tooltip")));

            // Both teleport buttons are icon-only.
            IconButtonWidget tpToThem = new IconButtonWidget(
                    0, 0, 20, ROW_HEIGHT,
                    IconButtonWidget.Direction.RIGHT,
                    () -> runTeleport(name, true),
                    0xFF1E5A8A, 0xFFFFFFFF
            );
            tpToThem.method_47400(class_7919.method_47407(class_2561.method_43471("gui.adminhelper.tp_to_them_tooltip")));

            IconButtonWidget tpToMe = new IconButtonWidget(
                    0, 0, 20, ROW_HEIGHT,
                    IconButtonWidget.Direction.LEFT,
                    () -> runTeleport(name, false),
                    0xFF1E5A8A, 0xFFFFFFFF
            );
            tpToMe.method_47400(class_7919.method_47407(class_2561.method_43471("gui.adminhelper.tp_to_me_tooltip")));

            parent.addChild(star);
            parent.addChild(tpToThem);
            parent.addChild(tpToMe);

            rows.add(new Row(player, star, tpToThem, tpToMe));
        }

        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        layoutRows();
    }

    /** Sends a `/tp` server command. {@code toThem} true → send me to them, false → bring them to me. */
    private void runTeleport(String targetName, boolean toThem) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;
        String self = mc.field_1724.method_7334().name();
        // With toThem set, the command is "tp <self> <target>"; otherwise it is "tp <target>
        // <self>".
        String cmd = toThem ? "tp " + self + " " + targetName : "tp " + targetName + " " + self;
        mc.field_1724.field_3944.method_45730(cmd);
    }

    /**
     * Positions every row's star + teleport buttons at the per-row y minus the current scroll
     * offset, and toggles visibility so off-screen rows don't render outside the list.
     */
    private void layoutRows() {
        // 24 = the 20 px search field plus a 4 px gap. maxScroll and renderOverlay repeat this
        // value and must stay in step with it.
        int listTop = panelTop + 24;
        for (int i = 0; i < rows.size(); i++) {
            Row row = rows.get(i);
            // Rows are 24 px apart. For example, row 3 with scrollOffset 10 sits at listTop + 72 −
            // 10 = listTop + 62.
            int rowY = listTop + i * (ROW_HEIGHT + ROW_SPACING) - scrollOffset;
            row.y = rowY;

            row.starButton.method_46421(panelLeft);
            row.starButton.method_46419(rowY);
            row.tpToMeButton.method_46421(panelRight - 20);             // bring them to me (far right)
            row.tpToMeButton.method_46419(rowY);
            row.tpToThemButton.method_46421(panelRight - 42);           // send me to them
            row.tpToThemButton.method_46419(rowY);

            // Hide rows that are scrolled off-screen so their tooltips/click targets don't leak.
            boolean visible = (rowY + ROW_HEIGHT) >= listTop && rowY <= panelBottom;
            row.starButton.field_22764 = visible;
            row.starButton.field_22763 = visible;
            row.tpToThemButton.field_22764 = visible;
            row.tpToThemButton.field_22763 = visible;
            row.tpToMeButton.field_22764 = visible;
            row.tpToMeButton.field_22763 = visible;
        }
    }

    /**
     * How far the user can scroll: the content height beyond the visible area, never negative.
     */
    private int maxScroll() {
        int listTop = panelTop + 24;
        int contentHeight = rows.size() * (ROW_HEIGHT + ROW_SPACING);
        int visibleHeight = panelBottom - listTop;
        // For example, 10 rows take up 240 px. With 200 px visible, the list can scroll 40 px, and
        // it gives 0 when everything fits.
        return Math.max(0, contentHeight - visibleHeight);
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double verticalAmount) {
        // Wheel events outside the panel are left for other handlers.
        if (mouseX < panelLeft || mouseX > panelRight || mouseY < panelTop || mouseY > panelBottom) {
            return false;
        }
        // Positive amount scrolls toward the top, negative toward the bottom; 14px per notch.
        scrollOffset -= (int) (verticalAmount * 14);
        // scrollOffset is clamped here and again after each rebuild, which may shrink the list.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        layoutRows();
        return true;
    }

    public void tick() {
        rebuildRows();
    }

    public void renderOverlay(class_332 context, int mouseX, int mouseY, float delta) {
        int listTop = panelTop + 24;

        if (rows.isEmpty()) {
            context.method_27534(
                    class_310.method_1551().field_1772,
                    class_2561.method_43471("gui.adminhelper.no_players"),
                    (panelLeft + panelRight) / 2, listTop + 10, 0xFFAAAAAA
            );
            return;
        }

        // Scissor so heads + names are clipped at the list's edges when a row is partially scrolled out.
        context.method_44379(panelLeft, listTop, panelRight, panelBottom);

        for (Row row : rows) {
            // The star's flag set in layoutRows doubles as the row's visibility.
            if (!row.starButton.field_22764) continue;

            String name = row.entry.method_2966().name();
            boolean isPriority = name.equalsIgnoreCase(PRIORITY_PLAYER);
            int nameX = panelLeft + 18;

            if (isPriority) {
                // The priority row gets a full-width gold background behind its head and name.
                GuiUtil.drawRoundedButton(context, panelLeft, row.y, panelRight - panelLeft, ROW_HEIGHT, 3, 0, GOLD);
            }

            class_7532.method_52722(context, row.entry.method_52810(), nameX, row.y + 3, HEAD_SIZE);
            int color = isPriority ? GOLD : 0xFFFFFFFF;
            context.method_25303(class_310.method_1551().field_1772, name, nameX + HEAD_SIZE + 4, row.y + 7, color);
        }

        // Closes the scissor opened above. It must run on every path that opened one.
        context.method_44380();
    }

    private static class Row {
        final class_640 entry;
        final class_339 starButton;
        final class_339 tpToThemButton;
        final class_339 tpToMeButton;
        /**
         * Written by layoutRows and read by renderOverlay, so overlay drawing follows the scroll.
         */
        int y;

        Row(class_640 entry, class_339 star,
            class_339 tpToThem,
            class_339 tpToMe) {
            this.entry = entry;
            this.starButton = star;
            this.tpToThemButton = tpToThem;
            this.tpToMeButton = tpToMe;
        }
    }
}
