// Stand-in for Create: a block with a block entity of one type, created and ticked for it.
package com.simibubi.create.foundation.block;

import java.util.function.Consumer;
import java.util.function.Function;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {
    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();

    @Override
    default BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return getBlockEntityType().create(pos, state);
    }

    @Override
    default <S extends BlockEntity> BlockEntityTicker<S> getTicker(Level level, BlockState state, BlockEntityType<S> type) {
        // This stub returns a ticker for every block entity type and ticks any SmartBlockEntity it
        // is handed, unlike Create, which returns its ticker only when the block entity class is a
        // SmartBlockEntity and null otherwise.
        return (l, pos, s, be) -> {
            if (be instanceof SmartBlockEntity smart)
                smart.tick();
        };
    }

    default void withBlockEntityDo(BlockGetter world, BlockPos pos, Consumer<T> action) {
        T be = blockEntityAt(world, pos);
        if (be != null)
            action.accept(be);
    }

    default InteractionResult onBlockEntityUse(BlockGetter world, BlockPos pos, Function<T, InteractionResult> action) {
        T be = blockEntityAt(world, pos);
        return be == null ? InteractionResult.PASS : action.apply(be);
    }

    static void onRemove(BlockState blockState, Level level, BlockPos pos, BlockState newBlockState) {
        if (!blockState.hasBlockEntity() || blockState.is(newBlockState.getBlock()) && newBlockState.hasBlockEntity())
            return;
        if (level.getBlockEntity(pos) instanceof SmartBlockEntity smart)
            smart.destroy();
        level.removeBlockEntity(pos);
    }

    private T blockEntityAt(BlockGetter world, BlockPos pos) {
        BlockEntity be = world.getBlockEntity(pos);
        return getBlockEntityClass().isInstance(be) ? getBlockEntityClass().cast(be) : null;
    }
}
