// Stand-in for Minecraft: access to a level.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
