// Stand-in for Create: Create's recipe rules; only the automation rule is used.
package com.simibubi.create;

import java.util.function.Predicate;

import net.minecraft.world.item.crafting.RecipeHolder;

public enum AllRecipeTypes {
    ;

    public static final Predicate<RecipeHolder<?>> CAN_BE_AUTOMATED = r -> !r.id().getPath().endsWith("_manual_only");
}
