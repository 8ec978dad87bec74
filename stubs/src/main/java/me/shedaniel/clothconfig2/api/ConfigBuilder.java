// Stand-in for Cloth Config's ConfigBuilder: a config screen of categories whose entries are saved together.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.Map;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ConfigBuilder {
    private class_437 parent;
    private class_2561 title;
    private Runnable savingRunnable;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(class_437 parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(class_2561 title) {
        this.title = title;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory(name));
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    /**
     * Returns a screen with no widgets that is driven only by its set and save methods. Cloth
     * Config's built screen instead has controls for editing each entry.
     */
    public class_437 build() {
        return new ConfigScreen();
    }

    /** The built screen: the launcher's `set` and `save` commands act on it. */
    public class ConfigScreen extends class_437 {
        private ConfigScreen() {
            super(title);
        }

        public void set(String label, String value) {
            for (ConfigCategory category : categories.values()) {
                for (FieldBuilder<?> entry : category.entries) {
                    if (entry.label.getString().equals(label)) {
                        entry.set(value);
                        return;
                    }
                }
            }
            System.out.println("[config] no entry " + label);
        }

        public void save() {
            categories.values().forEach(category -> category.entries.forEach(FieldBuilder::save));
            savingRunnable.run();
            field_22787.method_1507(parent);
        }

        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            int y = 20;
            for (ConfigCategory category : categories.values()) {
                context.method_51439(field_22793, category.name, 10, y, 0xffffffff, true);
                for (FieldBuilder<?> entry : category.entries) {
                    context.method_51433(field_22793, entry.toString(), 20, y += 12, 0xffffffff, true);
                }
                y += 16;
            }
        }
    }
}
