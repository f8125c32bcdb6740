// Stand-in for Minecraft: the game's recipes; it starts with a built-in set of vanilla smelting recipes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RecipeManager {
    private Collection<RecipeHolder<?>> recipes;

    /**
     * Starts with a fixed list of smelting recipes built in code, where Minecraft fills its
     * recipes from data packs.
     */
    public RecipeManager() {
        replaceRecipes(List.of(
            smelting("iron_ingot_from_smelting_raw_iron", Items.IRON_INGOT, Items.RAW_IRON),
            smelting("iron_ingot_from_smelting_iron_ore", Items.IRON_INGOT, Items.IRON_ORE),
            smelting("gold_ingot_from_smelting_raw_gold", Items.GOLD_INGOT, Items.RAW_GOLD),
            smelting("gold_ingot_from_smelting_gold_ore", Items.GOLD_INGOT, Items.GOLD_ORE),
            smelting("cooked_beef", Items.COOKED_BEEF, Items.BEEF),
            smelting("iron_nugget_from_smelting", Items.IRON_NUGGET, Items.IRON_PICKAXE, Items.IRON_SHOVEL,
                Items.IRON_AXE, Items.IRON_SWORD),
            smelting("gold_nugget_from_smelting", Items.GOLD_NUGGET, Items.GOLDEN_PICKAXE, Items.GOLDEN_SWORD)));
    }

    private static RecipeHolder<?> smelting(String id, Item result, Item... inputs) {
        return new RecipeHolder<>(ResourceLocation.withDefaultNamespace(id),
            new SmeltingRecipe(Ingredient.of(Arrays.stream(inputs).map(ItemStack::new).toArray(ItemStack[]::new)),
                new ItemStack(result)));
    }

    public void replaceRecipes(Iterable<RecipeHolder<?>> replacement) {
        List<RecipeHolder<?>> list = new ArrayList<>();
        replacement.forEach(list::add);
        recipes = Collections.unmodifiableList(list);
    }

    public Collection<RecipeHolder<?>> getRecipes() { return recipes; }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        return recipes.stream().filter(h -> h.value().getType() == type).map(h -> (RecipeHolder<T>) h).toList();
    }
}
