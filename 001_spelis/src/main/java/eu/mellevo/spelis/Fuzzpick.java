/*
 * Implements Fabric's common mod initializer with an empty onInitialize, so no shared setup runs.
 */
package eu.mellevo.spelis;

import net.fabricmc.api.ModInitializer;

public class Fuzzpick implements ModInitializer {
	@Override
	public void onInitialize() {
	}
}
