// Stand-in for Minecraft: the overridable behaviour of a block and its settings.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final boolean isAir;

    protected BlockBehaviour(Properties properties) {
        hasCollision = properties.hasCollision;
        isAir = properties.isAir;
    }

    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.is(newState.getBlock()))
            level.removeBlockEntity(pos);
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
        InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    protected boolean hasAnalogOutputSignal(BlockState state) { return false; }

    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) { return 0; }

    public static class Properties {
        private boolean hasCollision = true;
        private boolean isAir;

        public static Properties of() { return new Properties(); }

        /**
         * This and the next three setters ignore their argument and return the builder unchanged,
         * and noOcclusion changes nothing either, unlike Minecraft, which stores each setting.
         */
        public Properties mapColor(MapColor color) { return this; }

        public Properties strength(float strength) { return this; }

        public Properties sound(SoundType sound) { return this; }

        public Properties requiresCorrectToolForDrops() { return this; }

        public Properties noOcclusion() { return this; }

        public Properties noCollission() {
            hasCollision = false;
            return this;
        }

        public Properties air() {
            isAir = true;
            return this;
        }
    }
}
