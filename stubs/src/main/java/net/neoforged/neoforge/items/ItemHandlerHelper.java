// Stand-in for NeoForge: inventory helpers.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /**
     * A null inventory throws here, whereas NeoForge's helper returns the stack unchanged.
     */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int slot = 0; slot < inventory.getSlots() && !stack.isEmpty(); slot++) {
                ItemStack present = inventory.getStackInSlot(slot);
                if (intoEmpty ? present.isEmpty() : ItemStack.isSameItemSameComponents(present, stack))
                    stack = inventory.insertItem(slot, stack, simulate);
            }
        }
        return stack;
    }
}
