// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
