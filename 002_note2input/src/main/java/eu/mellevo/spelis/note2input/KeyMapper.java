/*
 * Holds down at most one key binding while a loud, validly pitched note that has a mapping is
 * heard, and lets it go otherwise. After each client tick, update reads pitch, validity and
 * loudness from the audio input and looks up the binding for that note name. It then passes the
 * result to handleBindingChange, which swaps the held binding. activeBinding is the only state,
 * and getActiveBinding exposes it for display.
 */
package eu.mellevo.spelis.note2input;

import eu.mellevo.spelis.note2input.config.ConfigManager;
import eu.mellevo.spelis.note2input.io.AudioManager;
import eu.mellevo.spelis.note2input.util.Note;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;

public class KeyMapper {
    private final class_310 client = class_310.method_1551();
    private class_304 activeBinding = null;

    /**
     * Each call adds another tick listener. The lambda's client parameter is unused because update
     * reads the field.
     */
    public void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> update());
    }

    private void update() {
        // Letting go here keeps a key from staying held after the mod is disabled or input goes
        // away.
        if (!ConfigManager.get().enable || client.field_1724 == null || AudioManager.audioInput == null) {
            releaseActive();
            return;
        }

        double midi = AudioManager.audioInput.getCurrentMidi();
        boolean valid = AudioManager.audioInput.getCurrentMidiValidity();
        double loudness = AudioManager.audioInput.getCurrentLoudness();
        class_304 newBinding = null;

        // Only trigger if loudness exceeds threshold
        if (midi > 0 && loudness > ConfigManager.get().loudnessThreshold && valid) {
            String note = Note.midiToNoteName(midi);
            newBinding = ConfigManager.getKeyBinding(note);
        }

        handleBindingChange(newBinding);
    }

    private void handleBindingChange(class_304 newBinding) {
        // This compares references, so the same binding stays held without being pressed again.
        if (newBinding == activeBinding) return;

        // release previous
        if (activeBinding != null) {
            // The old binding is released before the new one is pressed, so two are never held
            // together.
            activeBinding.method_23481(false);
        }

        // press new
        activeBinding = newBinding;
        if (activeBinding != null) {
            activeBinding.method_23481(true);
        }
    }

    private void releaseActive() {
        if (activeBinding != null) {
            activeBinding.method_23481(false);
            activeBinding = null;
        }
    }

    public class_304 getActiveBinding() {
        return activeBinding;
    }
}
