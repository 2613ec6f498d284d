/*
 * Plays each menu job end to end through the launcher and the Game helpers: keys, clicks on drawn
 * text or fixed points, then checks of the open screen, the commands sent, the drawn frame and the
 * JSON files under config. Each test starts in a fresh class loader through FreshGame; job 13
 * calls FreshGame.run again to start a second game over the same folder.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;
import com.example.config.PlayerFavoritesManager;
import com.example.config.VisualSettings;
import com.example.gui.AdminHelperScreen;
import com.example.gui.screen.AddEditCommandScreen;
import com.example.gui.screen.ConfirmScreen;
import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import standin.Launcher;

/** One test for each job of ../shared/jobs.md, played through the game stand-in. */
@ExtendWith(FreshGame.class)
class JobsTest {

    static final String COMMANDS = "adminhelper_commands.json";

    static CommandEntry[] saved() throws Exception {
        // Parses the commands file as it is on disk, so assertions check what was saved, not the
        // in-memory list.
        return new Gson().fromJson(Game.file(COMMANDS), CommandEntry[].class);
    }

    /** The player names in the list, top to bottom. */
    static List<String> names() {
        // Player names are drawn at x 58; filtering on that column keeps them in drawn order.
        return Game.texts().stream().filter(t -> t.x() == 58).map(t -> t.string()).toList();
    }

    @Test
    void job1_loadRegistersTheKeyAndReadsTheConfig() throws Exception {
        Game.folder(COMMANDS, "[{\"id\":\"1\",\"name\":\"Day\",\"command\":\"time set day\"}]",
                "adminhelper_settings.json", "{\"opacity\":0.3}");
        Game.start();
        class_304 key = class_304.BINDINGS.get(0);
        assertEquals(List.of(1, 71, "key.adminhelper.open_menu", "adminhelper:main"),
                List.of(class_304.BINDINGS.size(), key.code(), key.translationKey(), key.category().id().toString()));
        assertEquals(0.3f, VisualSettings.opacity);
        // Read at start: the menu shows the command even once the file is gone.
        Files.delete(Game.config(COMMANDS));
        Game.key(Game.G);
        assertTrue(Game.shows("Day"));
    }

    @Test
    void job2_gOpensTheMenuOnCommandsAndClosesIt() throws Exception {
        class_310 mc = Game.start();
        Game.key(Game.G);
        assertInstanceOf(AdminHelperScreen.class, mc.field_1755);
        // Even from the Players tab, G closes the menu, and reopening it shows the commands tab
        // again.
        Game.click("Players");
        Game.key(Game.G);
        assertNull(mc.field_1755);
        Game.key(Game.G);
        assertTrue(Game.shows("Add Command"));
        // With another screen open, G must leave it in place rather than open the menu.
        class_437 other = new ConfirmScreen(null, class_2561.method_43470("?"), () -> {});
        mc.method_1507(other);
        Game.key(Game.G);
        assertSame(other, mc.field_1755);
    }

    @Test
    void job3_addCommandThroughTheForm() throws Exception {
        class_310 mc = Game.start();
        Game.key(Game.G);
        Game.click("Add Command");
        // 480,260 is the form's command field and 480,230 its name field; Save with no name keeps
        // the form open and stores nothing.
        Game.click(480, 260);
        Game.type("/say hi");
        Game.click("Save");
        assertInstanceOf(AddEditCommandScreen.class, mc.field_1755);
        assertTrue(CommandConfigManager.getCommands().isEmpty());
        Game.click(480, 230);
        Game.type("Hi");
        // A colour swatch; the saved colour below is the one this click picks.
        Game.click(447, 289);
        Game.click("No key");
        Game.key('K');
        Game.click("Save");
        assertTrue(Game.shows("Hi"));
        CommandEntry entry = saved()[0];
        // The leading slash is dropped, and K is saved as its char code 75.
        assertEquals(List.of("Hi", "say hi", 0xFF1565C0, 75), List.of(entry.name, entry.command, entry.colorArgb, entry.keyCode));
    }

    @Test
    void job4_clickSendsTheCommandAndDangerousOnesAskFirst() throws Exception {
        class_310 mc = Game.start();
        Game.addCommand("Hi", "say hi", 0);
        Game.addCommand("Ban", "ban x", 0);
        Game.click("Hi");
        // ban counts as dangerous, so this click asks first; No sends nothing, while Yes sends it
        // and returns to the main menu.
        Game.click("Ban");
        assertInstanceOf(ConfirmScreen.class, mc.field_1755);
        Game.click("No");
        assertEquals(List.of("say hi"), Game.sent());
        Game.click("Ban");
        Game.click("Yes");
        assertEquals(List.of("say hi", "ban x"), Game.sent());
        assertInstanceOf(AdminHelperScreen.class, mc.field_1755);
    }

