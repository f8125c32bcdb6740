// Stand-in for Create: a block that turns about an axis and may connect shafts.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.equipment.wrench.IWrenchable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate extends IWrenchable {
    Direction.Axis getRotationAxis(BlockState state);

    boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);

    default boolean hideStressImpact() {
        return false;
    }

    enum StressImpact {
        LOW(ChatFormatting.GREEN), MEDIUM(ChatFormatting.YELLOW), HIGH(ChatFormatting.GOLD);

        private final ChatFormatting absoluteColor;

        StressImpact(ChatFormatting absoluteColor) {
            this.absoluteColor = absoluteColor;
        }

        // Stress is on (Create's server config does not disable it by default).
        public static boolean isEnabled() {
            return true;
        }

        public ChatFormatting getAbsoluteColor() {
            return absoluteColor;
        }
    }
}
