/*
 * Maps a decibel level onto a float scale between fixed bounds.
 */
package eu.mellevo.spelis.note2input.util;

import net.minecraft.class_3532;

public class MiscUtil {
    public static float normalizeDb(double db) {
        final double MIN_DB = -60.0;
        final double MAX_DB = -30.0;

        double value = class_3532.method_15350(db, MIN_DB, MAX_DB);

        // A value of -45 gives 15/30 = 0.5.
        return (float)((value - MIN_DB) / (MAX_DB - MIN_DB));
    }
}
