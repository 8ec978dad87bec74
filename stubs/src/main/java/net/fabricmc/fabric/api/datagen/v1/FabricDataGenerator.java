// Stand-in for Fabric API's FabricDataGenerator: the packs a mod's data generator creates.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /** A pack of generated data; no mod here adds a provider to one, so it stays empty. */
    public static class Pack {
    }
}
