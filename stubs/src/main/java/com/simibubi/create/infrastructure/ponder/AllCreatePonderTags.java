// Stand-in for Create: ids of Create's Ponder tags.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.ResourceLocation;

public class AllCreatePonderTags {
    public static final ResourceLocation KINETIC_APPLIANCES = id("kinetic_appliances"), ARM_TARGETS = id("arm_targets"),
        THRESHOLD_SWITCH_TARGETS = id("threshold_switch_targets"), DISPLAY_SOURCES = id("display_sources");

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("create", path);
    }
}
