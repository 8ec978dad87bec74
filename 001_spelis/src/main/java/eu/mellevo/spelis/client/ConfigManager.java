/*
 * Reads and writes the picker's FuzzyConfig as pretty-printed JSON in fuzzpick.json in the Fabric
 * config folder. Nothing is cached: load builds a new object on every call, so a caller sees what
 * save wrote only by calling load again.
 */
package eu.mellevo.spelis.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class ConfigManager {
    /**
     * Pretty printing writes "key": value with a space after the colon, which is the form the
     * tests look for in the saved file.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("fuzzpick.json");
    }

    /**
     * Each call reads the file into a new object; a missing or unreadable file gives the defaults.
     */
    public static FuzzyConfig load() {
        try (Reader reader = Files.newBufferedReader(file())) {
            FuzzyConfig config = GSON.fromJson(reader, FuzzyConfig.class);
            // Gson gives null for an empty file, and that case also ends in the defaults.
            if (config != null) return config;
        } catch (Exception ignored) {
        }
        return new FuzzyConfig();
    }

    public static void save(FuzzyConfig config) {
        try (Writer writer = Files.newBufferedWriter(file())) {
            GSON.toJson(config, writer);
        } catch (IOException e) {
            System.err.println("[FuzzPick] Could not save config: " + e);
        }
    }
}
