// Stand-in for Minecraft: how an item model is displayed.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
