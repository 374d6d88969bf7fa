/*
 * Ties Main.CHARGE_GRAPH to the server's level lifecycle. On load it calls data with the level
 * from m_129783_, and on save it calls m_77762_ on that same result. On unload it clears the whole
 * graph, and at the end of each server tick it ticks the graph.
 */
package willow.train.kuayue.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import willow.train.kuayue.Main;

public class KyLevelLoadedEvent {

    @SubscribeEvent
    public void onLevelLoad(LevelEvent.Load event) {
        // Events for which m_5776_ is true are ignored; the unload and save handlers use the same
        // guard.
        if (event.getLevel().m_5776_()) return;

        MinecraftServer server = event.getLevel().m_7654_();

        Main.CHARGE_GRAPH.data(server.m_129783_());
    }

    @SubscribeEvent
    public void onLevelUnload(LevelEvent.Unload event) {
        if (event.getLevel().m_5776_()) return;

        Main.CHARGE_GRAPH.clear();
    }

    @SubscribeEvent
    public void onLevelSave(LevelEvent.Save event) {
        if (event.getLevel().m_5776_()) return;

        MinecraftServer server = event.getLevel().m_7654_();

        Main.CHARGE_GRAPH.data(server.m_129783_()).m_77762_();
    }

    @SubscribeEvent
    public void doServerTick(TickEvent.ServerTickEvent event) {
        // ServerTickEvent fires in both the START and END phases, so filtering to END ticks the
        // graph once per server tick.
        if (event.phase == TickEvent.Phase.END) {
            Main.CHARGE_GRAPH.tick(event.getServer());
        }
    }
}
