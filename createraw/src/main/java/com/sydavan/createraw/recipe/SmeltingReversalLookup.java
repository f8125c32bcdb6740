/*
 * Maps a cooked item back to the raw items that smelt into it by scanning the level's smelting
 * recipes for results that match the cooked stack's item and components. findCandidates first
 * applies CRConfig's side-aware blocked-tag check and then delegates to findRecipeCandidates.
 * findRawIngredientFor keeps the first candidate that the given stack is large enough for.
 */
package com.sydavan.createraw.recipe;

import com.sydavan.createraw.registry.CRConfig;
import com.simibubi.create.AllRecipeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

public final class SmeltingReversalLookup {

    private SmeltingReversalLookup() {
    }

    /**
     * inputCount holds the matched recipe's result count, which is the number of cooked items one
     * raw item yields.
     */
    public record Reversal(ResourceLocation recipeId, ItemStack raw, int inputCount) {
    }

    /// Returns distinct smeltable inputs in recipe-iteration order, or nothing if the cooked item is blocked
    /// by the input-tag policy.
    public static List<Reversal> findCandidates(ItemStack cooked, Level level) {
        if (cooked.isEmpty() || CRConfig.isInputBlocked(cooked, level)) {
            return List.of();
        }
        return findRecipeCandidates(cooked, level);
    }

    /// Finds reversible smelting recipes without consulting the input-tag policy.
    public static List<Reversal> findRecipeCandidates(ItemStack cooked, Level level) {
        if (cooked.isEmpty()) {
            return List.of();
        }

        List<Reversal> candidates = new ArrayList<>();
        for (RecipeHolder<SmeltingRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
            // Recipes that fail Create's automation predicate are skipped.
            if (!AllRecipeTypes.CAN_BE_AUTOMATED.test(holder)) {
                continue;
            }

            SmeltingRecipe recipe = holder.value();
            ItemStack result = recipe.getResultItem(level.registryAccess());
            // Yields above the cooked item's stack size, capped at 64, are skipped: for an item
            // that stacks to 16, a recipe yielding 20 never becomes a candidate.
            if (result.isEmpty()
                    || !ItemStack.isSameItemSameComponents(result, cooked)
                    || result.getCount() > Math.min(64, cooked.getMaxStackSize())
                    || recipe.getIngredients().isEmpty()) {
                continue;
            }

            Ingredient input = recipe.getIngredients().getFirst();
            if (input.hasNoItems()) {
                continue;
            }
            for (ItemStack ingredient : input.getItems()) {
                if (ingredient.isEmpty() || (ingredient.is(Items.BARRIER) && Ingredient.of(ingredient).hasNoItems())) {
                    continue;
                }
                // Each option is cut to a count of one and tested again, so options that the
                // ingredient's own test rejects are dropped.
                ItemStack raw = ingredient.copyWithCount(1);
                if (!input.test(raw)) {
                    continue;
                }
                // A duplicate needs the same item, the same components and the same yield, so one
                // raw item reached through recipes with different yields is kept once per yield,
                // and the first recipe id found wins.
                boolean duplicate = candidates.stream().anyMatch(candidate ->
                        candidate.inputCount() == result.getCount()
                                && ItemStack.isSameItemSameComponents(candidate.raw(), raw));
                if (!duplicate) {
                    candidates.add(new Reversal(holder.id(), raw, result.getCount()));
                }
            }
        }
        return List.copyOf(candidates);
    }


    /**
     * Returns a copy of the first candidate's raw item whose input count fits into the cooked stack.
     */
    public static Optional<ItemStack> findRawIngredientFor(ItemStack cooked, Level level) {
        // Example: for a cooked stack of one, a candidate yielding two per raw item is filtered
        // out and the next candidate in scan order is tried.
        return findCandidates(cooked, level).stream()
                .filter(candidate -> candidate.inputCount() <= cooked.getCount())
                .findFirst()
                .map(Reversal::raw)
                .map(ItemStack::copy);
    }
}
