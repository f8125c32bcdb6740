// Stand-in for Minecraft: an item stack lying or flying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, 0.25F, 0.25F);
        setPos(x, y, z);
        setItem(stack);
        setDeltaMovement(level.random.nextDouble() * 0.2 - 0.1, 0.2, level.random.nextDouble() * 0.2 - 0.1);
    }

    public ItemStack getItem() { return item; }

    public void setItem(ItemStack stack) { item = stack; }

    public void setDefaultPickUpDelay() { pickupDelay = 10; }

    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    @Override
    public String toString() { return "ItemEntity[" + item + " at " + position() + "]"; }
}
