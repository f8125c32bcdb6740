// Stand-in for Minecraft: the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    /**
     * useOn does not call this here, unlike Minecraft, and Minecraft's place also shrinks the
     * stack.
     */
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !context.getLevel().setBlock(context.getClickedPos(), state, 11))
            return InteractionResult.FAIL;
        return InteractionResult.SUCCESS;
    }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }
}
