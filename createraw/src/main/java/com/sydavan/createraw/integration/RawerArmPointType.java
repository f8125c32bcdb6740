/*
 * Lets a Create mechanical arm work with the Rawer block, where depositing goes through the
 * Rawer's input face and taking goes through the opposite face. The arm's aim point is derived
 * from that face and from the point's mode. The point therefore tracks the face and clears the
 * arm's cached angles whenever the block state, the face or the mode changes, which forces a fresh
 * aim.
 */
package com.sydavan.createraw.integration;

import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.registry.CRBlocks;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmAngleTarget;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmBlockEntity;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPoint;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.IItemHandler;

public class RawerArmPointType extends ArmInteractionPointType {

    @Override
    public boolean canCreatePoint(Level level, BlockPos pos, BlockState state) {
        return state.is(CRBlocks.RAWER.get());
    }

    @Override
    public ArmInteractionPoint createPoint(Level level, BlockPos pos, BlockState state) {
        return new ArmInteractionPoint(this, level, pos, state) {
            private Direction cachedInputFace;

            // Prefers the block entity's input face, falls back to the block's FACING property,
            // and uses NORTH when neither is available.
            private Direction currentInputFace() {
                return level.getBlockEntity(pos) instanceof RawerBlockEntity rawer
                    ? rawer.getInputFace() : cachedState.hasProperty(RawerBlock.FACING)
                        ? cachedState.getValue(RawerBlock.FACING) : Direction.NORTH;
            }

            @Override
            protected IItemHandler getHandler(ArmBlockEntity arm) {
                if (!(level.getBlockEntity(pos) instanceof RawerBlockEntity rawer))
                    return null;
                Direction input = rawer.getInputFace();
                // Depositing inserts through the input face; taking pulls through the opposite
                // face.
                return rawer.getItemCapability(getMode() == ArmInteractionPoint.Mode.DEPOSIT
                    ? input : input.getOpposite());
            }

            @Override
            public void updateCachedState() {
                BlockState previous = cachedState;
                super.updateCachedState();
                // Null when the block is no longer a Rawer, so a later return to a Rawer still
                // counts as a change.
                Direction input = cachedState.is(CRBlocks.RAWER.get()) ? currentInputFace() : null;
                if (previous != cachedState || input != cachedInputFace)
                    cachedAngles = null;
                cachedInputFace = input;
            }

            @Override
            public ArmAngleTarget getTargetAngles(BlockPos armPos, boolean ceiling) {
                // Refreshing here catches an input face that changed without a block state change,
                // before any cached angles are reused.
                updateCachedState();
                return super.getTargetAngles(armPos, ceiling);
            }

            @Override
            protected Vec3 getInteractionPositionVector() {
                Direction input = currentInputFace();
                Direction face = getMode() == ArmInteractionPoint.Mode.DEPOSIT ? input : input.getOpposite();
                // Aims 0.35 out horizontally on the chosen face and 0.25 above centre; for
                // example, DEPOSIT with input NORTH gives the block centre plus (0, 0.25, -0.35).
                return Vec3.atCenterOf(pos).add(face.getStepX() * 0.35, 0.25, face.getStepZ() * 0.35);
            }

            @Override
            public void cycleMode() {
                super.cycleMode();
                // The interaction position depends on the mode, so the old angles would point at
                // the wrong face.
                cachedAngles = null;
            }
        };
    }
}
