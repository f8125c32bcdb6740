// Stand-in for JEI: a recipe's laid-out slots.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {}
