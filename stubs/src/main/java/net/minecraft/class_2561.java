// Stand-in for Minecraft's Text: a string, looked up in the en_us language files when translatable.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }

    public static class_2561 method_43471(String key) {
        return method_43469(key);
    }

    public static class_2561 method_43469(String key, Object... args) {
        // Formats at once with String.format and the en_us strings alone; Minecraft resolves a
        // translatable text when it is shown, in the chosen language.
        return new class_2561(String.format(LANGUAGE.getOrDefault(key, key), args));
    }

    public String getString() {
        return string;
    }

    /** Adds assets/NAMESPACE/lang/en_us.json from the class path, when there is one. */
    public static void loadLanguage(String namespace) throws Exception {
        try (InputStream in = class_2561.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
        }
    }
}
