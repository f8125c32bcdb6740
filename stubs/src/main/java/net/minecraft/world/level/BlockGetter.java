// Stand-in for Minecraft: read access to block entities.
package net.minecraft.world.level;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockGetter {
    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);
}
