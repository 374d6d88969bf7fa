// Stand-in for Minecraft 1.20.1 (host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider extends MenuConstructor {
    Component m_5446_();
}
