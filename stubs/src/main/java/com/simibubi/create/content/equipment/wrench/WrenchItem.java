// Stand-in for Create: the wrench item.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class WrenchItem extends Item {
    public WrenchItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        if (!(state.getBlock() instanceof IWrenchable wrenchable))
            return super.useOn(context);
        // Rotates even for a sneaking player; Create then calls the block's onSneakWrenched
        // instead.
        context.getLevel().setBlock(context.getClickedPos(), wrenchable.getRotatedBlockState(state, context.getClickedFace()), 3);
        return InteractionResult.SUCCESS;
    }
}
