/*
 * Loads the Config lazily into a static field and hands the same object to every caller. Changes
 * made to it are seen at once but reach the file only through save. The key lookups read the
 * binding array from class_310.method_1551() on each call and match bindings by method_1431.
 */
package eu.mellevo.spelis.note2input.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;

/**
 * Keeps the one shared Config, loaded from note2input.json on first use.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Config config;

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("note2input.json");
    }

    public static Config get() {
        if (config == null) {
            try (Reader reader = Files.newBufferedReader(file())) {
                config = GSON.fromJson(reader, Config.class);
            } catch (Exception ignored) {
            }
            // A missing, unreadable or empty file leaves config null, so the defaults are used;
            // they are not written back here.
            if (config == null) config = new Config();
        }
        return config;
    }

    public static void save() {
        try (Writer writer = Files.newBufferedWriter(file())) {
            GSON.toJson(get(), writer);
        } catch (IOException e) {
            System.err.println("[note2input] Could not save config: " + e);
        }
    }

    public static void initializeDefaults() {
        // Writes the defaults only when no file exists, so an existing file, even a broken one, is
        // left as it is.
        if (!Files.exists(file())) save();
    }

    /**
     * The key binding whose translation key the note is mapped to, or null.
     */
    public static class_304 getKeyBinding(String note) {
        // A note with no mapping gives a null name, which equals no binding's key, so the result
        // is null.
        String name = get().noteToKeyName.get(note);
        for (class_304 binding : class_310.method_1551().field_1690.field_1839) {
            // If two bindings share a key, the first one in the array is returned.
            if (binding.method_1431().equals(name)) return binding;
        }
        return null;
    }

    public static List<String> getAllKeyBindingNames() {
        return Arrays.stream(class_310.method_1551().field_1690.field_1839).map(class_304::method_1431).toList();
    }
}
