/*
 * Checks the rules under the menu jobs without driving the screens: which command strings count as
 * dangerous, how commands and settings are written and read back, what missing, empty or broken
 * files give, and how the panel colour is derived. Each test runs in a freshly loaded game through
 * FreshGame.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.config.CommandConfigManager;
import com.example.config.CommandEntry;
import com.example.config.CommandSafety;
import com.example.config.VisualSettings;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The rules under the jobs: which commands ask first, and what the config files hold. */
@ExtendWith(FreshGame.class)
class ConfigRulesTest {

    /**
     * Every field the commands file stores, as one list, so a single assertEquals compares a whole
     * entry.
     */
    static List<Object> fields(CommandEntry e) {
        return List.of(e.id, e.name, e.command, e.colorArgb, e.x, e.y, e.keyCode, e.category);
    }

    @Test
    void safetyMatchesWholeWordsWhateverTheSlashOrCase() {
        // Leading spaces, the slash and case are ignored, and ban-ip or a ban as a later word
        // count too.
        assertTrue(CommandSafety.isDangerous("  /BAN Griefer"));
        assertTrue(CommandSafety.isDangerous("ban-ip 10.0.0.1"));
        assertTrue(CommandSafety.isDangerous("unban ban"));
        // Banner only contains ban, so words match whole.
        assertFalse(CommandSafety.isDangerous("say banner"));
        assertFalse(CommandSafety.isDangerous("time set day"));
    }

    @Test
    void safetyFlagsEveryoneSelectorsAndPassesNothing() {
        assertTrue(CommandSafety.isDangerous("tp @a 0 64 0"));
        assertTrue(CommandSafety.isDangerous("tell @e hi"));
        assertFalse(CommandSafety.isDangerous(null));
        assertFalse(CommandSafety.isDangerous(""));
    }

    @Test
    void savedCommandsAreReadBack() throws Exception {
        Game.folder();
        CommandEntry entry = new CommandEntry("Hi", "say hi", 0xFF112233);
        entry.x = 5;
        entry.y = 6;
        entry.keyCode = 75;
        entry.category = "F";
        CommandConfigManager.add(entry);
        // Comparing after a reload holds only if every field survived the write and the read.
        CommandConfigManager.load();
        assertEquals(fields(entry), fields(CommandConfigManager.getCommands().get(0)));
    }

    @Test
    void missingKeyMeansNoKeyAndNullCategoryTheRoot() throws Exception {
        // There is no load call here: a fresh game is expected to read the file on the first
        // getCommands.
        Game.folder(JobsTest.COMMANDS, "[{\"id\":\"a\",\"name\":\"A\",\"command\":\"x\",\"category\":null},"
                + "{\"id\":\"b\",\"name\":\"B\",\"command\":\"y\",\"keyCode\":0}]");
        List<CommandEntry> commands = CommandConfigManager.getCommands();
        // A missing keyCode and a keyCode of 0 both read as -1, no key; a null category reads as
        // the root, the empty string.
        assertEquals(List.of(-1, "", -1, ""),
                List.of(commands.get(0).keyCode, commands.get(0).category, commands.get(1).keyCode, commands.get(1).category));
    }

    @Test
    void emptyOrMissingFileGivesNoCommands() throws Exception {
        Game.folder(JobsTest.COMMANDS, "");
        assertTrue(CommandConfigManager.getCommands().isEmpty());
        CommandConfigManager.add(new CommandEntry("Hi", "say hi", 0));
        // Deleting the file and reloading must empty the list rather than keep the entry added
        // before.
        Files.delete(Game.config(JobsTest.COMMANDS));
        CommandConfigManager.load();
        assertTrue(CommandConfigManager.getCommands().isEmpty());
    }

    @Test
    void brokenFilesReadAsEmptyAndTheGameStillStarts() throws Exception {
        // Both files are cut off mid-JSON; with no readable favourites Bob is not pinned, so the
        // list stays alphabetical.
        Game.folder(JobsTest.COMMANDS, "[{\"name\": \"Day\"", "adminhelper_favorites.json", "[\"bob\",");
        class_310 mc = Game.start("Bob");
        Game.key(Game.G);
        assertTrue(Game.shows("No commands here yet"));
        Game.click("Players");
        mc.tick();
        assertEquals(List.of("Admin", "Bob"), JobsTest.names());
    }

    @Test
    void removeByCategoryRemovesThatFolderOnly() throws Exception {
        Game.folder();
        // Each entry is named after its category, F twice, so the names left show what was removed
        // and that order is kept.
        for (String category : new String[] {"F", "", "G", "F"}) {
            CommandEntry entry = new CommandEntry(category, "say", 0);
            entry.category = category;
            CommandConfigManager.add(entry);
        }
        CommandConfigManager.removeByCategory("F");
        CommandConfigManager.load();
        assertEquals(List.of("", "G"), CommandConfigManager.getCommands().stream().map(e -> e.name).toList());
    }

    @Test
    void panelColourTakesItsAlphaFromOpacity() throws Exception {
        Game.folder();
        VisualSettings.menuAccentColor = 0x123456;
        VisualSettings.opacity = 1f;
        assertEquals(0xFF123456, VisualSettings.panelColor());
        VisualSettings.opacity = 0f;
        // At zero opacity the alpha is 38, not 0; the shift binds before the or.
        assertEquals(38 << 24 | 0x123456, VisualSettings.panelColor());
    }

    @Test
    void settingsFileAlphaIsMaskedAndOpacityClamped() throws Exception {
        // -15584170 is 0xFF123456 as a signed int, so loading drops its alpha byte, and an opacity
        // of 3.5 clamps to 1.
        Game.folder("adminhelper_settings.json", "{\"menuAccentColor\": -15584170, \"opacity\": 3.5}");
        VisualSettings.load();
        assertEquals(0x123456, VisualSettings.menuAccentColor);
        assertEquals(1f, VisualSettings.opacity);
    }
}
