/*
 * Plain settings holder: fuzzThreshold starts at 50 and welcomed starts false.
 */
package eu.mellevo.spelis.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class FuzzyConfig {
    public int fuzzThreshold = 50;
    public boolean welcomed = false;
}
