// Stand-in for Create: an item riding on a belt.
package com.simibubi.create.content.kinetics.belt.transport;

import net.minecraft.world.item.ItemStack;

public class TransportedItemStack {
    public ItemStack stack;
    public float beltPosition;
    public boolean locked;
    public boolean lockedExternally;

    public TransportedItemStack(ItemStack stack) {
        this.stack = stack;
    }

    /**
     * Create's copy also carries side offset and processing fields absent here.
     */
    public TransportedItemStack copy() {
        TransportedItemStack copy = new TransportedItemStack(stack.copy());
        copy.beltPosition = beltPosition;
        copy.locked = locked;
        copy.lockedExternally = lockedExternally;
        return copy;
    }
}
