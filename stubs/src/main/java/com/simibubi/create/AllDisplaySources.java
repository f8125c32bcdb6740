// Stand-in for Create: Create's own display sources (kinetic speed and stress), in its registry.
package com.simibubi.create;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;
import com.simibubi.create.foundation.utility.CreateLang;

import net.createmod.catnip.lang.LangBuilder;

import net.minecraft.core.Registry;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class AllDisplaySources {
    public static final Supplier<DisplaySource> KINETIC_SPEED = register("kinetic_speed",
        be -> CreateLang.number(Math.abs(be.getSpeed())).text(" ").translate("generic.unit.rpm"));
    public static final Supplier<DisplaySource> KINETIC_STRESS = register("kinetic_stress",
        be -> CreateLang.number(be.hasNetwork() ? be.getOrCreateNetwork().calculateStress() : 0).text(" ")
            .translate("generic.unit.stress"));

    private static Supplier<DisplaySource> register(String path, Function<KineticBlockEntity, LangBuilder> text) {
        DisplaySource source = Registry.of(CreateRegistries.DISPLAY_SOURCE).register(
            ResourceLocation.fromNamespaceAndPath("create", path), new DisplaySource() {
                public List<MutableComponent> provideText(DisplayLinkContext context, DisplayTargetStats stats) {
                    return context.getSourceBlockEntity() instanceof KineticBlockEntity be
                        ? List.of(text.apply(be).component()) : EMPTY;
                }
            });
        return () -> source;
    }
}
