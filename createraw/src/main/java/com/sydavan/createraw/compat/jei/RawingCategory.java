/*
 * Lays out one rawing recipe in a 148×56 JEI panel. The cooked input slot shows the required count
 * in its tooltip. The Rawer icon sits between the slots, and the output slot cycles through every
 * raw alternative. When the recipe's output is random, the output tooltip and a line under the
 * slots say so.
 */
package com.sydavan.createraw.compat.jei;

import com.sydavan.createraw.registry.CRBlocks;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class RawingCategory implements IRecipeCategory<RawingRecipe> {
	private final IDrawable icon;

	public RawingCategory(IGuiHelper guiHelper) {
		// One drawable of the Rawer item serves as both the category icon and the picture drawn
		// inside each recipe.
		this.icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK,
				CRBlocks.RAWER_ITEM.get().getDefaultInstance());
	}

	@Override
	public RecipeType<RawingRecipe> getRecipeType() {
		return CreateRawJeiPlugin.RAWING;
	}

	@Override
	public Component getTitle() {
		return Component.translatable("jei.createraw.rawing");
	}

	@Override
	public IDrawable getIcon() {
		return icon;
	}

	@Override
	public int getWidth() { return 148; }

	@Override
	public int getHeight() { return 56; }

	@Override
	public void setRecipe(IRecipeLayoutBuilder builder, RawingRecipe recipe, IFocusGroup focuses) {
		// The input stack already carries the group's required count, and the tooltip repeats that
		// count as text.
		builder.addSlot(RecipeIngredientRole.INPUT, 19, 9)
				.setStandardSlotBackground()
				.addItemStack(recipe.input())
				.addRichTooltipCallback((slotView, tooltip) -> tooltip.add(Component.translatable("jei.createraw.input_count", recipe.input().getCount())));

		// Giving several stacks makes JEI cycle through them in this one slot, so each alternative
		// is shown in turn.
		builder.addSlot(RecipeIngredientRole.OUTPUT, 113, 9)
				.setOutputSlotBackground()
				.addItemStacks(recipe.alternatives())
				.addRichTooltipCallback((slotView, tooltip) -> {
					if (recipe.randomOutput()) {
						tooltip.add(Component.translatable("jei.createraw.random_output"));
					}
				});
	}

	@Override
	public void draw(RawingRecipe recipe, IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
		// x 66 places the Rawer between the input slot at 19 and the output slot at 113.
		icon.draw(graphics, 66, 9);
		if (recipe.randomOutput()) {
			// Centred at x 74, half the 148 width, below the slots at y 38, in opaque grey (ARGB).
			graphics.drawCenteredString(Minecraft.getInstance().font,
					Component.translatable("jei.createraw.one_output"), 74, 38, 0xFF555555);
		}
	}
}
