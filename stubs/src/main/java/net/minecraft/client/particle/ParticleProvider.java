// Stand-in for Minecraft: makes the particles of one particle type.
package net.minecraft.client.particle;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;

public interface ParticleProvider<T extends ParticleOptions> {
    @Nullable
    Particle createParticle(T type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed);
}
