// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // index is ignored, unlike Forge, which writes it as the packet's discriminator; a class
        // registered twice replaces its entry.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** One JVM: the message goes through a buffer to the current server's player with the local player's id. */
    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        type.encoder().accept(message, buf);
        M decoded = type.decoder().apply(buf);
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().m_6846_()
                .m_11259_(Minecraft.m_91087_().f_91074_.m_20148_());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the calling thread, unlike Forge, which sends the packet and
        // handles it on the receiving side.
        type.handler().accept(decoded, () -> context);
    }
}
