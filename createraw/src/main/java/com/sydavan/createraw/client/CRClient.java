/*
 * Wires the Rawer into the client through three client events. Renderer registration first forces
 * the partial models to load and then installs the block entity renderer. Particle registration
 * binds the fan-air particle to its sprite set. Client setup adds the ponder plugin and queues two
 * jobs: one stacks the item description with the stress tooltip, and the other installs the
 * Flywheel visualizer. The visualizer leaves vanilla rendering on, so the renderer and the visual
 * both draw the same block.
 */
package com.sydavan.createraw.client;

import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.ponder.CRPonderPlugin;
import com.sydavan.createraw.registry.CRBlockEntities;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRParticleTypes;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.TooltipModifier;

import dev.engine_room.flywheel.api.visual.BlockEntityVisual;
import dev.engine_room.flywheel.api.visualization.BlockEntityVisualizer;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.api.visualization.VisualizerRegistry;

import net.createmod.catnip.lang.FontHelper;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * Client-only hooks: the BE renderer, the fan particle provider, the ponder
 * plugin, the kinetic-stats tooltip and the Flywheel visualizer.
 */
@EventBusSubscriber(modid = "createraw", value = Dist.CLIENT)
public class CRClient {

    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Referencing CRPartialModels here creates its static PartialModel constants before the
        // renderer below can use them; the call itself does nothing.
        CRPartialModels.init();
        // The factory lambda builds a new renderer from each context it is handed.
        event.registerBlockEntityRenderer(CRBlockEntities.RAWER.get(),
                ctx -> new RawerRenderer(ctx));
    }

    @SubscribeEvent
    static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // The provider keeps the sprite set so each particle can choose its frame from its age.
        event.registerSpriteSet(CRParticleTypes.FAN_AIR.get(), FanAirParticle.Provider::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        PonderIndex.addPlugin(new CRPonderPlugin());

        // Item description plus the stress-impact tooltip for the Rawer item.
        event.enqueueWork(() -> TooltipModifier.REGISTRY
                .register(CRBlocks.RAWER_ITEM.get(),
                        new ItemDescription.Modifier(CRBlocks.RAWER_ITEM.get(),
                                FontHelper.Palette.STANDARD_CREATE)
                                .andThen(new RawerKineticStats())));

        // Register the Flywheel visual for the Rawer block entity.
        event.enqueueWork(() -> VisualizerRegistry.setVisualizer(CRBlockEntities.RAWER.get(),
                new BlockEntityVisualizer<RawerBlockEntity>() {
                    @Override
                    public BlockEntityVisual<? super RawerBlockEntity> createVisual(VisualizationContext ctx,
                                                                                    RawerBlockEntity blockEntity,
                                                                                    float partialTick) {
                        // Each Rawer block entity gets its own visual, which starts from the
                        // current partial tick.
                        return new RawerVisual(ctx, blockEntity, partialTick);
                    }

                    @Override
                    public boolean skipVanillaRender(RawerBlockEntity be) {
                        // The BE renderer still draws the filter and the processing item alongside the visual.
                        return false;
                    }
                }));
    }
}
