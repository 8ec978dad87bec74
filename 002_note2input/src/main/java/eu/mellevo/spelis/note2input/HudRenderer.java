package eu.mellevo.spelis.note2input;

import eu.mellevo.spelis.note2input.config.Config;
import eu.mellevo.spelis.note2input.config.ConfigManager;
import eu.mellevo.spelis.note2input.io.AudioManager;
import eu.mellevo.spelis.note2input.util.MiscUtil;
import eu.mellevo.spelis.note2input.util.Note;
import eu.mellevo.spelis.note2input.util.UtilityKeybinds;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_9779;

/**
 * Draws the mod's HUD panel; the smoothing and timing fields carry over between frames, so one
 * instance must be reused for every render.
 */
public class HudRenderer {
    private float smoothedAlpha = 0f;
    private float attackIndicator = 0f; // 0 to 1 alpha for peak attack indicator
    private long lastTime = System.nanoTime();

    void render(class_332 drawContext, class_9779 tickCounter) {
        Config config = ConfigManager.get();
        if (!config.enable) return;

        class_310 client = class_310.method_1551();

        // Get raw MIDI value
        double midi = AudioManager.audioInput.getCurrentMidi();
        // At zero loudness, 20*log10 gives negative infinity, and that is the value passed on to
        // MiscUtil.normalizeDb.
        double loudness = AudioManager.audioInput.getCurrentLoudness();

        // Loudness -> dB via formula: dB = 20*log10(loudness)
        double db = 20 * Math.log10(loudness);

        // Normalize with helper
        float targetAlpha = MiscUtil.normalizeDb(db);

        // Smooth for UI
        smoothedAlpha = smoothedAlpha * 0.85f + targetAlpha * 0.15f;

        // Store peak as highest current loudness (instant follow)
        attackIndicator = Math.max((float)loudness, attackIndicator * 0.9f); // slow decay smoothing

        // Apply look input scaled by the time since the last frame
        long now = System.nanoTime();
        float deltaSeconds = (now - lastTime) / 1_000_000_000f;
        lastTime = now;
        // Look input runs from the render pass, so it is applied once per frame and scaled by the
        // time since the previous render.
        UtilityKeybinds.applyLookInput(client, deltaSeconds);

        // === HUD rendering ===
        int x = 10;
        int y = 10;

        // The bars are 140 wide, so the panel is 164 wide from x-4 to x+160, which leaves padding
        // around the bars.
        int width = 160;
        // background height
        int height = 39;

        // background (Note line, Key line, loudness bar, attack bar)
        drawContext.method_25294(x - 4, y - 4, x + width, y + height, 0x88000000);

        // Note name
        String noteName = AudioManager.audioInput.getCurrentMidiValidity() ?
                Note.midiToNoteName(midi) : "Unknown";

        int color = getNoteColor(noteName, AudioManager.audioInput.getCurrentMidiValidity());

        drawContext.method_51433(client.field_1772, "Note: " + noteName, x, y, color, true);

        // Show current key
        class_304 currentKey = Main.getKeyMapper().getActiveBinding();
        // This is null while no note key is held, and the key line is then left blank.
        if (currentKey != null) {
            drawContext.method_51439(client.field_1772, class_2561.method_43471(currentKey.method_1431()), x, y + 11, 0xFFAAAAAA, false);
        }

        // Loudness bar (green -> red with threshold highlight)
        drawLoudnessBar(drawContext, x, y + 25, loudness);

        // Attack indicator bar (yellow)
        int attackWidth = (int)(140 * attackIndicator);
        // This bar sits 6 to 4 pixels above the panel's bottom edge (y+33 to y+35), just below the
        // loudness bar at y+25 to y+31.
        drawContext.method_25294(x, y + height - 6, x + attackWidth, y + height - 4, 0xAAFFFF00);
    }

    private int getNoteColor(String noteName, boolean valid) {
        if (!valid) return 0xFFFFFFFF;
        // Only the first letter is checked, so a note with an accidental takes the color of its
        // letter.
        return switch (noteName.charAt(0)) {
            case 'A' -> 0xFF5555FF; // blue
            case 'C' -> 0xFFFF5555; // red
            case 'B' -> 0xFFFF55FF; // magenta
            case 'D' -> 0xFFFFAA00; // orange
            case 'E' -> 0xFFFFFF55; // yellow
            case 'F' -> 0xFF55FF55; // green
            case 'G' -> 0xFF55FFFF; // aqua
            default -> 0xFFFFFFFF;
        };
    }

    private void drawLoudnessBar(class_332 context, int x, int y, double loudness) {
        Config config = ConfigManager.get();
        // The clamp to 0..1 keeps a loud signal from drawing past the 140-pixel track.
        double clamped = class_3532.method_15350(loudness, 0.0, 1.0);
        int barWidth = (int)(140 * clamped);

        // Background
        context.method_25294(x, y, x + 140, y + 6, 0xFF333333);

        // Gradient fill (green -> yellow -> red)
        int argb;
        // A two-part ramp where red rises from 0 to 255 over the lower half and green then falls
        // from 255 to 0. For example, 0.25 gives r=127, g=255, and 0.75 gives r=255, g=127.
        if (clamped <= 0.5) {
            int g = 255;
            int r = (int)(255 * (clamped * 2));
            argb = 0xFF000000 | (r << 16) | (g << 8);
        } else {
            int r = 255;
            int g = (int)((1 - clamped) * 2 * 255);
            argb = 0xFF000000 | (r << 16) | (g << 8);
        }
        context.method_25294(x, y, x + barWidth, y + 6, argb);

        // Threshold tick
        double threshold = class_3532.method_15350(config.loudnessThreshold, 0.0, 1.0);
        // With the default threshold of 0.02, the tick lands at x+2 (140*0.02 = 2.8, truncated).
        int tx = x + (int)(140 * threshold);
        int tickColor = 0xFFFFFFFF; // white tick

        context.method_25294(tx, y, tx + 1, y + 6, tickColor);

        // Highlight the filled bar if the threshold is exceeded
        if (clamped >= threshold) {
            // translucent yellow, stronger the further loudness is above the threshold
            int alpha = (int)(Math.min(1.0, (clamped - threshold) / (1.0 - threshold)) * 120); // max translucency ~47%
            // Alpha scales with the distance between the threshold and 1. A threshold of 0.02 with
            // loudness 0.51 gives 0.5*120 = 60. With a threshold of 1 the ratio is 0/0, and
            // casting NaN gives alpha 0.
            int hColor = (alpha << 24) | 0xFFFF00; // yellow with alpha
            context.method_25294(x, y, x + barWidth, y + 6, hColor);
        }
    }
}
