// Stand-in for Create: a chute with a filter.
package com.simibubi.create.content.logistics.chute;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SmartChuteBlockEntity extends ChuteBlockEntity {
    public SmartChuteBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Passes no slot transform (null), where Create positions the filter slot with one.
        behaviours.add(new FilteringBehaviour(this, null).showCount());
    }
}
