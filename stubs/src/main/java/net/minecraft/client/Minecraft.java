// Stand-in for Minecraft: the client game instance.
package net.minecraft.client;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public @Nullable ClientLevel level;
    public final Font font = new Font();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    /**
     * Never null here, unlike the game before its client starts.
     */
    public static Minecraft getInstance() { return INSTANCE; }

    public ItemRenderer getItemRenderer() { return itemRenderer; }
}
