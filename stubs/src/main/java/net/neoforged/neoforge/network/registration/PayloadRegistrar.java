// Stand-in for NeoForge: registers payloads; client-bound ones are kept where PacketDistributor finds them.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /**
     * One static map is shared by every registrar and is filled only by playToClient; NeoForge
     * keeps payloads per network setup and also registers server-bound ones.
     */
    public static final Map<CustomPacketPayload.Type<?>, ClientBound<?>> CLIENT_BOUND = new LinkedHashMap<>();
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (CLIENT_BOUND.putIfAbsent(type, new ClientBound<>(codec, handler)) != null)
            throw new IllegalStateException("Payload registered twice: " + type);
        return this;
    }

    public record ClientBound<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
        IPayloadHandler<T> handler) {
    }
}
