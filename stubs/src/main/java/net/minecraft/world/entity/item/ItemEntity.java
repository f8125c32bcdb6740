// Stand-in for Minecraft: an item stack lying or flying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, 0.25F, 0.25F);
        setPos(x, y, z);
        setItem(stack);
        setDeltaMovement(level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack stack) { item = stack; }

    /**
     * Does nothing here, while Minecraft sets a 10-tick pickup delay.
     */
    public void setDefaultPickUpDelay() {
    }

    // Falls (no sideways collisions), lands on blocks, touches the block it is in.
    @Override
    public void tick() {
        Vec3 motion = getDeltaMovement().add(0, -0.04, 0);
        BlockPos floor = BlockPos.containing(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        BlockState below = level().getBlockState(floor);
        boolean landed = motion.y < 0 && floor.getY() + 1 <= getY() && !below.getCollisionShape(level(), floor).isEmpty();
        setPos(getX() + motion.x, landed ? floor.getY() + 1 : getY() + motion.y, getZ() + motion.z);
        // Ground drag is fixed at 0.588, while Minecraft uses the friction of the block below, so
        // ice and slime differ.
        double drag = landed ? 0.588 : 0.98;
        setDeltaMovement(motion.multiply(drag, 0.98, drag));
        if (landed)
            below.getBlock().updateEntityAfterFallOn(level(), this);
        level().getBlockState(blockPosition()).entityInside(level(), blockPosition(), this);
    }
}
