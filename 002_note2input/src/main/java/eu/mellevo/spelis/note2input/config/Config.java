/*
 * Holds the mutable settings that ConfigScreen edits and that ConfigManager.get() returns.
 * loudnessThreshold gates key presses and places the HUD threshold tick.
 */
package eu.mellevo.spelis.note2input.config;

import java.util.HashMap;
import java.util.Map;

public class Config {
    public double loudnessThreshold = 0.02;
    public double feedbackThreshold = 0.02;
    public String selectedMic = "";
    public String selectedOutput = "";
    public boolean enable = true;
    public float gain = 1.0f;
    public Map<String, String> noteToKeyName = new HashMap<>(); // note -> translation key
}
