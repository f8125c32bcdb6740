/*
 * Loads the mod through TestGame and checks in one test that each thing it registers is present.
 * On the common side this covers the config, the rawer block, item and block entity, creative tab,
 * particle, Create arm point and display source, the policy payload, stress impact and the item
 * capability. On the client side it covers the renderer, particle sprites, ponder plugin, tooltip
 * modifier, visualizer and config screen.
 */
package com.sydavan.createraw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.simibubi.create.AllDisplaySources;
import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.foundation.item.TooltipModifier;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.network.BlockedInputPolicyNetwork;
import com.sydavan.createraw.registry.CRBlockEntities;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;

import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class LoadModTest {
    /**
     * Builds ids in the createraw namespace, where the block, item and block entity all sit under
     * "rawer".
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("createraw", path);
    }

    @Test
    void loadingRegistersEverythingTheModOwns() {
        // The first registered config must be the common one backed by CRConfig.SPEC.
        ModConfig config = TestGame.MOD.getConfigs().getFirst();
        assertEquals(ModConfig.Type.COMMON, config.getType());
        assertEquals(CRConfig.SPEC, config.getSpec());

        assertEquals(CRBlocks.RAWER.get(), Registry.of(Registries.BLOCK).get(id("rawer")));
        assertEquals(CRBlocks.RAWER_ITEM.get(), Registry.of(Registries.ITEM).get(id("rawer")));
        assertEquals(CRBlockEntities.RAWER.get(), Registry.of(Registries.BLOCK_ENTITY_TYPE).get(id("rawer")));
        assertNotNull(Registry.of(Registries.CREATIVE_MODE_TAB).get(id("create_raw")));
        assertNotNull(Registry.of(Registries.PARTICLE_TYPE).get(id("fan_air")));
        assertNotNull(Registry.of(CreateRegistries.ARM_INTERACTION_POINT_TYPE).get(id("rawer")));
        DisplaySource status = Registry.of(CreateRegistries.DISPLAY_SOURCE).get(id("rawer_status"));
        // The rawer's display sources come in a fixed order: the mod's status source first, then
        // Create's kinetic speed and stress sources.
        assertEquals(List.of(status, AllDisplaySources.KINETIC_SPEED.get(), AllDisplaySources.KINETIC_STRESS.get()),
            DisplaySource.BY_BLOCK.get(CRBlocks.RAWER.get()));
        // The blocked-input policy payload must be registered in the client-bound direction, the
        // one the server uses to push its policy.
        assertTrue(PayloadRegistrar.CLIENT_BOUND.containsKey(BlockedInputPolicyNetwork.Policy.TYPE));
        // 8.0 is the per-RPM impact that the item tooltip shows as 8xRPM and places in the High
        // tier.
        assertEquals(8.0, BlockStressValues.getImpact(CRBlocks.RAWER.get()));

        // The item handler capability is queried from above a rawer placed at the origin, so a
        // block entity must exist there before the query.
        ServerLevel level = new ServerLevel(1L);
        RawerBlockEntity rawer = TestGame.rawer(level, BlockPos.ZERO, Direction.NORTH, 0);
        assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, BlockPos.ZERO, Direction.UP));

        // The remaining checks cover client-side registrations, including exactly one ponder
        // plugin.
        assertNotNull(EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY_RENDERERS.get(CRBlockEntities.RAWER.get()));
        assertNotNull(RegisterParticleProvidersEvent.SPRITE_SETS.get(Registry.of(Registries.PARTICLE_TYPE).get(id("fan_air"))));
        assertEquals(1, PonderIndex.PLUGINS.size());
        assertNotNull(TooltipModifier.REGISTRY.get(CRBlocks.RAWER_ITEM.get()));
        assertNotNull(VisualizerRegistry.getVisualizer(CRBlockEntities.RAWER.get()));
        assertTrue(TestGame.MOD.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }
}
