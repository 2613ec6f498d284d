/*
 * Checks finer screen rules through the running game, and GuiUtil's shapes by drawing straight
 * onto small canvases: grid placement and snapping, quick keys, player order and scroll limits,
 * key capture, slash trimming and drawn pixels. Each test runs in a fresh game through FreshGame.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.gui.screen.AddEditCommandScreen;
import com.example.gui.widget.GuiUtil;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The rules under the jobs on the screens: the grid, the quick keys, the players list, the forms and the shapes. */
@ExtendWith(FreshGame.class)
class ScreenRulesTest {

    /**
     * One saved command as JSON, its id reused as name and in the command, with extra fields
     * appended raw.
     */
    static String entry(String id, String extra) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"command\":\"say " + id + "\"" + extra + "}";
    }

    /** With these saved entries A, B and C: the top-left corners of their buttons, from where their labels are drawn. */
    static List<Integer> buttons(String a, String b, String c) throws Exception {
        Game.folder(JobsTest.COMMANDS, "[" + entry("A", a) + "," + entry("B", b) + "," + entry("C", c) + "]");
        Game.start();
        Game.key(Game.G);
        // Labels are drawn 57 right of and 8 below a button's corner, so subtracting gives the
        // corner.
        return Stream.of("A", "B", "C").map(Game::at).flatMap(t -> Stream.of(t.x() - 57, t.y() - 8)).toList();
    }

    @Test
    void autoPlacementSkipsTakenCells() throws Exception {
        // A keeps its saved first cell; B and C, with no position, take the next free cells, 126
        // apart.
        assertEquals(List.of(20, 84, 146, 84, 272, 84), buttons(",\"x\":20,\"y\":84", "", ""));
    }

    @Test
    void savedPositionsSnapAndStayInsideThePanel() throws Exception {
        // 5000 clamps to the last cell (820, 496) and -50 to the first; (210, 98) snaps to the
        // nearest cell, (272, 84), being 62 from 272 against 64 from 146.
        assertEquals(List.of(820, 496, 20, 84, 272, 84),
                buttons(",\"x\":5000,\"y\":5000", ",\"x\":-50,\"y\":-50", ",\"x\":210,\"y\":98"));
    }

    @Test
    void quickKeysSkipFoldersAndFireTheFirstOfTwoOnOneKey() throws Exception {
        // The folder F is skipped though it has key K; A and B share K and only A, the first,
        // sends.
        Game.folder(JobsTest.COMMANDS, "[" + entry("F", ",\"keyCode\":75,\"folder\":true") + "," + entry("A", ",\"keyCode\":75") + ","
                + entry("B", ",\"keyCode\":75") + "]");
        Game.start();
        Game.key('K');
        assertEquals(List.of("say A"), Game.sent());
    }

    @Test
    void priorityPlayerAndFavouritesMatchInAnyCase() throws Exception {
        Game.folder("adminhelper_favorites.json", "[\"bob\"]");
        Game.start("carl", "BOB", "exampleplayer");
        Game.key(Game.G);
        Game.click("Players");
        // The favourite bob matches BOB and the priority name matches in lower case, both ahead of
        // the rest.
        assertEquals(List.of("exampleplayer", "BOB", "Admin", "carl"), JobsTest.names());
        assertEquals(0xFFFFD700, Game.at("exampleplayer").color());
    }

    @Test
    void playersListScrollsNoFurtherThanItsEnds() throws Exception {
        String[] players = new String[30];
        for (int i = 0; i < players.length; i++) players[i] = "p" + (10 + i);
        class_310 mc = Game.start(players);
        Game.key(Game.G);
        Game.click("Players");
        mc.scroll(400, 300, 5);
        assertEquals(76 + 7, Game.at("Admin").y());
        mc.scroll(5, 300, -1);
        assertEquals(76 + 7, Game.at("Admin").y());
        // 31 rows of 24 pixels in 444 visible: the list scrolls 300 at most.
        mc.scroll(400, 300, -100);
        assertEquals(76 + 30 * 24 - 300 + 7, Game.at("p39").y());
    }

    @Test
    void keyCaptureEscapeCancelsDeleteAndBackspaceClear() throws Exception {
        class_310 mc = Game.start();
        Game.addCommand("Hi", "say hi", 'K');
        Game.click("Edit Mode: Off");
        Game.click("Hi");
        // Clicking the key label starts capture; 256 ends it without closing the form, so K is
        // still set.
        Game.click("K");
        Game.key(256);
        assertInstanceOf(AddEditCommandScreen.class, mc.field_1755);
        Game.click("K");
        // 261 clears the key to No key; J is then captured and 259 clears it too, so -1 is saved.
        Game.key(261);
        Game.click("No key");
        Game.key('J');
        Game.click("J");
        Game.key(259);
        assertTrue(Game.shows("No key"));
        Game.click("Save");
        assertEquals(-1, JobsTest.saved()[0].keyCode);
    }

    @Test
    void onlyOneLeadingSlashIsDropped() throws Exception {
        Game.start();
        Game.addCommand("S", "//say hi", 0);
        assertEquals("/say hi", JobsTest.saved()[0].command);
    }

    @Test
    void selectedSwatchShowsItsColourInsideAWhiteRingAndTheSliderRounds() throws Exception {
        class_310 mc = Game.start();
        Game.key(Game.G);
        Game.click("Add Command");
        BufferedImage form = mc.frame(1).image();
        // The selected swatch keeps its colour at x 403, with a white ring 10 pixels left of it.
        assertEquals(List.of(0xFFB00020, 0xFFFFFFFF), List.of(form.getRGB(403, 289), form.getRGB(393, 289)));
        Game.key(256);
        Game.click(929, 31);
        assertTrue(Game.shows("Transparency: 45%"));
        BufferedImage settings = mc.frame(1).image();
        assertEquals(List.of(0xFF101014, 0xFFFFFFFF), List.of(settings.getRGB(359, 298), settings.getRGB(349, 298)));
    }

    @Test
    void roundedButtonWithNoFillIsOnlyARing() {
        class_332 context = new class_332(20, 20);
        GuiUtil.drawRoundedButton(context, 0, 0, 20, 20, 4, 0, 0xFFFFD700);
        GuiUtil.drawRoundedButton(context, 0, 0, 10, 10, 3, 0xFF112233, 0xFFFFFFFF);
        BufferedImage image = context.image();
        // For the 20 by 20 ring of radius 4, the last row insets 2 pixels, leaving (19, 19) clear,
        // and (15, 15) is inside with no fill; the 10 by 10 button fills (5, 5) and rings (9, 5).
        assertEquals(List.of(0xFFFFD700, 0xFFFFD700, 0, 0, 0xFF112233, 0xFFFFFFFF),
                List.of(image.getRGB(15, 0), image.getRGB(0, 15), image.getRGB(15, 15), image.getRGB(19, 19), image.getRGB(5, 5), image.getRGB(9, 5)));
    }

    @Test
    void triangleFillsItsInsideOnly() {
        class_332 context = new class_332(12, 12);
        GuiUtil.fillTriangle(context, 0, 0, 10, 5, 0, 10, 0xFFFFFFFF);
        BufferedImage image = context.image();
        // Row 1 spans x 0 to 3, so (8, 1) is out; row 5 spans 0 to 9; row 11 lies below the bottom
        // at 10.
        assertEquals(List.of(0xFFFFFFFF, 0xFFFFFFFF, 0, 0), List.of(image.getRGB(1, 1), image.getRGB(8, 5), image.getRGB(8, 1), image.getRGB(1, 11)));
    }
}
