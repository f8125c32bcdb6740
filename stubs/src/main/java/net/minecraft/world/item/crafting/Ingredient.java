// Stand-in for Minecraft: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient of(ItemStack... stacks) {
        ItemStack[] items = Arrays.stream(stacks).filter(s -> !s.isEmpty()).toArray(ItemStack[]::new);
        return items.length == 0 ? EMPTY : new Ingredient(items);
    }

    public ItemStack[] getItems() { return items; }

    public boolean hasNoItems() { return items.length == 0; }

    @Override
    public boolean test(@Nullable ItemStack stack) {
        if (stack == null)
            return false;
        if (items.length == 0)
            return stack.isEmpty();
        return Arrays.stream(items).anyMatch(s -> s.is(stack.getItem()));
    }
}
