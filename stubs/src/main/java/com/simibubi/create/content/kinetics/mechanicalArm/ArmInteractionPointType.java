// Stand-in for Create: a kind of block a Mechanical Arm can take from or put into.
package com.simibubi.create.content.kinetics.mechanicalArm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class ArmInteractionPointType {
    public abstract boolean canCreatePoint(Level level, BlockPos pos, BlockState state);

    public abstract @Nullable ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state);
}
