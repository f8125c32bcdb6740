// Stand-in for Minecraft: shared block-state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing",
        Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
}
