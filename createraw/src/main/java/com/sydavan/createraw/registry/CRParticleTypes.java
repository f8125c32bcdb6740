/*
 * Registers the mod's fan_air particle type.
 */
package com.sydavan.createraw.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, "createraw");

    /**
     * The false argument leaves this particle subject to the client's particle limit setting.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> FAN_AIR =
            PARTICLE_TYPES.register("fan_air", () -> new SimpleParticleType(false));
}
