// Stand-in for Create: a chute with a filter.
package com.simibubi.create.content.logistics.chute;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SmartChuteBlockEntity extends ChuteBlockEntity {
    public SmartChuteBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }
}
