// Stand-in for Create: the smart chute block; POWERED stops it.
package com.simibubi.create.content.logistics.chute;

import java.util.Set;

import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * No redstone handling here; Create sets POWERED from the neighbouring signal.
 */
public class SmartChuteBlock extends Block implements IBE<SmartChuteBlockEntity> {
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final SmartChuteBlock SMART_CHUTE = new SmartChuteBlock(Properties.of());
    public static final BlockEntityType<SmartChuteBlockEntity> TYPE =
        new BlockEntityType<>((pos, state) -> new SmartChuteBlockEntity(SmartChuteBlock.TYPE, pos, state), Set.of(SMART_CHUTE));

    public SmartChuteBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(POWERED);
    }

    @Override
    public Class<SmartChuteBlockEntity> getBlockEntityClass() { return SmartChuteBlockEntity.class; }

    @Override
    public BlockEntityType<? extends SmartChuteBlockEntity> getBlockEntityType() { return TYPE; }
}
