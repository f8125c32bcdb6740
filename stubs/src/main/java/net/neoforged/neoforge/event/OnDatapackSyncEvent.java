// Stand-in for NeoForge: game-bus event when datapack data is sent to joining or all players.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final List<ServerPlayer> players;

    public OnDatapackSyncEvent(Stream<ServerPlayer> players) {
        this.players = players.toList();
    }

    public Stream<ServerPlayer> getRelevantPlayers() { return players.stream(); }
}