    @Test
    void job5_editModeEditsAndDeletes() throws Exception {
        Game.start();
        Game.addCommand("Hi", "say hi", 0);
        // The label shows the current state: clicking Off turns edit mode on, so a button click
        // opens the form instead of sending.
        Game.click("Edit Mode: Off");
        Game.click("Hi");
        assertTrue(Game.shows("Edit Command") && Game.shows("say hi"));
        Game.click(480, 230);
        // Each 259 erases one character, so two clear Hi before Yo is typed.
        Game.key(259);
        Game.key(259);
        Game.type("Yo");
        Game.click("Save");
        assertEquals("Yo", saved()[0].name);
        Game.click("Yo");
        Game.click("Delete");
        assertFalse(Game.shows("Yo"));
        assertEquals(0, saved().length);
    }

    @Test
    void job6_dragSnapsSavesAndNeverLandsOnAnotherButton() throws Exception {
        class_310 mc = Game.start();
        Game.addCommand("A", "say a", 0);
        Game.addCommand("B", "say b", 0);
        Game.click("Edit Mode: Off");
        // A sits in the first cell (20, 84); dropped near column 2, row 2 it snaps to (272, 144).
        Game.drag(30, 90, 292, 145);
        assertEquals(List.of(272, 144), List.of(saved()[0].x, saved()[0].y));
        assertInstanceOf(AdminHelperScreen.class, mc.field_1755);
        // A drag in edit mode moves the button without sending its command or leaving the menu.
        assertTrue(Game.sent().isEmpty());
        // B's cell is taken: A stays where it was.
        Game.drag(282, 150, 156, 90);
        // B was auto-placed in the second cell, (146, 84); dropping A there leaves A's saved
        // position unchanged.
        assertEquals(List.of(272, 144), List.of(saved()[0].x, saved()[0].y));
    }

    @Test
    void job7_foldersHoldTheirCommands() throws Exception {
        Game.start();
        Game.key(Game.G);
        Game.click("Add Folder");
        Game.click(480, 250);
        Game.type("Tools");
        Game.click("Save");
        Game.click("Tools");
        assertTrue(Game.shows("› Tools"));
        Game.addCommand("Hi", "say hi", 0);
        // The folder is entry 0 in the file; a command added while inside it takes the folder's
        // name as its category.
        assertEquals("Tools", saved()[1].category);
        Game.click("Back");
        assertTrue(Game.shows("Tools") && !Game.shows("Hi"));
        Game.click("Edit Mode: Off");
        Game.click("Tools");
        Game.click(480, 250);
        for (int i = 0; i < 5; i++) Game.key(259);
        Game.type("Kit");
        Game.click("Save");
        Game.click("Edit Mode: On");
        Game.click("Kit");
        // Hi still shows inside Kit, so a rename carries the folder's commands along.
        assertTrue(Game.shows("Hi"));
        Game.click("Back");
        Game.click("Edit Mode: Off");
        Game.click("Kit");
        Game.click("Delete");
        // Deleting the folder removed its command too, leaving the file empty.
        assertEquals(0, saved().length);
        assertTrue(Game.shows("No commands here yet"));
    }

    @Test
    void job8_quickKeySendsOncePerPressInGameOnly() throws Exception {
        class_310 mc = Game.start();
        Game.addCommand("Hi", "say hi", 'K');
        Game.key(Game.G);
        // addCommand leaves the menu open, so the G above closed it; K is now held in game over
        // three ticks.
        mc.keyPress('K');
        mc.tick();
        mc.tick();
        mc.tick();
        mc.keyRelease('K');
        mc.tick();
        Game.key('K');
        // The hold sent once and the second press once more.
        assertEquals(List.of("say hi", "say hi"), Game.sent());
        Game.key(Game.G);
        Game.key('K');
        assertEquals(2, Game.sent().size());
    }

    @Test
    void job9_playersListSortsSearchesAndScrolls() throws Exception {
        String[] players = new String[24];
        for (int i = 0; i < 20; i++) players[i] = "p" + (10 + i);
        System.arraycopy(new String[] {"bob", "ExamplePlayer", "Alice", "carl"}, 0, players, 20, 4);
        class_310 mc = Game.start(players);
        Game.key(Game.G);
        Game.click("Players");
        // ExamplePlayer comes first, in a colour of its own, ahead of Admin; the rest sort
        // ignoring case, so Alice precedes bob.
        assertEquals(List.of("ExamplePlayer", "Admin", "Alice", "bob", "carl", "p10"), names().subList(0, 6));
        assertEquals(0xFFFFD700, Game.at("ExamplePlayer").color());
        Game.click(400, 62);
        // CA finds only carl, so search ignores case; adding z then finds nobody.
        Game.type("CA");
        mc.tick();
        assertEquals(List.of("carl"), names());
        Game.type("z");
        mc.tick();
        assertTrue(Game.shows("No players"));
        Game.key(259);
        Game.key(259);
        Game.key(259);
        mc.scroll(400, 300, -1);
        // Admin is the second row, 76 + 24, with its text 7 below the row top; one notch down
        // scrolls 14 pixels.
        assertEquals(76 + 24 + 7 - 14, Game.at("Admin").y());
    }

