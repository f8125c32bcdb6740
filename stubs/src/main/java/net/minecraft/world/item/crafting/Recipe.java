// Stand-in for Minecraft: a recipe of some type.
package net.minecraft.world.item.crafting;

public interface Recipe<I extends RecipeInput> {
    RecipeType<?> getType();
}
