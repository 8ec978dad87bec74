/*
 * Client entry point that registers openKB, with left Alt as its default, and hooks two Fabric
 * events. On each play-connection join it loads the config and, while welcomed is false, queues
 * two chat hints and saves welcomed as true. At the end of each client tick it drains openKB
 * presses and opens the single screen kept in fuzzScreen, or shows a warning toast when
 * method_68878 is false.
 */
package eu.mellevo.spelis.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_370;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class FuzzpickClient implements ClientModInitializer {
	public static class_304 openKB;

	/**
	 * One screen is built here and reused for every opening, so allItems and its loaded config
	 * persist while method_25426 resets the query state.
	 */
	public FuzzPickScreen fuzzScreen = new FuzzPickScreen();

	@Override
	public void onInitializeClient() {
		openKB = KeyBindingHelper.registerKeyBinding(new class_304("key.fuzz.open", class_3675.class_307.field_1668, GLFW.GLFW_KEY_LEFT_ALT, class_304.class_11900.method_74698(class_2960.method_60655("fuzz", "fuzz"))));


		// The hints are queued with client.execute, and welcomed is saved at once, so they show
		// only until a config with welcomed true is on file.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
					var conf = ConfigManager.load();

					if (!conf.welcomed) {
						client.execute(() -> {
							client.field_1705.method_1743().method_1812(class_2561.method_30163(String.format("§6[FuzzPick] §fYou can open FuzzPick with the [%s] key.", openKB.method_16007().getString())));
							client.field_1705.method_1743().method_1812(class_2561.method_30163("§6[FuzzPick] §fTo scroll through items in the picker, press [Tab] or [Shift Tab]"));
						});

						conf.welcomed = true;
						ConfigManager.save(conf);
					}

		});

		ClientTickEvents.END_CLIENT_TICK.register((client) -> {
			// The loop drains every queued press, so several presses in one tick each open the
			// screen or each show a toast.
			while (openKB.method_1436()) {
				if (client.field_1724.method_68878()) {
					client.method_1507(fuzzScreen);
				} else {
					var toast = class_370.method_29047(client, class_370.class_9037.field_47586, class_2561.method_30163("FuzzPick - Warning"), class_2561.method_30163("This functionality is Creative mode only!"));
					client.method_1566().method_1999(toast);
				}
			}
		});
	}
}
