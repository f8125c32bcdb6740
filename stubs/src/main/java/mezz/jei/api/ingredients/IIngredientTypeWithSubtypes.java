// Stand-in for JEI: a kind of ingredient with a base type and subtypes.
package mezz.jei.api.ingredients;

public interface IIngredientTypeWithSubtypes<B, I> extends IIngredientType<I> {}
