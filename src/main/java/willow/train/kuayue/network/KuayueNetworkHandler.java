/*
 * Sets up the mod's "main" network channel and registers its client-to-server packets.
 * sendToServer sends any registered packet over that channel.
 */
package willow.train.kuayue.network;

import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import willow.train.kuayue.Main;
import willow.train.kuayue.network.c2s.CatenaryOffsetPacket;
import willow.train.kuayue.network.c2s.InventoryUpdatePacket;

public class KuayueNetworkHandler {
    /**
     * Both sides must report exactly "1", or the channel versions do not match.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            Main.asResource("main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids follow call order, so client and server must register in the same order. New packets
        // belong at the end so existing ids stay the same.
        int id = 0;
        CHANNEL.registerMessage(id++, InventoryUpdatePacket.class, InventoryUpdatePacket::encode,
                InventoryUpdatePacket::new, InventoryUpdatePacket::handle);
        CHANNEL.registerMessage(id++, CatenaryOffsetPacket.class, CatenaryOffsetPacket::encode,
                CatenaryOffsetPacket::new, CatenaryOffsetPacket::handle);
    }

    public static <MSG> void sendToServer(MSG packet) {
        CHANNEL.sendToServer(packet);
    }
}
