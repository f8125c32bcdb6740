// Stand-in for Create: a chute moving one item stack up or down.
package com.simibubi.create.content.logistics.chute;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ChuteBlockEntity extends SmartBlockEntity {
    public ChuteBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public ItemStack getItem() {
        throw new UnsupportedOperationException();
    }

    public float getItemMotion() {
        throw new UnsupportedOperationException();
    }
}
