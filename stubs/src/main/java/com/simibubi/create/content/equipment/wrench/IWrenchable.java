// Stand-in for Create: a block the wrench can turn.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    default BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        throw new UnsupportedOperationException();
    }
}
