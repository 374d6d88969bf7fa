// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.core;

/** Only a type for registry keys here; Forge's registries hold the entries. */
public interface Registry<T> {
}
