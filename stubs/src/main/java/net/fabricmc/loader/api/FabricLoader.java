// Stand-in for Fabric Loader's FabricLoader: the game folder is run/ in the working directory.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(Path.of("run", "config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
