// Stand-in for Create: the keys of Create's own registries.
package com.simibubi.create.api.registry;

import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreateRegistries {
    public static final ResourceKey<Registry<ArmInteractionPointType>> ARM_INTERACTION_POINT_TYPE =
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("create", "arm_interaction_point_type"));
    public static final ResourceKey<Registry<DisplaySource>> DISPLAY_SOURCE =
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("create", "display_source"));
}
