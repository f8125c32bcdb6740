/*
 * Sets up the mod when it loads. The constructor attaches the block, item, block entity, creative
 * tab, particle, arm point and display source registries to the mod event bus, and registers the
 * common config and the network handler. It then adds two listeners. Common setup queues stress
 * and display source registration. Capability registration exposes the rawer block entity's item
 * handler.
 */
package com.sydavan.createraw;

import com.sydavan.createraw.client.CRConfigScreen;
import com.sydavan.createraw.network.BlockedInputPolicyNetwork;
import com.sydavan.createraw.registry.CRBlockEntities;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;
import com.sydavan.createraw.registry.CRCreativeTabs;
import com.sydavan.createraw.registry.CRIntegrations;
import com.sydavan.createraw.registry.CRParticleTypes;
import com.sydavan.createraw.registry.CRStress;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

@Mod(CreateRaw.MOD_ID)
public class CreateRaw {
    public static final String MOD_ID = "createraw";

    public CreateRaw(IEventBus modEventBus, ModContainer modContainer) {
        CRBlocks.BLOCKS.register(modEventBus);
        CRBlocks.ITEMS.register(modEventBus);
        CRBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        CRCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        CRParticleTypes.PARTICLE_TYPES.register(modEventBus);
        CRIntegrations.ARM_POINTS.register(modEventBus);
        CRIntegrations.DISPLAY_SOURCES.register(modEventBus);
        modContainer.registerConfig(ModConfig.Type.COMMON, CRConfig.SPEC);

        BlockedInputPolicyNetwork.register(modEventBus);
        // A config screen is registered only on a client distribution, so a dedicated server never
        // makes this call.
        if (FMLEnvironment.dist.isClient()) {
            CRConfigScreen.register(modContainer);
        }

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs these registrations on the main thread after the parallel setup phase,
        // instead of on a setup worker thread.
        event.enqueueWork(() -> {
            CRStress.register();
            CRIntegrations.registerDisplaySources();
        });
    }

    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Each query is passed to the block entity with the queried side, which may be null, and
        // that block entity decides what handler to return.
        event.registerBlockEntity(
            Capabilities.ItemHandler.BLOCK,
            CRBlockEntities.RAWER.get(),
            (blockEntity, side) -> blockEntity.getItemCapability(side)
        );
    }
}
