// Stand-in for JEI: runs @JeiPlugin classes in JEI's order, keeping what they register.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotRichTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class JeiHost implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IJeiHelpers, IGuiHelper, IJeiRuntime, IRecipeManager {
    private final List<IModPlugin> plugins = new ArrayList<>();
    public final List<IRecipeCategory<?>> categories = new ArrayList<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<ItemLike, List<Component>> ingredientInfo = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    public final Map<RecipeType<?>, Set<Object>> hidden = new LinkedHashMap<>();

    public static JeiHost start(Class<?>... candidates) throws ReflectiveOperationException {
        JeiHost jei = new JeiHost();
        // Only the classes passed in are checked and built with their no-argument constructor,
        // where JEI finds annotated plugin classes by scanning itself.
        for (Class<?> c : candidates)
            if (c.isAnnotationPresent(JeiPlugin.class)) jei.plugins.add((IModPlugin) c.getDeclaredConstructor().newInstance());
        jei.plugins.forEach(IModPlugin::getPluginUid);
        // Only these phases run, in this order; JEI also runs other registration phases that this
        // stub leaves out.
        jei.plugins.forEach(p -> p.registerCategories(jei));
        jei.plugins.forEach(p -> p.registerRecipes(jei));
        jei.plugins.forEach(p -> p.registerRecipeCatalysts(jei));
        jei.plugins.forEach(p -> p.onRuntimeAvailable(jei));
        return jei;
    }

    public void stop() { plugins.forEach(IModPlugin::onRuntimeUnavailable); }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.stream().filter(c -> c.getRecipeType().equals(type)).findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) { return (List<T>) recipes.getOrDefault(type, List.of()); }

    public <T> Layout layout(RecipeType<T> type, T recipe) {
        Layout layout = new Layout(new ArrayList<>());
        // An empty focus group is passed, unlike JEI, which passes the focuses the player looked
        // up.
        getCategory(type).setRecipe(layout, recipe, new IFocusGroup() {});
        return layout;
    }

    @Override public IJeiHelpers getJeiHelpers() { return this; }
    @Override public IGuiHelper getGuiHelper() { return this; }
    @Override public IRecipeManager getRecipeManager() { return this; }
    @Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> list) { recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(list); }

    @Override
    public void addIngredientInfo(ItemLike item, Component... lines) { ingredientInfo.computeIfAbsent(item, i -> new ArrayList<>()).addAll(List.of(lines)); }

    @Override
    public void addRecipeCatalyst(ItemStack stack, RecipeType<?>... types) {
        for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
    }

    @Override
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) { return new Drawable<>(ingredient, new ArrayList<>()); }

    @Override
    public <T> void hideRecipes(RecipeType<T> type, Collection<T> list) { hidden.computeIfAbsent(type, t -> new LinkedHashSet<>()).addAll(list); }

    @Override
    public <T> void unhideRecipes(RecipeType<T> type, Collection<T> list) { hidden.computeIfAbsent(type, t -> new LinkedHashSet<>()).removeAll(list); }

    public record Drawn(int x, int y) {}

    public record Drawable<V>(V ingredient, List<Drawn> draws) implements IDrawable {
        @Override public void draw(GuiGraphics graphics, int x, int y) { draws.add(new Drawn(x, y)); }
    }

    public record Layout(List<Slot> slots) implements IRecipeLayoutBuilder, IRecipeSlotsView {
        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role);
            slots.add(slot);
            return slot;
        }
    }

    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public String background;
        public final List<ItemStack> stacks = new ArrayList<>();
        private final List<IRecipeSlotRichTooltipCallback> tooltipCallbacks = new ArrayList<>();

        Slot(RecipeIngredientRole role) { this.role = role; }

        public List<FormattedText> tooltip() {
            List<FormattedText> lines = new ArrayList<>();
            tooltipCallbacks.forEach(c -> c.onRichTooltip(this, lines::add));
            return lines;
        }

        /**
         * Backgrounds are recorded as names only, where JEI draws the slot background.
         */
        @Override public IRecipeSlotBuilder setStandardSlotBackground() { background = "standard"; return this; }
        @Override public IRecipeSlotBuilder setOutputSlotBackground() { background = "output"; return this; }
        @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { stacks.add(stack); return this; }
        @Override public IRecipeSlotBuilder addItemStacks(List<ItemStack> list) { stacks.addAll(list); return this; }
        @Override public IRecipeSlotBuilder addRichTooltipCallback(IRecipeSlotRichTooltipCallback c) { tooltipCallbacks.add(c); return this; }
    }
}
