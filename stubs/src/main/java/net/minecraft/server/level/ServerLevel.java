// Stand-in for Minecraft: the server's level; it counts the particles it sends.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final Map<ParticleOptions, Integer> sentParticles = new HashMap<>();

    public ServerLevel(long seed) {
        super(false, seed);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xOffset,
        double yOffset, double zOffset, double speed) {
        sentParticles.merge(type, count, Integer::sum);
        return 0;
    }

    public int getSentParticles(ParticleOptions type) { return sentParticles.getOrDefault(type, 0); }
}
