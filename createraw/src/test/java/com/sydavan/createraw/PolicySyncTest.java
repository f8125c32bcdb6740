/*
 * Covers how the server's config reaches clients as a Policy payload: on join, on a config reload
 * and through a block entity sync, and how logging out drops it. join() registers a listener that
 * counts client policy changes in fired, runs the server-start hook and places a player. set()
 * writes config values by name, and set(null, null) restores them all. Tests can therefore change
 * server settings, then restore local ones to show the client kept its synced copy. reset undoes
 * all of this, including replacing the listener with a no-op.
 */
package com.sydavan.createraw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.network.BlockedInputPolicyNetwork.Policy;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PolicySyncTest {
    private static final ModContainer MOD = TestGame.MOD;
    private final ServerLevel level = new ServerLevel(1L);
    private final ClientLevel client = new ClientLevel();
    private final MinecraftServer server = new MinecraftServer() {
    };
    /**
     * A one-element array, so the listener lambda can increment the count.
     */
    private final int[] fired = new int[1];

    @SuppressWarnings("unchecked")
    private static void set(String name, Object value) {
        // A null name matches every value and writes that value's default instead of the given
        // one.
        for (ModConfigSpec.ConfigValue<?> v : CRConfig.SPEC.getValues())
            if (name == null || v.getPath().getLast().equals(name))
                ((ModConfigSpec.ConfigValue<Object>) v).set(name == null ? v.getDefault() : value);
    }

    private static void restoreLocalConfig() {
        set(null, null);
    }

    private void join() {
        CRConfig.onClientPolicyChanged(() -> fired[0]++);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        server.getPlayerList().placeNewPlayer(new ServerPlayer(level));
    }

    private static void reload(IConfigSpec spec) throws Exception {
        // Posts the reload event from another thread and waits for it, so the handler runs off the
        // server thread; its sync lands only when the server runs its queued tasks.
        CompletableFuture.runAsync(() -> MOD.getEventBus()
            .post(new ModConfigEvent.Reloading(new ModConfig(ModConfig.Type.COMMON, spec, MOD)))).get();
    }

    @AfterEach
    void reset() {
        restoreLocalConfig();
        ServerLifecycleHooks.handleServerStopped(server);
        CRConfig.clearServerBlockedInputTags();
        CRConfig.onClientPolicyChanged(() -> {
        });
    }

    /**
     * The listener fires once across the join and the resource reload. After local config is
     * restored, the client keeps the synced 64 RPM and tags, while the server level reads its
     * local 128.
     */
    @Test
    void aJoiningPlayersClientLevelFollowsTheServerPolicy() {
        set("minimumSpeedRPM", 64.0);
        set("blockedInputTags", "c:nuggets,c:ingots");
        join();
        server.getPlayerList().reloadResources();
        assertEquals(1, fired[0]);
        restoreLocalConfig();

        assertEquals(64F, CRConfig.minimumSpeed(client));
        assertEquals(128F, CRConfig.minimumSpeed(level));
        List<Component> lines = new ArrayList<>();
        CRBlocks.RAWER_ITEM.get().appendHoverText(new ItemStack(CRBlocks.RAWER_ITEM.get()),
            Item.TooltipContext.of(client), lines, TooltipFlag.NORMAL);
        assertEquals("Needs at least 64 RPM", lines.getLast().getString());
        ItemStack ingot = new ItemStack(Items.IRON_INGOT);
        assertTrue(CRConfig.isInputBlocked(ingot, client));
        assertFalse(CRConfig.isInputBlocked(ingot, level));
    }

    @Test
    void aConfigReloadReachesPlayersOnTheServerThreadOnlyForThisSpecWithAServer() throws Exception {
        join();
        set("minimumSpeedRPM", 64.0);
        // A reload for another spec must not resync, and one for CRConfig.SPEC reaches the client
        // only after runAllTasks.
        reload(new IConfigSpec() {
        });
        server.runAllTasks();
        assertEquals(128F, CRConfig.minimumSpeed(client));
        reload(CRConfig.SPEC);
        assertEquals(128F, CRConfig.minimumSpeed(client));
        server.runAllTasks();
        assertEquals(64F, CRConfig.minimumSpeed(client));

        // Once the server has stopped, a reload leaves the client's synced value at 64.
        ServerLifecycleHooks.handleServerStopped(server);
        set("minimumSpeedRPM", 32.0);
        reload(CRConfig.SPEC);
        server.runAllTasks();
        assertEquals(64F, CRConfig.minimumSpeed(client));
    }

    @Test
    void aChangedSettingReachesTheRawersClientCopyOnItsNextSync() {
        level.addClientCopy(client);
        TestGame.rawer(level, BlockPos.ZERO, Direction.NORTH, 96);
        RawerBlockEntity copy = (RawerBlockEntity) client.getBlockEntity(BlockPos.ZERO);
        // At 96 RPM the client copy is below the default 128 minimum.
        assertFalse(copy.isSpeedRequirementMet());
        set("minimumSpeedRPM", 32.0);
        set("baseProcessingTicks", 40);
        // One level tick syncs the new minimum of 32 and base of 40 ticks to the copy, which then
        // meets the requirement with a batch of 3 and a 40-tick duration.
        level.tick();
        assertTrue(copy.isSpeedRequirementMet());
        assertEquals(3, copy.getCurrentBatchSize());
        assertEquals(40F, copy.getProcessingDuration());
    }

    @Test
    void thePayloadRoundTripsItsFiveFields() {
        // Decoding must give an equal Policy and consume the whole buffer, so no field is left
        // unread.
        Policy sent = new Policy(List.of("c:ingots", "minecraft:coals"), 64.5F, 2.25, 40, 7);
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        Policy.CODEC.encode(buf, sent);
        assertEquals(sent, Policy.CODEC.decode(buf));
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void unparsableSyncedEntriesAreDroppedAndTheSameListDoesNotFireAgain() {
        CRConfig.onClientPolicyChanged(() -> fired[0]++);
        // "c:Bad Tag" is not a valid resource location (uppercase and a space), so it is dropped;
        // the second call matches the effective list and does not fire the listener again.
        CRConfig.setServerBlockedInputTags(List.of("c:ingots", "c:Bad Tag"));
        assertEquals(List.of("c:ingots"), CRConfig.effectiveBlockedInputTags(true));
        CRConfig.setServerBlockedInputTags(List.of("c:ingots"));
        assertEquals(1, fired[0]);
    }

    @Test
    void loggingOutClearsBothSyncedValues() {
        // After logout, the client falls back to its local defaults: c:nuggets and 128 RPM.
        new Policy(List.of("c:ingots"), 64F, 2.0, 40, 4).applyClientPolicy();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(List.of("c:nuggets"), CRConfig.blockedInputTags(client));
        assertEquals(128F, CRConfig.minimumSpeed(client));
    }
}