    @Test
    void job10_starMakesAFavourite() throws Exception {
        class_310 mc = Game.start("Bob", "Zed");
        Game.key(Game.G);
        Game.click("Players");
        // The star column is x 28; 76 + 48 + 11 falls in the third row, Zed's.
        Game.click(28, 76 + 48 + 11);
        mc.tick();
        assertEquals(List.of("Zed", "Admin", "Bob"), names());
        assertTrue(Game.shows("★") && Game.file("adminhelper_favorites.json").contains("\"zed\""));
        Game.click(28, 76 + 11);
        mc.tick();
        assertEquals(List.of("Admin", "Bob", "Zed"), names());
        assertFalse(Game.file("adminhelper_favorites.json").contains("zed"));
    }

    @Test
    void job11_teleportButtons() throws Exception {
        Game.start("Steve");
        Game.key(Game.G);
        Game.click("Players");
        // Steve is in the second row; the two buttons teleport Admin to Steve and Steve to Admin.
        Game.click(908, 76 + 24 + 11);
        Game.click(930, 76 + 24 + 11);
        assertEquals(List.of("tp Admin Steve", "tp Steve Admin"), Game.sent());
    }

    @Test
    void job12_settingsAreSavedAtOnceAndDrawn() throws Exception {
        class_310 mc = Game.start();
        Game.key(Game.G);
        // 929,31 opens the settings; the next clicks pick a swatch, turn blur on and set full
        // opacity.
        Game.click(929, 31);
        Game.click(394, 217);
        Game.click("Blur: Off");
        Game.click(491, 298);
        // Every change is written at once, before Done; 11534368 is 0xB00020.
        assertEquals("{\"menuAccentColor\":11534368,\"opacity\":1.0,\"blurEnabled\":true}",
                Game.file("adminhelper_settings.json").replaceAll("\\s", ""));
        Game.click("Done");
        assertEquals(0xFFB00020, mc.frame(1).image().getRGB(480, 300));
        Game.click(929, 31);
        Game.click("Reset");
        // Reset writes the defaults straight away; 1052692 is 0x101014.
        assertEquals("{\"menuAccentColor\":1052692,\"opacity\":0.55,\"blurEnabled\":false}",
                Game.file("adminhelper_settings.json").replaceAll("\\s", ""));
    }

    @Test
    void job13_everythingIsBackAfterARestart() throws Throwable {
        Game.start("Bob");
        Game.addCommand("Hi", "say hi", 'K');
        Game.click("Edit Mode: Off");
        // Moves Hi to (272, 144), stars Bob in row one and turns blur on, all to be checked after
        // the restart.
        Game.drag(30, 90, 282, 150);
        Game.click("Players");
        Game.click(28, 76 + 24 + 11);
        Game.click(929, 31);
        Game.click("Blur: Off");
        // The fresh class loader starts Game with a null dir, so the folder is passed through a
        // system property.
        System.setProperty("adminhelper.test.dir", Game.dir.toString());
        FreshGame.run(JobsTest.class.getName(), "restarted");
    }

    /**
     * Not annotated as a test: FreshGame.run calls it in a new game, which must read everything
     * back from the files.
     */
    void restarted() throws Exception {
        Game.dir = Path.of(System.getProperty("adminhelper.test.dir"));
        Game.start("Bob");
        CommandEntry entry = CommandConfigManager.getCommands().get(0);
        assertEquals(List.of("Hi", 272, 144, 75, ""), List.of(entry.name, entry.x, entry.y, entry.keyCode, entry.category));
        assertTrue(PlayerFavoritesManager.isFavorite("Bob") && VisualSettings.blurEnabled);
        Game.key('K');
        assertEquals(List.of("say hi"), Game.sent());
    }

    @Test
    void job14_dataGenerationRunsAndMakesNothing() throws Exception {
        Path dir = Game.folder();
        // The datagen run must register the generator entrypoint and write nothing into the game
        // folder.
        Launcher.main(new String[] {"--datagen", "--gameDir", dir.toString()});
        assertInstanceOf(AdminHelperDataGenerator.class, Launcher.entrypoints("fabric-datagen").get(0));
        try (var files = Files.list(dir)) {
            assertEquals(0, files.count());
        }
    }
}
