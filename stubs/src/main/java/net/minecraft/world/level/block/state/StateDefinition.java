// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final List<Property<?>> properties;
    private final Factory<O, S> factory;
    private final Map<Map<Property<?>, Comparable<?>>, S> states = new ConcurrentHashMap<>();

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = List.copyOf(properties);
        this.factory = factory;
    }

    /** The state holding the first possible value of every property. */
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.m_6908_().get(0));
        return intern(values);
    }

    S with(Map<Property<?>, Comparable<?>> base, Property<?> property, Comparable<?> value) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(base);
        values.put(property, value);
        return intern(values);
    }

    private S intern(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> {
            S state = factory.create(owner, java.util.Collections.unmodifiableMap(v));
            state.definition = this;
            return state;
        });
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are rejected here; the host's builder also rejects a property whose
         * name is not lowercase letters, digits and underscores, or which has fewer than two
         * possible values.
         */
        public Builder<O, S> m_61104_(Property<?>... add) {
            for (Property<?> p : add) {
                for (Property<?> q : properties) {
                    if (q.m_61708_().equals(p.m_61708_())) {
                        throw new IllegalArgumentException(owner + " has duplicate property: " + p.m_61708_());
                    }
                }
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
