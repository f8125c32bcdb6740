// Stand-in for JEI: a named type of recipe shown by one category.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public final class RecipeType<T> {
    private final ResourceLocation uid;

    private RecipeType(ResourceLocation uid) { this.uid = uid; }

    /**
     * Ignores recipeClass, unlike JEI, whose RecipeType keeps it for getRecipeClass.
     */
    public static <T> RecipeType<T> create(String nameSpace, String path, Class<? extends T> recipeClass) {
        return new RecipeType<>(ResourceLocation.fromNamespaceAndPath(nameSpace, path));
    }

    public ResourceLocation getUid() { return uid; }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecipeType<?> other && uid.equals(other.uid);
    }

    @Override
    public int hashCode() { return uid.hashCode(); }
}
