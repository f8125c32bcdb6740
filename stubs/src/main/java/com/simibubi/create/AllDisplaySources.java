// Stand-in for Create: Create's own display sources (kinetic speed and stress), in its registry.
package com.simibubi.create;

import java.util.List;
import java.util.function.Supplier;

import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class AllDisplaySources {
    public static final Supplier<DisplaySource> KINETIC_SPEED = register("kinetic_speed");
    public static final Supplier<DisplaySource> KINETIC_STRESS = register("kinetic_stress");

    private static Supplier<DisplaySource> register(String path) {
        DisplaySource source = Registry.of(CreateRegistries.DISPLAY_SOURCE).register(
            ResourceLocation.fromNamespaceAndPath("create", path), new DisplaySource() {
                public List<MutableComponent> provideText(DisplayLinkContext context, DisplayTargetStats stats) {
                    throw new UnsupportedOperationException();
                }
            });
        return () -> source;
    }
}
