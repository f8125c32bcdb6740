package com.sydavan.createraw.compat.jei;

import com.sydavan.createraw.recipe.SmeltingReversalLookup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.Level;

/**
 * Virtual JEI recipe for the Rawer: {@code cooked item → raw item}.
 *
 * <p>
 * For each cooked item, the reversal candidates are grouped by their required input count;
 * each group becomes one recipe whose output slot cycles through the possible raw items.
 * {@code randomOutput} is set when the cooked item has more than one candidate.
 * </p>
 */
public record RawingRecipe(ItemStack input, List<ItemStack> alternatives, boolean randomOutput) {

	/**
	 * Leaves out blocked reversals, while allFromLevel keeps them.
	 */
	public static List<RawingRecipe> fromLevel(Level level) {
		return build(level, false);
	}

	public static List<RawingRecipe> allFromLevel(Level level) {
		return build(level, true);
	}

	private static List<RawingRecipe> build(Level level, boolean includeBlocked) {
		List<ItemStack> cookedStacks = new ArrayList<>();
		// Cooked results are deduplicated by item and components. Copies keep the stored stacks
		// separate from the recipe results.
		for (RecipeHolder<SmeltingRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeType.SMELTING)) {
			ItemStack cooked = holder.value().getResultItem(level.registryAccess());
			if (!cooked.isEmpty() && cookedStacks.stream().noneMatch(s -> ItemStack.isSameItemSameComponents(s, cooked))) {
				cookedStacks.add(cooked.copy());
			}
		}

		List<RawingRecipe> result = new ArrayList<>();
		for (ItemStack cooked : cookedStacks) {
			List<SmeltingReversalLookup.Reversal> reversals = includeBlocked
					? SmeltingReversalLookup.findRecipeCandidates(cooked, level)
					: SmeltingReversalLookup.findCandidates(cooked, level);
			// LinkedHashMap keeps input counts in first-seen order, so recipe order stays stable.
			Map<Integer, List<ItemStack>> grouped = new LinkedHashMap<>();
			for (SmeltingReversalLookup.Reversal reversal : reversals) {
				grouped.computeIfAbsent(reversal.inputCount(), key -> new ArrayList<>()).add(reversal.raw().copy());
			}
			grouped.forEach((inputCount, outputs) ->
					result.add(new RawingRecipe(cooked.copyWithCount(inputCount), List.copyOf(outputs), reversals.size() > 1)));
		}
		return List.copyOf(result);
	}
}
