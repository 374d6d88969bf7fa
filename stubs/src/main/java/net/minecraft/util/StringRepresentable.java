// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
