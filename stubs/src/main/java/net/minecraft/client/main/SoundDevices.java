// Stand-in sound devices for a machine without any: a microphone that plays a WAV file, a speaker that measures what it plays.
package net.minecraft.client.main;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.sound.sampled.*;
import javax.sound.sampled.spi.MixerProvider;

/** Devices and lines are proxies: the calls that do something are handled by name, all others answer nothing. */
public class SoundDevices extends MixerProvider {
    private static final Mixer.Info MICROPHONE = new Mixer.Info("Stand-in microphone", "stubs", "stand-in device", "1.0") {};
    private static final Mixer.Info SPEAKER = new Mixer.Info("Stand-in speaker", "stubs", "stand-in device", "1.0") {};
    /** Any 16 bit signed little-endian PCM. */
    private static final AudioFormat PCM = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, AudioSystem.NOT_SPECIFIED, 16, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED, false);

    private static volatile File micFile;
    private static long framesPlayed;
    private static double peak;

    /** The launcher's `mic FILE` and `mic off`. */
    public static void mic(String file) {
        micFile = file.equals("off") ? null : new File(file);
        System.out.println("[sound] microphone hears " + (micFile == null ? "silence" : file));
    }

    /** The launcher's `sound`. */
    public static synchronized void report() {
        System.out.printf("[sound] speaker played %d frames, peak %.3f%n", framesPlayed, peak);
    }

    private static synchronized void played(long frames, double level) {
        framesPlayed += frames;
        peak = Math.max(peak, level);
    }

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {MICROPHONE, SPEAKER};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        // Any info other than the microphone's gets a speaker mixer here, whereas
        // MixerProvider.getMixer throws IllegalArgumentException for an info it does not provide.
        DataLine.Info line = new DataLine.Info(info == MICROPHONE ? TargetDataLine.class : SourceDataLine.class, PCM);
        return proxy(Mixer.class, (self, method, args) -> {
            boolean has = args == null || !(args[0] instanceof Line.Info asked) || asked.matches(line);
            return switch (method.getName()) {
                case "getMixerInfo" -> info;
                case "isLineSupported" -> has;
                case "getLine" -> {
                    if (!has) throw new LineUnavailableException(info.getName() + " has no " + args[0]);
                    yield proxy(line.getLineClass(), new StandInLine(info.getName(), line));
                }
                // Other Mixer calls answer false, zero, an empty array or null, so
                // getSourceLineInfo and getTargetLineInfo list no lines even though getLine gives
                // one.
                default -> nothing(method);
            };
        });
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(SoundDevices.class.getClassLoader(), new Class<?>[] {type}, handler));
    }

    private static Object nothing(Method method) {
        Class<?> type = method.getReturnType();
        if (type == boolean.class) return false;
        if (type.isArray()) return Array.newInstance(type.getComponentType(), 0);
        return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
    }

    /** The microphone plays the file, looped, converted and in real time; the speaker counts frames and their peak. */
    private static class StandInLine implements InvocationHandler {
        private final String device;
        private final DataLine.Info info;
        private AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
        private volatile boolean open;
        private long frames;
        private long started;
        private File playing;
        private AudioInputStream stream;

        StandInLine(String device, DataLine.Info info) {
            this.device = device;
            this.info = info;
        }

        @Override
        public Object invoke(Object self, Method method, Object[] args) throws Exception {
            switch (method.getName()) {
                case "open" -> {
                    // A format the stub cannot take throws LineUnavailableException, whereas a
                    // javax.sound line throws IllegalArgumentException for an unsupported format.
                    if (args != null && !((AudioFormat) args[0]).matches(PCM)) throw new LineUnavailableException("only 16 bit little-endian PCM: " + args[0]);
                    if (args != null) format = (AudioFormat) args[0];
                    open = true;
                    System.out.println("[sound] " + device + " line opened, " + format);
                }
                case "close" -> {
                    if (open) System.out.println("[sound] " + device + " line closed");
                    open = false;
                    switchTo(null);
                }
                case "start" -> started = System.nanoTime() - frames * 1_000_000_000L / (long) format.getFrameRate();
                case "isOpen" -> { return open; }
                case "getFormat" -> { return format; }
                case "getLineInfo" -> { return info; }
                case "read" -> { return read((byte[]) args[0], (int) args[1], (int) args[2]); }
                case "write" -> { return write((byte[]) args[0], (int) args[1], (int) args[2]); }
                // Calls such as stop, drain and isRunning do nothing or answer false here, so
                // drain returns at once instead of waiting for queued data to play.
                default -> { return nothing(method); }
            }
            return null;
        }

        private int read(byte[] buffer, int offset, int length) throws InterruptedException {
            // A length that is not a whole number of frames is cut down here, whereas
            // TargetDataLine.read throws IllegalArgumentException.
            length -= length % format.getFrameSize();
            long due = started + (frames + length / format.getFrameSize()) * 1_000_000_000L / (long) format.getFrameRate();
            for (long wait; open && (wait = due - System.nanoTime()) > 0; ) Thread.sleep(Math.min(wait / 1_000_000 + 1, 20));
            if (!open) return 0;
            int filled = 0;
            try {
                if (micFile != playing) switchTo(micFile);
                while (stream != null && filled < length) {
                    int read = stream.read(buffer, offset + filled, length - filled);
                    if (read < 0) switchTo(playing); // from the start again
                    else filled += read;
                }
            } catch (Exception e) {
                System.out.println("[sound] microphone cannot play " + playing + ": " + e);
                micFile = null;
            }
            Arrays.fill(buffer, offset + filled, offset + length, (byte) 0);
            frames += length / format.getFrameSize();
            return length;
        }

        private void switchTo(File file) throws Exception {
            if (stream != null) stream.close();
            stream = null;
            playing = file;
            if (file != null) stream = AudioSystem.getAudioInputStream(format, AudioSystem.getAudioInputStream(file));
        }

        private int write(byte[] buffer, int offset, int length) {
            length -= length % format.getFrameSize();
            double level = 0;
            for (int i = offset; i < offset + length; i += 2) {
                level = Math.max(level, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)) / 32768.0));
            }
            frames += length / format.getFrameSize();
            played(length / format.getFrameSize(), level);
            return length;
        }
    }
}
