// Stand-in for Create: a chute moving one item stack up or down.
package com.simibubi.create.content.logistics.chute;

import java.util.List;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

public class ChuteBlockEntity extends SmartBlockEntity {
    /**
     * Not saved here; Create writes this stack into the block entity's data.
     */
    private ItemStack item = ItemStack.EMPTY;

    public ChuteBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    // Pulls from above as the filter asks and keeps it (passes nothing on).
    @Override
    public void tick() {
        super.tick();
        IItemHandler above = level.getCapability(Capabilities.ItemHandler.BLOCK, worldPosition.above(), Direction.DOWN);
        FilteringBehaviour filter = getBehaviour(FilteringBehaviour.TYPE);
        boolean any = filter == null || filter.anyAmount();
        if (above == null || getBlockState().getValues().get(SmartChuteBlock.POWERED) == Boolean.TRUE)
            return;
        for (int slot = 0; slot < above.getSlots() && item.isEmpty(); slot++) {
            ItemStack offered = above.extractItem(slot, any ? 64 : filter.getAmount(), true);
            if (filter == null || filter.test(offered) && (any || filter.upTo || offered.getCount() == filter.getAmount()))
                item = above.extractItem(slot, offered.getCount(), false);
        }
    }

    public ItemStack getItem() {
        return item;
    }

    // No fans here: items fall.
    public float getItemMotion() {
        return -0.25F;
    }
}
