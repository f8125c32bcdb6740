// Stand-in for Minecraft: a block's sounds (only named here).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType NETHERITE_BLOCK = new SoundType();
}
