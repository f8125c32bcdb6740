// Stand-in for Minecraft: a recipe with its ingredients, result and type.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface Recipe<I extends RecipeInput> {
    ItemStack getResultItem(HolderLookup.Provider registries);

    NonNullList<Ingredient> getIngredients();

    RecipeType<?> getType();
}
