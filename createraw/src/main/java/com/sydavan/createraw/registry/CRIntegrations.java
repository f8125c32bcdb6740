/*
 * Hooks the Rawer into Create. A mechanical-arm interaction point type and a Rawer status display
 * source are registered through Create's registries, and registerDisplaySources then attaches
 * display sources to the Rawer block.
 */
package com.sydavan.createraw.registry;

import com.sydavan.createraw.integration.RawerArmPointType;
import com.sydavan.createraw.integration.RawerStatusDisplaySource;
import com.simibubi.create.AllDisplaySources;
import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRIntegrations {
    public static final DeferredRegister<ArmInteractionPointType> ARM_POINTS =
            DeferredRegister.create(CreateRegistries.ARM_INTERACTION_POINT_TYPE, "createraw");
    public static final DeferredRegister<DisplaySource> DISPLAY_SOURCES =
            DeferredRegister.create(CreateRegistries.DISPLAY_SOURCE, "createraw");

    public static final DeferredHolder<ArmInteractionPointType, RawerArmPointType> RAWER_ARM =
            ARM_POINTS.register("rawer", RawerArmPointType::new);
    public static final DeferredHolder<DisplaySource, RawerStatusDisplaySource> STATUS =
            DISPLAY_SOURCES.register("rawer_status", RawerStatusDisplaySource::new);

    /**
     * Binds the Rawer's status, kinetic speed and kinetic stress display sources to the Rawer block.
     */
    public static void registerDisplaySources() {
        // This calls get on the holders, so it must run after the blocks and display sources are
        // registered; an unbound DeferredHolder throws on get.
        DisplaySource.BY_BLOCK.add(CRBlocks.RAWER.get(), STATUS.get());
        DisplaySource.BY_BLOCK.add(CRBlocks.RAWER.get(), AllDisplaySources.KINETIC_SPEED.get());
        DisplaySource.BY_BLOCK.add(CRBlocks.RAWER.get(), AllDisplaySources.KINETIC_STRESS.get());
    }
}
