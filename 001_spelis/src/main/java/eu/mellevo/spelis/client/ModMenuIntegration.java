/*
 * Gives ModMenu a factory for the same Cloth Config screen, bound to a FuzzyConfig loaded once
 * when this object is built and kept apart from the one FuzzPickScreen loads.
 */
package eu.mellevo.spelis.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {
    public FuzzyConfig conf = ConfigManager.load();
    public ConfigFactory cf = new ConfigFactory(conf);

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> cf.createScreen(parent);
    }
}
