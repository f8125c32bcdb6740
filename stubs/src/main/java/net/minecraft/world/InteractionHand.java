// Stand-in for Minecraft: which hand a player uses.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
