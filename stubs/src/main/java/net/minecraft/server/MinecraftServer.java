// Stand-in for Minecraft: the server; tasks run at once since the stand-in has one thread.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;

public abstract class MinecraftServer {
    private final PlayerList playerList = new PlayerList();

    public void execute(Runnable task) {
        task.run();
    }

    public PlayerList getPlayerList() { return playerList; }
}
