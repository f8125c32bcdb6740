// Stand-in for JEI: what the player looked up.
package mezz.jei.api.recipe;

public interface IFocusGroup {}
