// Stand-in for Minecraft: shared components.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component EMPTY = Component.literal("");
}
