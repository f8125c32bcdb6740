// Stand-in for JEI: one laid-out recipe slot.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {}
