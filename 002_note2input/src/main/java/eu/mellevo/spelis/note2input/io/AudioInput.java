/*
 * restart closes any open line, opens the configured microphone in 44.1 kHz 16-bit signed
 * little-endian mono and starts a daemon reader thread. The thread applies the config gain with
 * clipping to each window and publishes pitch as a fractional MIDI number, its validity and RMS
 * loudness. It does this through volatile fields that other threads read. A window louder than the
 * feedback threshold is also handed to AudioManager.audioOutput. An old thread stops at its next
 * read once restart replaces its line.
 */
package eu.mellevo.spelis.note2input.io;

import eu.mellevo.spelis.note2input.config.Config;
import eu.mellevo.spelis.note2input.config.ConfigManager;

import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.TargetDataLine;

/**
 * Reads the chosen microphone on a daemon thread and measures the loudness and pitch of each window of samples.
 */
public class AudioInput {
    /**
     * AudioManager.getLine and AudioOutput use this format too, so the gained bytes can be played
     * without conversion.
     */
    static final AudioFormat FORMAT = new AudioFormat(44100f, 16, 1, true, false);
    /**
     * 2048 samples is about 46 ms at 44100 Hz, and the largest lag of 883 leaves 1165 overlapping
     * samples.
     */
    private static final int WINDOW = 2048;

    private volatile TargetDataLine line;
    private String activeDeviceName = "";
    private boolean warned;
    private volatile double currentMidi;
    private volatile double currentLoudness;
    private volatile boolean currentMidiValidity;

    public static List<String> getInputDeviceNames() {
        return AudioManager.deviceNames(TargetDataLine.class);
    }

    public synchronized void restart() {
        if (line != null) line.close();
        line = null;
        currentLoudness = 0;
        currentMidiValidity = false;
        // This is read before opening, so getActiveDeviceName names the requested device even when
        // opening fails.
        activeDeviceName = ConfigManager.get().selectedMic;
        TargetDataLine opened;
        try {
            opened = (TargetDataLine) AudioManager.getLine(TargetDataLine.class, activeDeviceName);
            opened.open(FORMAT);
            opened.start();
        } catch (Exception e) {
            if (!warned) System.err.println("[note2input] No microphone could be opened: " + e.getMessage());
            warned = true;
            return;
        }
        // line is set only after a successful start, so a failed open leaves it null and starts no
        // thread.
        line = opened;
        Thread reader = new Thread(() -> listen(opened), "note2input audio input");
        reader.setDaemon(true);
        reader.start();
    }

    private void listen(TargetDataLine from) {
        byte[] buffer = new byte[WINDOW * 2];
        double[] samples = new double[WINDOW];
        // A short read ends the loop, and so does a line that no longer matches this thread's own
        // line after restart swapped it.
        while (from.read(buffer, 0, buffer.length) == buffer.length && line == from) {
            Config config = ConfigManager.get();
            double sum = 0;
            for (int i = 0; i < WINDOW; i++) {
                // Little-endian: the low byte is masked to 0..255 and the high byte is
                // sign-extended by the shift. For example, bytes 0x00, 0x40 give 16384, which is
                // 0.5 at gain 1 and 1.0 at gain 2.
                double sample = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8)) * config.gain / 32768.0;
                samples[i] = Math.max(-1, Math.min(1, sample));
                sum += samples[i] * samples[i];
                // The clipped sample is written back into the buffer, so the output plays the
                // gained signal, not the raw one.
                short amplified = (short) (samples[i] * 32767);
                buffer[2 * i] = (byte) amplified;
                buffer[2 * i + 1] = (byte) (amplified >> 8);
            }
            double frequency = detectFrequency(samples, FORMAT.getSampleRate());
            // MIDI 69 is 440 Hz and each doubling adds 12: 880 Hz gives 81 and 220 Hz gives 57.
            currentMidi = frequency > 0 ? 69 + 12 * Math.log(frequency / 440) / Math.log(2) : 0;
            currentMidiValidity = frequency > 0;
            currentLoudness = Math.sqrt(sum / WINDOW);
            if (currentLoudness > config.feedbackThreshold) AudioManager.audioOutput.play(buffer, buffer.length);
        }
    }

    /**
     * The frequency of the shortest strong period between 50 and 2000 Hz by autocorrelation, or 0 when the samples
     * are not periodic.
     */
    private static double detectFrequency(double[] samples, float rate) {
        // At 44100 Hz the lags run from 22 (about 2005 Hz) to 882 (50 Hz). One extra lag, 883,
        // lets the peak search compare the value after maxLag.
        int minLag = (int) (rate / 2000);
        int maxLag = (int) (rate / 50);
        double[] correlation = new double[maxLag + 2];
        double best = 0;
        for (int lag = minLag; lag <= maxLag + 1; lag++) {
            double xy = 0, xx = 0, yy = 0;
            for (int i = 0; i + lag < samples.length; i++) {
                xy += samples[i] * samples[i + lag];
                xx += samples[i] * samples[i];
                yy += samples[i + lag] * samples[i + lag];
            }
            correlation[lag] = xx > 0 && yy > 0 ? xy / Math.sqrt(xx * yy) : 0;
            best = Math.max(best, correlation[lag]);
        }
        // Below 0.8 the window counts as not periodic, and validity is cleared.
        if (best < 0.8) return 0;
        for (int lag = minLag + 1; lag <= maxLag; lag++) {
            double before = correlation[lag - 1], at = correlation[lag], after = correlation[lag + 1];
            // Taking the first lag within 90% of the best prefers the fundamental over its
            // multiples. For 440 Hz the first peak is near lag 100.2, about 440 Hz, while lag 200
            // would give 220 Hz.
            if (at >= 0.9 * best && at >= before && at >= after) {
                // The peak between whole lags, from the parabola through the three values.
                double curve = before - 2 * at + after;
                // With before 0.9, at 1.0 and after 0.96, curve is -0.14 and the offset is +0.214
                // lag.
                return rate / (lag + (curve == 0 ? 0 : (before - after) / (2 * curve)));
            }
        }
        return 0;
    }

    public double getCurrentMidi() {
        return currentMidi;
    }

    public double getCurrentLoudness() {
        return currentLoudness;
    }

    public boolean getCurrentMidiValidity() {
        return currentMidiValidity;
    }

    public String getActiveDeviceName() {
        return activeDeviceName;
    }
}
