// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A set of property values. States are interned by their definition, so setting a value gives the
 * one state object that holds the new values.
 */
public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    StateDefinition<O, ?> definition;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    private Comparable<?> valueOf(Property<?> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        }
        return value;
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        return property.m_61709_().cast(valueOf(property));
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        // A property the state lacks throws here with the "Cannot get" message; the host also
        // throws IllegalArgumentException but words it as "Cannot set".
        if (valueOf(property).equals(value)) {
            return (S) this;
        }
        if (!property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_
                    + ", it is not an allowed value");
        }
        return (S) definition.with(values, property, value);
    }

    /** Moves the property to its next possible value, wrapping around. */
    public <T extends Comparable<T>> S m_61122_(Property<T> property) {
        List<T> possible = property.m_6908_();
        return m_61124_(property, possible.get((possible.indexOf(m_61143_(property)) + 1) % possible.size()));
    }

    @Override
    public String toString() {
        return f_61112_ + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + (e.getValue() instanceof StringRepresentable s ? s.m_7912_() : e.getValue()))
                .collect(Collectors.joining(",", "[", "]")));
    }
}
