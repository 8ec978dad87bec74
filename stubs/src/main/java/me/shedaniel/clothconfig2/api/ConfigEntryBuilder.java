// Stand-in for Cloth Config's ConfigEntryBuilder: starts the entries of a config screen.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

/**
 * Every method here returns one generic FieldBuilder, while Cloth Config has a builder class per
 * entry kind.
 */
public class ConfigEntryBuilder {
    public FieldBuilder<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return new FieldBuilder<>(label, value).setMin(min).setMax(max);
    }

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<Double> startDoubleField(class_2561 label, double value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<Float> startFloatField(class_2561 label, float value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<String> startStringDropdownMenu(class_2561 label, String value) {
        return new FieldBuilder<>(label, value);
    }
}
