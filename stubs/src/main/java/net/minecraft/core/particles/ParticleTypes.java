// Stand-in for Minecraft: the vanilla particle types the mod names.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType SMOKE = Registry.of(Registries.PARTICLE_TYPE)
        .register(ResourceLocation.withDefaultNamespace("smoke"), new SimpleParticleType(false));
}
