// Stand-in for Cloth Config's entry builders and the entries they build: a labelled value with its bounds.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;

public class FieldBuilder<T> {
    public final class_2561 label;
    private T value;
    private T min;
    private T max;
    private List<T> selections;
    private Consumer<T> saveConsumer;

    public FieldBuilder(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setSelections(Iterable<T> selections) {
        this.selections = new ArrayList<>();
        selections.forEach(this.selections::add);
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /** The entry is the builder itself. */
    public FieldBuilder<T> build() {
        return this;
    }

    /** Takes a value typed by the user, in the type of the current one and within the bounds. */
    @SuppressWarnings("unchecked")
    public void set(String text) {
        Object parsed = text;
        if (value instanceof Integer) parsed = Integer.valueOf(text);
        else if (value instanceof Double) parsed = Double.valueOf(text);
        else if (value instanceof Float) parsed = Float.valueOf(text);
        else if (value instanceof Boolean) parsed = Boolean.valueOf(text);
        Comparable<T> typed = (Comparable<T>) parsed;
        if (min != null && typed.compareTo(min) < 0 || max != null && typed.compareTo(max) > 0) {
            System.out.println("[config] " + label.getString() + " must lie between " + min + " and " + max);
            return;
        }
        value = (T) parsed;
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return label.getString() + " = " + value + (selections == null ? "" : " (choices: " + selections + ")");
    }
}
