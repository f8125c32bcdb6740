// Stand-in for NeoForge: a plain array-backed item handler that saves to NBT.
package net.neoforged.neoforge.items;

import java.util.Arrays;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    private ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = emptySlots(size);
    }

    private static ItemStack[] emptySlots(int size) {
        ItemStack[] slots = new ItemStack[size];
        Arrays.fill(slots, ItemStack.EMPTY);
        return slots;
    }

    @Override
    public int getSlots() { return stacks.length; }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty())
            return ItemStack.EMPTY;
        if (!isItemValid(slot, stack))
            return stack;
        ItemStack existing = stacks[slot];
        int room = Math.min(getSlotLimit(slot), stack.getMaxStackSize());
        if (!existing.isEmpty()) {
            if (!ItemStack.isSameItemSameComponents(existing, stack))
                return stack;
            room -= existing.getCount();
        }
        if (room <= 0)
            return stack;
        int moved = Math.min(room, stack.getCount());
        if (!simulate) {
            stacks[slot] = stack.copyWithCount(existing.getCount() + moved);
            onContentsChanged(slot);
        }
        return moved == stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        int taken = Math.min(Math.min(amount, existing.getMaxStackSize()), existing.getCount());
        if (existing.isEmpty() || taken <= 0)
            return ItemStack.EMPTY;
        if (!simulate) {
            stacks[slot] = taken == existing.getCount() ? ItemStack.EMPTY
                : existing.copyWithCount(existing.getCount() - taken);
            onContentsChanged(slot);
        }
        return existing.copyWithCount(taken);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    /**
     * Unlike NeoForge's handler, this stub has no matching onLoad hook.
     */
    protected void onContentsChanged(int slot) {
    }

    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (stacks[slot].isEmpty())
                continue;
            CompoundTag item = (CompoundTag) stacks[slot].saveOptional(provider);
            item.putInt("Slot", slot);
            items.add(item);
        }
        CompoundTag nbt = new CompoundTag();
        nbt.put("Items", items);
        nbt.putInt("Size", stacks.length);
        return nbt;
    }

    /**
     * NeoForge calls onLoad once the slots are read; here nothing runs afterwards, so a subclass
     * cannot react to a load.
     */
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
        stacks = emptySlots(nbt.contains("Size") ? nbt.getInt("Size") : stacks.length);
        for (Tag tag : nbt.getList("Items", Tag.TAG_COMPOUND)) {
            CompoundTag item = (CompoundTag) tag;
            int slot = item.getInt("Slot");
            if (slot >= 0 && slot < stacks.length)
                stacks[slot] = ItemStack.parseOptional(provider, item);
        }
    }
}
