/*
 * Builds a Cloth Config screen with one General category that holds a 0 to 100 integer slider for
 * fuzzThreshold, with the given parent set as its parent screen. The slider's save consumer writes
 * straight into the FuzzyConfig passed to the constructor, and the saving runnable writes that
 * object to file through ConfigManager.save.
 */
package eu.mellevo.spelis.client;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ConfigFactory {
    /**
     * Kept as the caller's object, so a value saved here is seen at once by any other holder of
     * the same FuzzyConfig.
     */
    public FuzzyConfig config;

    public ConfigFactory(FuzzyConfig config) {
        this.config = config;
    }

    public class_437 createScreen(class_437 parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_30163("Fuzzy Config"));

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_30163("General"));
        general.addEntry(entryBuilder.startIntSlider(
                        class_2561.method_30163("Fuzz Threshold"),
                        config.fuzzThreshold,
                        0,
                        100)
                .setSaveConsumer(newValue -> config.fuzzThreshold = newValue)
                .build());

        builder.setSavingRunnable(() -> {
            // Save any changes to file
            ConfigManager.save(config);
        });
        return builder.build();
    }
}
