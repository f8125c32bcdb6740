// Stand-in for NeoForge: a config spec built from paths, defaults and validators.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(Builder builder) {
        values = List.copyOf(builder.values);
    }

    public List<ConfigValue<?>> getValues() { return values; }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comment and translation key are dropped here; NeoForge attaches them to the next value
         * defined.
         */
        public Builder comment(String... comment) { return this; }

        public Builder translation(String translationKey) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.removeLast();
            return this;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(this, name, defaultValue, v -> v instanceof Double d && d >= min && d <= max);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
        }

        public <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> validator) {
            return new ConfigValue<>(this, name, defaultValue, validator);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            if (!path.isEmpty())
                throw new IllegalStateException("Unbalanced push/pop, still in " + path);
            return Pair.of(result, new ModConfigSpec(this));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> validator) {
            List<String> p = new ArrayList<>(builder.path);
            p.add(name);
            this.path = List.copyOf(p);
            this.defaultValue = defaultValue;
            this.validator = validator;
            if (!validator.test(defaultValue))
                throw new IllegalArgumentException("Invalid default for " + path + ": " + defaultValue);
            builder.values.add(this);
        }

        @Override
        public T get() { return value != null ? value : defaultValue; }

        public void set(T value) {
            if (!validator.test(value))
                throw new IllegalArgumentException("Invalid value for " + path + ": " + value);
            this.value = value;
        }

        public T getDefault() { return defaultValue; }

        public List<String> getPath() { return path; }

        public boolean test(Object value) { return validator.test(value); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String name, double defaultValue, Predicate<Object> validator) {
            super(builder, name, defaultValue, validator);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, Predicate<Object> validator) {
            super(builder, name, defaultValue, validator);
        }
    }
}
