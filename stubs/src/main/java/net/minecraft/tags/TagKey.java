// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.tags;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A named tag. The host fills tags from data packs; here {@link #contents} holds the entries
 * whoever sets the world up puts in.
 */
public final class TagKey<T> {
    private static final Map<String, TagKey<?>> KEYS = new ConcurrentHashMap<>();

    private final ResourceLocation location;
    public final Set<T> contents = ConcurrentHashMap.newKeySet();

    private TagKey(ResourceLocation location) {
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (TagKey<T>) KEYS.computeIfAbsent(registry.m_135782_() + "#" + location, k -> new TagKey<>(location));
    }

    @Override
    public String toString() {
        return "TagKey[" + location + "]";
    }
}
