// Stand-in for Minecraft: the client's copy of a level.
package net.minecraft.client.multiplayer;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final ParticleEngine particleEngine = new ParticleEngine(this);

    public ClientLevel() { super(true); }

    // The game picks random spots near the player each tick; here every block within 32 is visited.
    public void animateTick(int x, int y, int z) {
        states.forEach((pos, state) -> {
            if (Math.max(Math.abs(pos.getX() - x), Math.max(Math.abs(pos.getY() - y), Math.abs(pos.getZ() - z))) < 32)
                state.getBlock().animateTick(state, this, pos, random);
        });
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
        particleEngine.createParticle(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
