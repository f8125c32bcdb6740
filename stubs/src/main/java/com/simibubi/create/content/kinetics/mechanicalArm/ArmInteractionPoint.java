// Stand-in for Create: a block a Mechanical Arm takes from (TAKE) or puts into (DEPOSIT).
package com.simibubi.create.content.kinetics.mechanicalArm;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.jetbrains.annotations.Nullable;

public class ArmInteractionPoint {
    protected Level level;
    protected final BlockPos pos;
    protected BlockState cachedState;
    protected ArmAngleTarget cachedAngles;
    protected Mode mode = Mode.DEPOSIT;

    /**
     * The type is dropped here; Create keeps it on the point.
     */
    public ArmInteractionPoint(ArmInteractionPointType type, Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.cachedState = state;
    }

    protected @Nullable IItemHandler getHandler(ArmBlockEntity armBlockEntity) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, null);
    }

    public ItemStack insert(ArmBlockEntity arm, ItemStack stack, boolean simulate) {
        return getHandler(arm) == null ? stack : ItemHandlerHelper.insertItemStacked(getHandler(arm), stack, simulate);
    }

    public ItemStack extract(ArmBlockEntity arm, int slot, int amount, boolean simulate) {
        return getHandler(arm) == null ? ItemStack.EMPTY : getHandler(arm).extractItem(slot, amount, simulate);
    }

    public void updateCachedState() {
        cachedState = level.getBlockState(pos);
    }

    public ArmAngleTarget getTargetAngles(BlockPos armPos, boolean ceiling) {
        // The ceiling flag is ignored here; Create passes it and the interaction direction into
        // the angle target.
        return cachedAngles = cachedAngles != null ? cachedAngles : new ArmAngleTarget(armPos, getInteractionPositionVector());
    }

    protected Vec3 getInteractionPositionVector() {
        return Vec3.atCenterOf(pos);
    }

    public Mode getMode() {
        return mode;
    }

    public void cycleMode() {
        mode = mode == Mode.DEPOSIT ? Mode.TAKE : Mode.DEPOSIT;
    }

    public enum Mode {
        DEPOSIT, TAKE
    }
}
