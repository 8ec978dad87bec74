/*
 * Some tests start the game launcher in a child JVM in the temporary folder and assert on its log.
 * Others call AudioManager, ConfigManager, KeyMapper and Note directly in this JVM. The Config in
 * ConfigManager and the AudioManager fields are static there, so what one in-JVM test sets stays
 * set for the next. Microphone sound comes from WAV files written by tone and chosen with
 * SoundDevices.mic or the mic command.
 */
package eu.mellevo.spelis.note2input;

import static org.junit.jupiter.api.Assertions.*;

import eu.mellevo.spelis.note2input.config.ConfigManager;
import eu.mellevo.spelis.note2input.io.AudioInput;
import eu.mellevo.spelis.note2input.io.AudioManager;
import eu.mellevo.spelis.note2input.util.Note;

import java.io.ByteArrayInputStream;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;

import javax.sound.sampled.*;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.client.main.SoundDevices;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs are played to the stand-in game in a folder of the test's own; audio and key rules run in this JVM.
 */
class Note2InputTest {
    /**
     * Opens the note2input config screen with A mapped to jump and C# to sneak, and leaves it open
     * so callers can add more set lines before save.
     */
    private static final String MAP_A_AND_C_SHARP = "join\nconfig note2input\nset Key for A = key.jump\nset Key for C# = key.sneak\n";

    @TempDir
    Path dir;

