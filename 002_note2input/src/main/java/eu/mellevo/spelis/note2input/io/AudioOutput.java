/*
 * restart reopens the configured output device in the input's format, and play writes the bytes
 * that the input thread hands it. Both methods are synchronized on this object, so a write never
 * overlaps a close and reopen.
 */
package eu.mellevo.spelis.note2input.io;

import eu.mellevo.spelis.note2input.config.ConfigManager;

import java.util.List;

import javax.sound.sampled.SourceDataLine;

/**
 * Plays what the audio input hands on, on the chosen output device.
 */
public class AudioOutput {
    private SourceDataLine line;
    private String activeDeviceName = "";
    private boolean warned;

    public static List<String> getOutputDeviceNames() {
        return AudioManager.deviceNames(SourceDataLine.class);
    }

    public synchronized void restart() {
        if (line != null) line.close();
        line = null;
        activeDeviceName = ConfigManager.get().selectedOutput;
        try {
            line = (SourceDataLine) AudioManager.getLine(SourceDataLine.class, activeDeviceName);
            line.open(AudioInput.FORMAT);
            line.start();
        } catch (Exception e) {
            // Clears a line that was obtained but failed to open or start, so play drops data
            // instead of writing to it.
            line = null;
            if (!warned) System.err.println("[note2input] No audio output could be opened: " + e.getMessage());
            warned = true;
        }
    }

    public synchronized void play(byte[] data, int length) {
        // SourceDataLine.write blocks until every byte is queued, so the input thread waits on the
        // output.
        if (line != null) line.write(data, 0, length);
    }

    public String getActiveDeviceName() {
        return activeDeviceName;
    }
}
