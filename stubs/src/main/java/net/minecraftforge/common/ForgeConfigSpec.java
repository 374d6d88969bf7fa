// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.common;

import java.util.function.Supplier;

public class ForgeConfigSpec {
    // No config files here: paths and comments are not kept, and each value is its default.
    public static class Builder {
        public Builder push(String path) {
            return this;
        }

        public Builder pop() {
            return this;
        }

        public Builder comment(String... comment) {
            return this;
        }

        /**
         * min and max are ignored here, unlike Forge, which corrects a loaded value that falls
         * outside them.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(defaultValue);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec();
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T value;

        ConfigValue(T value) {
            this.value = value;
        }

        @Override
        public T get() {
            return value;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double value) {
            super(value);
        }
    }
}
