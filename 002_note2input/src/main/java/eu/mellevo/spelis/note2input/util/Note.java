package eu.mellevo.spelis.note2input.util;

import java.util.List;

public class Note {
    private static final List<String> NOTES = List.of("C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B");

    public static List<String> getSupportedNotes() {
        return NOTES;
    }

    /**
     * The name of the nearest semitone: MIDI 60 is C, 69 is A.
     */
    public static String midiToNoteName(double midi) {
        return NOTES.get(Math.floorMod(Math.round(midi), 12));
    }
}
