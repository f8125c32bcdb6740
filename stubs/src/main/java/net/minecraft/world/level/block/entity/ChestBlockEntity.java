// Stand-in for Minecraft: a chest's 27 slots, as the item handler NeoForge wraps them in.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class ChestBlockEntity extends BlockEntity {
    public final ItemStackHandler items = new ItemStackHandler(27);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.CHEST, pos, state);
    }
}
