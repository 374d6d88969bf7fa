// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** A block state property; a fresh state definition starts with its first possible value. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    private final List<T> values;

    protected Property(String name, Class<T> clazz, List<T> values) {
        this.name = name;
        this.clazz = clazz;
        this.values = List.copyOf(values);
    }

    public String m_61708_() {
        return name;
    }

    public Class<T> m_61709_() {
        return clazz;
    }

    public List<T> m_6908_() {
        return values;
    }

    /** As in the host: properties of the same kind, name and values are equal, whoever made them. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Property<?> p && p.getClass() == getClass() && p.clazz == clazz && p.name.equals(name)
                && p.values.size() == values.size() && p.values.containsAll(values);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + clazz.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
