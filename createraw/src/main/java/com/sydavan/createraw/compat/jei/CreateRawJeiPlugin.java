/*
 * Connects the Rawer to JEI by registering a rawing category, the Rawer item as its catalyst, and
 * one recipe per cooked item and input count, built from the client level's smelting recipes. The
 * recipe list includes inputs that the client config blocks. Once the runtime is up, each refresh
 * splits that list into recipes to hide and recipes to show. A refresh runs once straight away and
 * again on every client policy change. registeredRecipes carries the list from registration to the
 * runtime and is cleared when the runtime goes away.
 */
package com.sydavan.createraw.compat.jei;

import com.mojang.logging.LogUtils;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/**
 * JEI integration entry point. Auto-discovered via {@link JeiPlugin} annotation scanning.
 * Registers:
 *  - the {@code createraw:rawing} recipe type/category,
 *  - all Rawer recipes (cooked→raw),
 *  - the Rawer item as a catalyst for the rawing category.
 */
@JeiPlugin
public final class CreateRawJeiPlugin implements IModPlugin {
	/**
	 * Starts empty, so a refresh before registration, or when no level was loaded, has nothing to
	 * hide or show.
	 */
	private List<RawingRecipe> registeredRecipes = List.of();

	public static final RecipeType<RawingRecipe> RAWING = RecipeType.create(
			"createraw", "rawing", RawingRecipe.class);

	@Override
	public ResourceLocation getPluginUid() {
		return ResourceLocation.fromNamespaceAndPath("createraw", "jei");
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registration) {
		registration.addRecipeCategories(new RawingCategory(
				registration.getJeiHelpers().getGuiHelper()));
	}

	@Override
	public void registerRecipes(IRecipeRegistration registration) {
		// With no client level, no rawing recipes are registered, but the Rawer's ingredient info
		// below still is.
		ClientLevel level = Minecraft.getInstance().level;
		if (level != null) {
			// Blocked inputs are included here so a later policy change can unhide them without
			// registering them again.
			registeredRecipes = RawingRecipe.allFromLevel(level);
			registration.addRecipes(RAWING, registeredRecipes);
			LOGGER.info("Registered {} Rawer recipe groups with JEI", registeredRecipes.size());
		}

		registration.addIngredientInfo(
				CRBlocks.RAWER_ITEM.get(),
				Component.translatable("jei.createraw.rawer.description"));
	}

	@Override
	public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
		registration.addRecipeCatalyst(CRBlocks.RAWER_ITEM.get().getDefaultInstance(), RAWING);
	}

	@Override
	public void onRuntimeAvailable(IJeiRuntime runtime) {
		// Re-applied whenever the client-side input policy changes.
		Runnable refresh = () -> {
			ClientLevel level = Minecraft.getInstance().level;
			if (level == null) return;
			// The blocked check runs once per recipe for each list, so one recipe can land in
			// either list.
			List<RawingRecipe> hidden = registeredRecipes.stream()
					.filter(recipe -> CRConfig.isInputBlocked(recipe.input(), level))
					.toList();
			List<RawingRecipe> shown = registeredRecipes.stream()
					.filter(recipe -> !CRConfig.isInputBlocked(recipe.input(), level))
					.toList();
			runtime.getRecipeManager().hideRecipes(RAWING, hidden);
			runtime.getRecipeManager().unhideRecipes(RAWING, shown);
		};
		// Registers refresh for later policy changes, then runs it once so the current policy
		// applies at once.
		CRConfig.onClientPolicyChanged(refresh);
		refresh.run();
	}

	@Override
	public void onRuntimeUnavailable() {
		// An empty callback goes to CRConfig and the list is dropped; refresh reads the field when
		// it runs, so it would now filter an empty list.
		CRConfig.onClientPolicyChanged(() -> { });
		registeredRecipes = List.of();
	}

	private static final Logger LOGGER = LogUtils.getLogger();
}
