package eu.mellevo.spelis.note2input.io;

import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;

/**
 * Holds the running audio input and output.
 */
public class AudioManager {
    public static AudioInput audioInput;
    public static AudioOutput audioOutput;

    public static void startAll() {
        audioOutput = new AudioOutput();
        audioOutput.restart();
        audioInput = new AudioInput();
        audioInput.restart();
    }

    /**
     * The names of the devices that have a line of the given kind.
     */
    static List<String> deviceNames(Class<? extends Line> kind) {
        return Arrays.stream(AudioSystem.getMixerInfo())
                .filter(info -> AudioSystem.getMixer(info).isLineSupported(new Line.Info(kind)))
                .map(Mixer.Info::getName)
                .toList();
    }

    /**
     * A line of the given kind on the named device, or on the default one when no device has that name.
     */
    static Line getLine(Class<? extends Line> kind, String deviceName) throws LineUnavailableException {
        DataLine.Info info = new DataLine.Info(kind, AudioInput.FORMAT);
        for (Mixer.Info mixer : AudioSystem.getMixerInfo()) {
            if (mixer.getName().equals(deviceName)) return AudioSystem.getMixer(mixer).getLine(info);
        }
        return AudioSystem.getLine(info);
    }
}
