// Stand-in for Minecraft: the players on a server; a join and a datapack reload send datapack data (the event).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(Stream.of(player)));
    }

    public void reloadResources() { NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(players.stream())); }
}
