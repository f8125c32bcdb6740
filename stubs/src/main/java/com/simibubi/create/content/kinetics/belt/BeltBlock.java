// Stand-in for Create: the belt block.
package com.simibubi.create.content.kinetics.belt;

import java.util.Set;

import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BeltBlock extends HorizontalKineticBlock implements IBE<BeltBlockEntity> {
    public static final BooleanProperty VERTICAL = BooleanProperty.create("vertical");
    public static final BeltBlock BELT = Registry.of(Registries.BLOCK)
        .register(ResourceLocation.fromNamespaceAndPath("create", "belt"), new BeltBlock(Properties.of()));
    public static final BlockEntityType<BeltBlockEntity> TYPE =
        new BlockEntityType<>((pos, state) -> new BeltBlockEntity(BeltBlock.TYPE, pos, state), Set.of(BELT));

    public BeltBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(VERTICAL, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(VERTICAL);
        super.createBlockStateDefinition(builder);
    }

    // A vertical belt carries nothing.
    public static boolean canTransportObjects(BlockState state) {
        // Create also rules out sideways belts; there is no such state here.
        return state.getBlock() instanceof BeltBlock && !state.getValue(VERTICAL);
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(HORIZONTAL_FACING).getClockWise().getAxis();
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face.getAxis() == getRotationAxis(state);
    }

    @Override
    public Class<BeltBlockEntity> getBlockEntityClass() { return BeltBlockEntity.class; }

    @Override
    public BlockEntityType<? extends BeltBlockEntity> getBlockEntityType() { return TYPE; }
}
