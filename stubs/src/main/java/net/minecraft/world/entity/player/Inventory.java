// Stand-in for Minecraft: a player's 36 item slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getItem(int slot) { return items.get(slot); }

    /**
     * Fills matching stacks in slot order, then empty slots, while Minecraft checks the selected
     * hotbar slot and the offhand first.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++)
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                if (pass == 0 ? !ItemStack.isSameItemSameComponents(slot, stack) || slot.isEmpty() : !slot.isEmpty())
                    continue;
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
                items.set(i, stack.copyWithCount(slot.getCount() + moved));
                stack.shrink(moved);
            }
        if (!stack.isEmpty())
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY() + 1.32, player.getZ(), stack.copy()));
    }
}
