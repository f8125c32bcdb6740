/*
 * Keeps clients on the server's Rawer rules: blocked input tags, minimum speed, stress per RPM,
 * base processing ticks and maximum batch size. The mod bus registers the client-bound payload and
 * watches config reloads, while the game bus sends the policy on datapack sync, which covers
 * joining players and reloads. On arrival, the client writes the values into CRConfig as server
 * overrides. register has to run before those events fire.
 */
package com.sydavan.createraw.network;

import com.sydavan.createraw.registry.CRConfig;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** Synchronizes the server's Rawer policy to clients. */
public final class BlockedInputPolicyNetwork {
    private BlockedInputPolicyNetwork() {}

    public static void register(IEventBus modBus) {
        modBus.addListener(BlockedInputPolicyNetwork::registerPayload);
        modBus.addListener(BlockedInputPolicyNetwork::configReloaded);
        NeoForge.EVENT_BUS.addListener(BlockedInputPolicyNetwork::datapackSync);
    }

    private static void registerPayload(RegisterPayloadHandlersEvent event) {
        // Handled on the receiving client by applying the policy; no server-bound handler is
        // registered.
        event.registrar("2").playToClient(Policy.TYPE, Policy.CODEC,
            (Policy policy, IPayloadContext context) -> policy.applyClientPolicy());
    }

    private static void datapackSync(OnDatapackSyncEvent event) {
        // One policy, built from the current server config, is sent to every relevant player.
        Policy policy = new Policy(CRConfig.blockedInputTags());
        @SuppressWarnings("null") Stream<ServerPlayer> players = event.getRelevantPlayers();
        players.forEach(player -> PacketDistributor.sendToPlayer(player, policy));
    }

    private static void configReloaded(ModConfigEvent.Reloading event) {
        // Ignores reloads of any other config.
        if (event.getConfig().getSpec() != CRConfig.SPEC) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server there is nobody to broadcast to, so the reload is skipped.
        if (server != null) {
            @SuppressWarnings("null")
            Runnable broadcast = () -> PacketDistributor.sendToAllPlayers(new Policy(CRConfig.blockedInputTags()));
            // Runs the broadcast on the server thread, and because the policy is built inside the
            // task, it reads the config as it stands at that moment.
            server.execute(broadcast);
        }
    }

    /** Blocked input tags plus the numeric processing policy, sent from server to client. */
    public record Policy(List<String> tags, float minimumSpeed, double stressImpactPerRpm,
            int baseProcessingTicks, int maxBatchSize) implements CustomPacketPayload {
        public static final Type<Policy> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("createraw", "blocked_input_policy"));
        /**
         * Wire order follows the codec order, which matches the canonical constructor's parameter
         * order.
         */
        public static final StreamCodec<FriendlyByteBuf, Policy> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), Policy::tags,
            ByteBufCodecs.FLOAT, Policy::minimumSpeed,
            ByteBufCodecs.DOUBLE, Policy::stressImpactPerRpm,
            ByteBufCodecs.VAR_INT, Policy::baseProcessingTicks,
            ByteBufCodecs.VAR_INT, Policy::maxBatchSize,
            Policy::new);

        /**
         * Stores an unmodifiable copy so later changes to the caller's list do not reach the
         * payload.
         */
        public Policy { tags = List.copyOf(tags); }

        public Policy(List<String> tags) {
            // Fills the numeric fields from the local config; baseProcessingTicks is narrowed to
            // int for the var-int field.
            this(tags, CRConfig.minimumSpeed(), CRConfig.stressImpactPerRpm(),
                (int) CRConfig.baseProcessingTicks(), CRConfig.maxBatchSize());
        }

        public void applyClientPolicy() {
            CRConfig.setServerNumericPolicy(minimumSpeed, stressImpactPerRpm, baseProcessingTicks, maxBatchSize);
            CRConfig.setServerBlockedInputTags(tags);
        }

        @Override
        public Type<Policy> type() { return TYPE; }
    }
}
