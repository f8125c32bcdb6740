// Stand-in for Minecraft: the server; its thread is the one that made it, and a task handed over from another
// thread waits there until the host runs the server's pending tasks.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.players.PlayerList;

public abstract class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Thread thread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public void execute(Runnable task) {
        if (Thread.currentThread() == thread)
            task.run();
        else
            tasks.add(task);
    }

    public void runAllTasks() {
        for (Runnable task; (task = tasks.poll()) != null;)
            task.run();
    }

    public PlayerList getPlayerList() { return playerList; }
}
