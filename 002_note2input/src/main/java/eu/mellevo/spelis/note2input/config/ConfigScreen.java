/*
 * Builds the Cloth Config settings screen and hands it to Mod Menu. create takes the live config
 * object and fills a general category with a toggle, numeric fields and device dropdowns. It fills
 * a keys category with one dropdown per supported note. Each entry's save consumer writes back
 * into that same object, and ConfigManager.save runs as the saving step. Device and key binding
 * lists are queried each time the screen is built.
 */
package eu.mellevo.spelis.note2input.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import eu.mellevo.spelis.note2input.io.AudioInput;
import eu.mellevo.spelis.note2input.io.AudioOutput;
import eu.mellevo.spelis.note2input.util.Note;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class ConfigScreen implements ModMenuApi {
    public static class_437 create(class_437 parent) {
        // Save consumers mutate this shared instance directly, so saved values are visible to
        // every later ConfigManager.get() caller.
        var cfg = ConfigManager.get();
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("config.note2input.title"));

        ConfigEntryBuilder entry = builder.entryBuilder();
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("config.note2input.category.general"));
        ConfigCategory keys = builder.getOrCreateCategory(class_2561.method_43471("config.note2input.category.keys"));

        addGeneralSettings(general, entry, cfg);
        addDeviceSettings(general, entry, cfg);
        addKeyMappings(keys, entry, cfg);

        // Save config on close
        builder.setSavingRunnable(ConfigManager::save);

        return builder.build();
    }

    private static void addGeneralSettings(ConfigCategory category, ConfigEntryBuilder entry, Config cfg) {
        category.addEntry(entry.startBooleanToggle(
                class_2561.method_43471("config.note2input.enable"), cfg.enable
        ).setSaveConsumer(v -> cfg.enable = v).build());

        // The 0 to 1 range matches the clamping the HUD applies before drawing the threshold tick.
        category.addEntry(entry.startDoubleField(
                class_2561.method_43471("config.note2input.input_threshold"), cfg.loudnessThreshold
        ).setMin(0.0).setMax(1.0).setSaveConsumer(v -> cfg.loudnessThreshold = v).build());

        category.addEntry(entry.startDoubleField(
                class_2561.method_43471("config.note2input.feedback_threshold"), cfg.feedbackThreshold
        ).setMin(0.0).setMax(1.0).setSaveConsumer(v -> cfg.feedbackThreshold = v).build());

        // Gain is limited to 0.1 through 10, so it can never be set to zero or a negative value.
        category.addEntry(entry.startFloatField(
                class_2561.method_43471("config.note2input.gain"), cfg.gain
        ).setMin(0.1f).setMax(10f).setSaveConsumer(v -> cfg.gain = v).build());
    }

    private static void addDeviceSettings(ConfigCategory category, ConfigEntryBuilder entry, Config cfg) {
        // Queried fresh on each build, so a device added while the game runs appears once the
        // screen is reopened.
        List<String> mics = AudioInput.getInputDeviceNames();
        List<String> outputs = AudioOutput.getOutputDeviceNames();

        // Main.tick compares the selected name with the active device name each tick and restarts
        // the device when they differ.
        addDropdown(category, entry, class_2561.method_43471("config.note2input.input_device"), mics, cfg.selectedMic, v -> cfg.selectedMic = v);
        addDropdown(category, entry, class_2561.method_43471("config.note2input.output_device"), outputs, cfg.selectedOutput, v -> cfg.selectedOutput = v);
    }

    private static void addDropdown(ConfigCategory category, ConfigEntryBuilder entry, class_2561 label, List<String> options, String current, Consumer<String> saver) {
        // A null stored name is shown as an empty selection instead.
        category.addEntry(entry.startStringDropdownMenu(label, Objects.requireNonNullElse(current, ""))
                .setSelections(options)
                .setSaveConsumer(saver)
                .build());
    }

    private static void addKeyMappings(ConfigCategory category, ConfigEntryBuilder entry, Config cfg) {
        List<String> kbNames = ConfigManager.getAllKeyBindingNames();
        for (String note : Note.getSupportedNotes()) {
            // An unmapped note shows "", and saving puts whatever is selected, including "", into
            // the map.
            String current = cfg.noteToKeyName.getOrDefault(note, "");
            category.addEntry(entry.startStringDropdownMenu(
                            class_2561.method_43469("config.note2input.note_to_key", note), current)
                    .setSelections(kbNames)
                    .setSaveConsumer(v -> cfg.noteToKeyName.put(note, v))
                    .build());
        }
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference fits the factory's one method, which takes the parent screen.
        return ConfigScreen::create;
    }
}
