// Stand-in for NeoForge: sends client-bound payloads over the host's in-process connection: each payload is
// encoded with its registered codec, decoded again and given to the registered client handler.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    private static final IPayloadContext CLIENT_CONTEXT = new IPayloadContext() {
    };

    /**
     * The player argument is ignored: each payload goes straight to the one registered client
     * handler, whichever player is named.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(payload);
        for (CustomPacketPayload more : payloads)
            deliver(more);
    }

    /**
     * Each payload is delivered once per online player to the same handler, and not at all with
     * nobody online.
     */
    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            throw new IllegalStateException("Cannot send to players without a running server");
        for (ServerPlayer player : server.getPlayerList().getPlayers())
            sendToPlayer(player, payload, payloads);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(T payload) {
        PayloadRegistrar.ClientBound<T> entry = (PayloadRegistrar.ClientBound<T>) PayloadRegistrar.CLIENT_BOUND.get(payload.type());
        if (entry == null)
            throw new IllegalStateException("Unregistered client-bound payload: " + payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        entry.codec().encode(buf, payload);
        T received = entry.codec().decode(buf);
        if (buf.readableBytes() > 0)
            throw new IllegalStateException(buf.readableBytes() + " unread bytes after decoding " + payload.type());
        entry.handler().handle(received, CLIENT_CONTEXT);
    }
}
