// Stand-in for Create: a filter slot holding one item (and a count, e.g. on a smart chute).
package com.simibubi.create.foundation.blockEntity.behaviour.filtering;

import java.util.function.Consumer;

import com.simibubi.create.content.logistics.filter.FilterItem;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.ValueBoxTransform;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class FilteringBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<FilteringBehaviour> TYPE = new BehaviourType<>();
    public boolean upTo = true;
    public final ValueBoxTransform slotPositioning;
    private ItemStack filter = ItemStack.EMPTY;
    private Consumer<ItemStack> callback = stack -> {};
    private boolean showCount;
    private int count;

    public FilteringBehaviour(SmartBlockEntity be, ValueBoxTransform slot) {
        super(be);
        slotPositioning = slot;
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    /**
     * This stub changes nothing here, unlike Create, where forRecipes sets a flag on the
     * behaviour.
     */
    public FilteringBehaviour forRecipes() {
        return this;
    }

    public FilteringBehaviour withCallback(Consumer<ItemStack> filterCallback) {
        callback = filterCallback;
        return this;
    }

    public FilteringBehaviour showCount() {
        showCount = true;
        return this;
    }

    public ItemStack getFilter() {
        return filter;
    }

    public void setFilter(ItemStack stack) {
        filter = stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1);
        callback.accept(filter);
        blockEntity.notifyUpdate();
    }

    public boolean test(ItemStack stack) {
        // A filter item in the slot matches only the same item with the same components, unlike
        // Create, where a list filter matches the items configured in it.
        return filter.isEmpty() || ItemStack.isSameItemSameComponents(filter, stack);
    }

    public boolean isCountVisible() {
        return showCount && !filter.isEmpty();
    }

    public boolean anyAmount() {
        return count == 0;
    }

    public int getAmount() {
        return count;
    }

    public void setAmount(int count) {
        this.count = count;
    }

    @Override
    public void destroy() {
        if (filter.getItem() instanceof FilterItem)
            Block.popResource(blockEntity.getLevel(), blockEntity.getBlockPos(), filter.copy());
    }

    @Override
    public void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        tag.put("Filter", filter.saveOptional(registries));
        tag.putInt("FilterAmount", count);
        tag.putBoolean("UpTo", upTo);
    }

    @Override
    public void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        filter = ItemStack.parseOptional(registries, tag.getCompound("Filter"));
        count = tag.getInt("FilterAmount");
        upTo = !tag.contains("UpTo") || tag.getBoolean("UpTo");
    }
}
