package eu.mellevo.spelis.note2input;

import eu.mellevo.spelis.note2input.config.ConfigManager;
import eu.mellevo.spelis.note2input.io.AudioManager;
import eu.mellevo.spelis.note2input.util.UtilityKeybinds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Common entrypoint that wires audio, key mapping and the HUD together.
 */
public class Main implements ModInitializer {
	public static final String MOD_ID = "note2input";

	// Inject custom HUD
	private final HudRenderer hudRenderer = new HudRenderer();

	// Custom KeyBindings
	private static final KeyMapper keyMapper = new KeyMapper();

	/**
	 * Both this tick handler and KeyMapper listen on END_CLIENT_TICK.
	 */
	@Override
	public void onInitialize() {
		// Runs every client tick and executes our logic for the mod
		ClientTickEvents.END_CLIENT_TICK.register(this::tick);

		// Start up the audio
		AudioManager.startAll();

		// Register the utility key binds
		UtilityKeybinds.register();

		// Listen to notes and map them to keypresses
		keyMapper.register();

		// Render custom HUD
		HudElementRegistry.attachElementBefore(VanillaHudElements.HOTBAR, class_2960.method_60655(MOD_ID, "hud"), hudRenderer::render);

		// Init the default values for the config
		ConfigManager.initializeDefaults();
	}

	/**
	 * Device names are compared every tick, so a device picked in the config screen takes effect
	 * without restarting the game.
	 */
	private void tick(class_310 client) {
		// Restart inputs and outputs if they change
		if (!AudioManager.audioInput.getActiveDeviceName().equals(ConfigManager.get().selectedMic)) AudioManager.audioInput.restart();
		if (!AudioManager.audioOutput.getActiveDeviceName().equals(ConfigManager.get().selectedOutput)) AudioManager.audioOutput.restart();
	}

	/**
	 * Static so that HudRenderer can show which binding is currently held.
	 */
	public static KeyMapper getKeyMapper() {
		return keyMapper;
	}
}
