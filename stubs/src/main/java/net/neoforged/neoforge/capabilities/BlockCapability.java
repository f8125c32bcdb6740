// Stand-in for NeoForge: a capability of blocks, answered by providers registered per block entity type.
package net.neoforged.neoforge.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockCapability<T, C> {
    private final Map<BlockEntityType<?>, ICapabilityProvider<?, C, T>> providers = new LinkedHashMap<>();

    void register(BlockEntityType<?> type, ICapabilityProvider<?, C, T> provider) {
        providers.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public @Nullable T getCapability(Level level, BlockPos pos, C context) {
        BlockEntity be = level.getBlockEntity(pos);
        // Blocks without a block entity answer null here; NeoForge also lets providers be
        // registered for plain blocks.
        if (be == null)
            return null;
        for (Map.Entry<BlockEntityType<?>, ICapabilityProvider<?, C, T>> e : providers.entrySet())
            if (e.getKey().isValid(be.getBlockState()))
                return ((ICapabilityProvider<BlockEntity, C, T>) e.getValue()).getCapability(be, context);
        return null;
    }
}
