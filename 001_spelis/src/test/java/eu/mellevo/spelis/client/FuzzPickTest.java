/*
 * Starts the game launcher's main class in a child JVM with this test's classpath, feeds it a
 * script on standard input and checks what it prints. The log echoes each command after "> " and
 * prints screens, toasts, chat, drawn items, tooltips, packets and inventories as tagged lines.
 * Each test asserts on substrings or regex captures of that text. Each test gets a fresh folder,
 * so no config file exists until a run writes one.
 */
package eu.mellevo.spelis.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays commands to the stand-in game with FuzzPick loaded, in a game folder of the test's own.
 */
class FuzzPickTest {
    /**
     * Joins, switches to creative, opens the picker with Left Alt and waits a tick for it to open.
     * It then types "diamond" and ticks once more before later commands.
     */
    private static final String PICK = "join\nmode creative\npress LEFT_ALT\ntick\ntype diamond\ntick\n";

    @TempDir
    Path dir;

    /**
     * Closing standard input ends the script. readAllBytes returns only when the child closes its
     * output, and standard error is never read.
     */
    private String play(String commands) throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main").directory(dir.toFile()).start();
        game.getOutputStream().write(commands.getBytes());
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes());
    }

    /**
     * Gives group 1 of every match in order, so the list reflects the drawing order.
     */
    private static List<String> drawn(String out, String regex) {
        return Pattern.compile(regex).matcher(out).results().map(match -> match.group(1)).toList();
    }

    private String config() throws Exception {
        return Files.readString(dir.resolve("run/config/fuzzpick.json"));
    }

    @Test
    void openKeyOpensThePickerAtTheNextTickInCreativeOnly() throws Exception {
        // The first Alt press is made in survival and must only show the warning toast. The
        // second, after switching to creative, opens the Fuzzzz screen on the following tick.
        String out = play("join\npress LEFT_ALT\ntick\nmode creative\npress LEFT_ALT\ntick\n");
        assertTrue(out.contains("tick\n[toast] FuzzPick - Warning / This functionality is Creative mode only!\n> mode"));
        assertTrue(out.contains("LEFT_ALT\n> tick\n[screen] Fuzzzz"));
    }

    @Test
    void welcomesOnlyOnTheFirstJoin() throws Exception {
        assertTrue(play("join\n").contains("with the [Left Alt] key.\n[chat] [FuzzPick] To scroll through items in the picker, press [Tab] or [Shift Tab]"));
        assertTrue(config().contains("\"welcomed\": true"));
        // The second run reuses the same folder, whose saved welcomed flag suppresses the chat
        // message.
        assertFalse(play("join\n").contains("[chat]"));
    }

    @Test
    void searchDrawsTheItemsAboveTheThresholdBestFirst() throws Exception {
        String out = play(PICK + "render\n");
        // The y of 152 selects the result row. The list must match exactly, so no item below the
        // threshold may be drawn.
        assertEquals(List.of("Diamond", "Diamond Sword"), drawn(out, "item (.+) at \\d+,152"));
        assertTrue(out.contains("\"^\"") && out.contains("tooltip \"Diamond | Max stack: 64\""));
    }

    @Test
    void tabWrapsBothWaysAndHomeEndJump() throws Exception {
        String out = play(PICK + "press TAB\nrender\npress TAB\nrender\npress TAB shift\nrender\npress HOME\nrender\npress END\nrender\n");
        // Starting on Diamond: Tab gives Diamond Sword, Tab wraps to Diamond, Shift+Tab wraps back
        // to Diamond Sword, Home gives Diamond and End gives Diamond Sword.
        assertEquals(List.of("Diamond Sword", "Diamond", "Diamond Sword", "Diamond", "Diamond Sword"), drawn(out, "tooltip \"(.+) \\| Max"));
    }

    @Test
    void enterGivesAStackWithShiftToTheIntegratedServerAndNeverAirOrNothing() throws Exception {
        String out = play("join\nmode creative\npress LEFT_ALT\ntick\ntype bucket\ntick\npress ENTER shift\n"
                + "press LEFT_ALT\ntick\ntype air\ntick\npress ENTER\npress LEFT_ALT\ntick\ntype zzz\ntick\npress ENTER\ninv\n");
        // Only the bucket arrives, on the integrated server as a stack of 16. Air and the empty
        // search give nothing, and the client inventory stays empty.
        assertTrue(out.endsWith("ENTER\n[screen] none\n> inv\n[inv] client: empty\n[inv] server: slot 0: 16 Bucket;\n"));
    }

    @Test
    void enterOnAServerGivesOneToTheClientAndSendsSlot36() throws Exception {
        String out = play("join server\nmode creative\npress LEFT_ALT\ntick\ntype bucket\ntick\npress ENTER\ninv\n");
        // On a remote server the client holds one bucket in slot 0 while the class_2873 packet
        // names slot 36.
        assertTrue(out.endsWith("[packet] class_2873[slot=36, stack=1 Bucket]\n> inv\n[inv] client: slot 0: 1 Bucket;\n"));
    }

    @Test
    void openKeyClosesThePicker() throws Exception {
        assertTrue(play(PICK + "press LEFT_ALT\ntick\n").endsWith("LEFT_ALT\n[screen] none\n> tick\n"));
    }

    @Test
    void buttonsShowHelpAndOpenTheConfigScreen() throws Exception {
        // Rendering with the mouse over each button draws its tooltip at the mouse position.
        // Clicking the second button opens the config screen.
        String out = play(PICK + "render 12 12\nrender 32 12\nclick 32 12\n");
        assertTrue(out.contains("\"Enter: Give Item | Shift+Enter: Give Stack | Tab: Next Item | Shift+Tab: Previous Item | Home: First Item | End: Last Item\" at 12,12"));
        assertTrue(out.contains("\"Open Config Screen\" at 32,12") && out.endsWith("[screen] Fuzzy Config\n"));
    }

    @Test
    void savedThresholdIsWrittenAndUsedByTheNextSearch() throws Exception {
        // At a threshold of 0, Iron Sword is drawn, which the default threshold keeps out.
        assertTrue(play(PICK + "click 32 12\nset Fuzz Threshold = 0\nsave\ntype diamond\ntick\nrender\n").contains("item Iron Sword"));
        assertTrue(config().contains("\"fuzzThreshold\": 0"));
    }

    @Test
    void modMenuScreenWritesTheFileThatTheNextStartReads() throws Exception {
        // Edits the config from the mod list without joining a world. A second run of the game
        // then reads the saved file.
        play("config fuzzpick\nset Fuzz Threshold = 0\nsave\n");
        assertTrue(play(PICK + "render\n").contains("item Iron Sword"));
    }

    @Test
    void dataGeneratorCreatesAnEmptyPack() throws Exception {
        assertTrue(play("datagen\n").contains("fuzzpick: 1 pack(s), empty"));
    }
}
