/*
 * Registers instances of KyLevelLoadedEvent and DatagenEvent on the Forge event bus, so their
 * instance @SubscribeEvent methods receive events.
 */
package willow.train.kuayue.init;

import net.minecraftforge.common.MinecraftForge;

import willow.train.kuayue.event.both.DatagenEvent;
import willow.train.kuayue.event.server.KyLevelLoadedEvent;

public class ServerInit {
    public static void register() {
        MinecraftForge.EVENT_BUS.register(new KyLevelLoadedEvent());
        MinecraftForge.EVENT_BUS.register(new DatagenEvent());
    }
}
