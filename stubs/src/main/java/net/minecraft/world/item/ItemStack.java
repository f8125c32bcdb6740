// Stand-in for Minecraft: an item with a count (no data components here).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void grow(int amount) { setCount(count + amount); }

    public void shrink(int amount) { grow(-amount); }

    public int getMaxStackSize() { return getItem().getDefaultMaxStackSize(); }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public ItemStack copyWithCount(int count) { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public boolean is(Item item) { return getItem() == item; }

    /**
     * Only the tags added in Items count here; Minecraft reads item tags from loaded data.
     */
    public boolean is(TagKey<Item> tag) { return getItem().tags.contains(tag); }

    public Component getHoverName() { return Component.translatable(getItem().getDescriptionId()); }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, lines, flag);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, context, player, lines));
        return lines;
    }

    /**
     * Compares only the item, since stacks here carry no data components; Minecraft also requires
     * equal components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.getItem() == b.getItem(); }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    /**
     * Writes only id and count, and an empty stack is written like any other, while Minecraft
     * throws when asked to encode an empty stack.
     */
    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        CompoundTag tag = (CompoundTag) prefix;
        tag.putString("id", Registry.of(Registries.ITEM).getKey(getItem()).toString());
        tag.putInt("count", getCount());
        return tag;
    }

    public Tag saveOptional(HolderLookup.Provider registries) {
        return isEmpty() ? new CompoundTag() : save(registries, new CompoundTag());
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        ResourceLocation id = tag instanceof CompoundTag c ? ResourceLocation.tryParse(c.getString("id")) : null;
        Item item = id == null ? null : Registry.of(Registries.ITEM).get(id);
        if (item == null || item == Items.AIR)
            return Optional.empty();
        CompoundTag c = (CompoundTag) tag;
        return Optional.of(new ItemStack(item, c.contains("count") ? c.getInt("count") : 1));
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
