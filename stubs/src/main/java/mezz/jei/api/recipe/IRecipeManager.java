// Stand-in for JEI: the running recipe list, where recipes can be hidden.
package mezz.jei.api.recipe;

import java.util.Collection;

public interface IRecipeManager {
    <T> void hideRecipes(RecipeType<T> recipeType, Collection<T> recipes);

    <T> void unhideRecipes(RecipeType<T> recipeType, Collection<T> recipes);
}
