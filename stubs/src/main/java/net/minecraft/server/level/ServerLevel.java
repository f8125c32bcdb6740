// Stand-in for Minecraft: the server's level; it counts the particles it sends and mirrors block updates, with
// the block entity's update tag, into the client levels the host links to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final Map<ParticleOptions, Integer> sentParticles = new HashMap<>();
    private final List<Level> clientCopies = new ArrayList<>();

    public ServerLevel(long seed) {
        super(false, seed);
    }

    public <T extends ParticleOptions> void sendParticles(T type, double x, double y, double z, int count, double xOffset,
        double yOffset, double zOffset, double speed) {
        sentParticles.merge(type, count, Integer::sum);
    }

    public int getSentParticles(ParticleOptions type) { return sentParticles.getOrDefault(type, 0); }

    public void addClientCopy(Level client) { clientCopies.add(client); }

    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = getBlockEntity(pos);
        for (Level client : clientCopies) {
            client.setBlock(pos, newState, flags);
            BlockEntity copy = client.getBlockEntity(pos);
            if (be != null && copy != null)
                copy.handleUpdateTag(be.getUpdateTag(registryAccess()), registryAccess());
        }
    }
}
