// Stand-in for Minecraft: a furnace recipe, one ingredient to one result stack.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe implements Recipe<RecipeInput> {
    private final Ingredient ingredient;
    private final ItemStack result;

    /**
     * Holds no group, category, experience or cooking time, which Minecraft's smelting recipe
     * carries.
     */
    public SmeltingRecipe(Ingredient ingredient, ItemStack result) {
        this.ingredient = ingredient;
        this.result = result;
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }

    public NonNullList<Ingredient> getIngredients() { return NonNullList.of(Ingredient.EMPTY, ingredient); }

    @Override
    public RecipeType<?> getType() { return RecipeType.SMELTING; }
}
