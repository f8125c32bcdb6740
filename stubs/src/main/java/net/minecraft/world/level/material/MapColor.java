// Stand-in for Minecraft: a block's colour on maps (only named here).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor STONE = new MapColor();
}
