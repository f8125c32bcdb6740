// Stand-in for NeoForge: knows the running server; the host's server calls the two handle methods.
package net.neoforged.neoforge.server;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static @Nullable MinecraftServer currentServer;

    public static @Nullable MinecraftServer getCurrentServer() { return currentServer; }

    public static void handleServerAboutToStart(MinecraftServer server) { currentServer = server; }

    public static void handleServerStopped(MinecraftServer server) {
        if (currentServer == server)
            currentServer = null;
    }
}
