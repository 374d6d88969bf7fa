// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Host: whoever starts (or stops, with null) a server sets it here. */
    public static void setCurrentServer(MinecraftServer server) {
        currentServer = server;
    }
}
