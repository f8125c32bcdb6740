// Stand-in for Minecraft: a player on the server, in survival.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public boolean isSpectator() { return false; }
}