    private String play(String commands) throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                "net.minecraft.client.main.Main").directory(dir.toFile()).start();
        game.getOutputStream().write(commands.getBytes());
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes());
    }

    /** One second of a sine tone, 16 bit mono. */
    private Path tone(double hertz, int rate) throws Exception {
        // Two bytes per sample for one second, low byte first, to match the little-endian format
        // given to AudioSystem.write.
        byte[] data = new byte[rate * 2];
        for (int i = 0; i < rate; i++) {
            // A peak of 12000 is about 0.366 of full scale, so the RMS loudness is about 0.26 at
            // gain 1 and 0.52 at gain 2.
            short sample = (short) (12000 * Math.sin(2 * Math.PI * hertz * i / rate));
            data[2 * i] = (byte) sample;
            data[2 * i + 1] = (byte) (sample >> 8);
        }
        // The name comes from the double, for example 440.0.wav, and the absolute path is handed
        // to the game.
        Path file = dir.resolve(hertz + ".wav").toAbsolutePath();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), new AudioFormat(rate, 16, 1, true, false), rate), AudioFileFormat.Type.WAVE, file.toFile());
        return file;
    }

    @Test
    void measuresThePitchAndLoudnessOfTheMicrophoneAfterGain() throws Exception {
        // The microphone must point at the file before startAll opens it.
        SoundDevices.mic(tone(440, 44100).toString());
        AudioManager.startAll();
        Thread.sleep(400);
        AudioInput input = AudioManager.audioInput;
        assertTrue(input.getCurrentMidiValidity());
        // 440 Hz is MIDI 69; the tolerance covers the interpolated lag.
        assertEquals(69, input.getCurrentMidi(), 0.5);
        assertEquals(0.26, input.getCurrentLoudness(), 0.02);
        // The shared Config is changed in place and the reader fetches it every window, so the
        // gain applies without a restart.
        ConfigManager.get().gain = 2;
        Thread.sleep(300);
        assertEquals(0.52, input.getCurrentLoudness(), 0.04);
        // With the microphone off, the reader must stop reporting a valid pitch.
        SoundDevices.mic("off");
        Thread.sleep(300);
        assertFalse(input.getCurrentMidiValidity());
    }

    @Test
    void heardNotesHoldTheirKeysOneAtATimeShowOnTheHudAndFeedBack() throws Exception {
        // Plays A at 44100 Hz, then C# at 22050 Hz, then nothing. The two sound commands, 10
        // silent ticks apart, report the frames played.
        String out = play(MAP_A_AND_C_SHARP + "save\nmic " + tone(440, 44100) + "\ntick 20\nrender\nmic " + tone(554.37, 22050)
                + "\ntick 10\nmic off\ntick 20\nrender\nsound\ntick 10\nsound\n");
        assertTrue(out.contains("\"Note: A\" at 10,10 #ff5555ff\n[draw] text \"key.jump\""));
        // Moving from A to C# releases jump before sneak goes down, so one mapped key is held at a
        // time.
        assertTrue(out.contains("[key] key.jump up\n[key] key.sneak down\n"));
        // Once the microphone is off the note reads Unknown, drawn in white instead of the colour
        // used for a heard note.
        assertTrue(out.contains("[key] key.sneak up\n> render\n[draw] fill 6,6 to 170,49 #88000000\n[draw] text \"Note: Unknown\" at 10,10 #ffffffff\n[draw] fill"));
        List<Long> frames = Pattern.compile("played (\\d+)").matcher(out).results().map(match -> Long.valueOf(match.group(1))).toList();
        // More than 44100 frames were fed back, and the count does not grow during the silent
        // ticks.
        assertTrue(frames.get(0) > 44100);
        assertEquals(frames.get(0), frames.get(1));
    }

    @Test
    void keyMapperReleasesItsKeyWhenDisabledOrWithoutPlayerAndMapsKnownBindingsOnly() {
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_746(UUID.randomUUID());
        ConfigManager.get().noteToKeyName.putAll(Map.of("A", "key.jump", "B", "key.unknown"));
        // This subclass is never restarted, so no microphone is opened, and it always reports MIDI
        // 69 (A) at loudness 0.5.
        AudioManager.audioInput = new AudioInput() {
            public double getCurrentMidi() { return 69; }
            public double getCurrentLoudness() { return 0.5; }
            public boolean getCurrentMidiValidity() { return true; }
        };
        new KeyMapper().register();
        // Calls every END_CLIENT_TICK listener directly, as the game would at the end of a tick.
        Runnable tick = () -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
        class_304 jump = ConfigManager.getKeyBinding("A");
        // B maps to a translation key that no binding has, and C has no mapping; both give null.
        assertNull(ConfigManager.getKeyBinding("B"));
        assertNull(ConfigManager.getKeyBinding("C"));
        tick.run();
        assertTrue(jump.method_1434());
        ConfigManager.get().enable = false;
        tick.run();
        assertFalse(jump.method_1434());
        ConfigManager.get().enable = true;
        // Re-enabled, this tick presses jump again, so the release that follows comes only from
        // field_1724 being null.
        tick.run();
        client.field_1724 = null;
        tick.run();
        assertFalse(jump.method_1434());
    }

    @Test
    void notesAreNamedByTheNearestSemitone() {
        // 60.4 rounds down to 60, C, and 71.6 rounds up to 72, also C.
        assertEquals(List.of("A", "C#", "C", "C"), List.of(Note.midiToNoteName(69), Note.midiToNoteName(61), Note.midiToNoteName(60.4), Note.midiToNoteName(71.6)));
    }

    @Test
    void arrowKeysTurnThePlayerByTheTimeBetweenFrames() throws Exception {
        var look = Pattern.compile("yaw (\\S+) pitch (\\S+)").matcher(play("join\nrender\nhold LEFT\nhold DOWN\ntick 10\nrender\nlook\n"));
        assertTrue(look.find());
        double yaw = Double.parseDouble(look.group(1));
        // The yaw ends between -0.6 and -0.49, and the pitch has the same size with the opposite
        // sign.
        assertTrue(yaw < -.49 && yaw > -.6, "yaw " + yaw);
        assertEquals(-yaw, Double.parseDouble(look.group(2)), 0.01);
    }

    @Test
    void configDefaultsAreWrittenAndSavedValuesReadAtTheNextStartAndDisablingHidesTheHud() throws Exception {
        // An empty script still starts the mod, which writes the default file.
        play("");
        assertTrue(Files.readString(dir.resolve("run/config/note2input.json")).contains("\"enable\": true"));
        String out = play(MAP_A_AND_C_SHARP + "render\nset Enable = false\nsave\nrender\n");
        // The device entries show an empty value because the defaults name no device; the choices
        // come from the device lists.
        assertTrue(out.contains("\"Enable = true\"") && out.contains("Input threshold = 0.02") && out.contains("Feedback threshold = 0.02")
                && out.contains("Gain = 1.0") && out.contains("Input device =  (choices: [Stand-in microphone])")
                && out.contains("Output device =  (choices: [Stand-in speaker])") && out.endsWith("save\n[screen] none\n> render\n"));
        // A new run reads the file saved above: Enable stays false and the A mapping remains.
        out = play("config note2input\nrender\n");
        assertTrue(out.contains("Enable = false") && out.contains("Key for A = key.jump (choices: [key.forward"));
    }

    @Test
    void aDeviceChosenInTheConfigIsReopenedAtTheNextTick() throws Exception {
        String out = play(MAP_A_AND_C_SHARP + "set Input device = Stand-in microphone\nsave\ntick\nmic " + tone(440, 44100) + "\ntick 10\n");
        // Saving a device makes the next tick close and reopen the microphone line.
        assertTrue(out.contains("> tick\n[sound] Stand-in microphone line closed\n[sound] Stand-in microphone line opened"));
        assertTrue(out.contains("[key] key.jump down"));
    }

    @Test
    void dataGeneratorCreatesAnEmptyPack() throws Exception {
        assertTrue(play("datagen\n").contains("note2input: 1 pack(s), empty"));
    }
}
