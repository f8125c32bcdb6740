/*
 * Exercises the Rawer's JEI plugin by starting a JeiHost against a client level, or against none,
 * and reading back what the plugin registered: recipes, slot layouts, drawn text, catalysts,
 * hidden recipes and the info page. Each test calls start first. reset then stops the host, clears
 * Minecraft's level and drops any synced blocked-input tags, so nothing carries into the next
 * test. recipe() picks a recipe out by its cooked input item, and draw() checks a recipe's two
 * slots before rendering it.
 */
package com.sydavan.createraw;

import static com.sydavan.createraw.compat.jei.CreateRawJeiPlugin.RAWING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import com.sydavan.createraw.compat.jei.CreateRawJeiPlugin;
import com.sydavan.createraw.compat.jei.RawingCategory;
import com.sydavan.createraw.compat.jei.RawingRecipe;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.DrawnText;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JeiTest {
    /**
     * Each test gets a fresh level; the grouping test swaps its recipes before start, so the
     * plugin reads only those four.
     */
    private final ClientLevel level = new ClientLevel();
    private JeiHost jei;

    /**
     * The level is assigned before JeiHost.start because the plugin reads it while registering;
     * with null, no rawing recipes appear.
     */
    private void start(ClientLevel client) throws Exception {
        assertNotNull(TestGame.MOD);
        Minecraft.getInstance().level = client;
        jei = JeiHost.start(CreateRaw.class, RawingCategory.class, CreateRawJeiPlugin.class);
    }

    @AfterEach
    void reset() {
        jei.stop();
        Minecraft.getInstance().level = null;
        CRConfig.clearServerBlockedInputTags();
    }

    /**
     * Returns the first rawing recipe whose input stack is the given item, and fails the test
     * through orElseThrow when none matches.
     */
    private RawingRecipe recipe(Item cooked) {
        return jei.getRecipes(RAWING).stream().filter(r -> r.input().is(cooked)).findFirst().orElseThrow();
    }

    /**
     * The rawer item's info page is expected with or without a client level.
     */
    private void assertInfoPage() {
        assertTrue(jei.ingredientInfo.get(CRBlocks.RAWER_ITEM.get()).getFirst().getString().startsWith("The Rawer turns"));
    }

    /**
     * All four slot facts sit in one list comparison, so a mismatch prints them side by side: the
     * input slot's role, background and stack, its first tooltip line, the output stacks given by
     * the caller, and the whole output tooltip. The returned strings are the text the category
     * drew over the layout.
     */
    private List<String> draw(RawingRecipe recipe, String stacks, String... tooltip) {
        JeiHost.Layout layout = jei.layout(RAWING, recipe);
        JeiHost.Slot in = layout.slots().get(0), out = layout.slots().get(1);
        assertEquals(List.of("INPUT standard [" + recipe.input() + "]", "Takes 1 at once", "OUTPUT output " + stacks,
                List.of(tooltip)), List.of(in.role + " " + in.background + " " + in.stacks,
                in.tooltip().getFirst().getString(), out.role + " " + out.background + " " + out.stacks,
                out.tooltip().stream().map(FormattedText::getString).toList()));
        GuiGraphics graphics = new GuiGraphics();
        jei.getCategory(RAWING).draw(recipe, layout, graphics, 0, 0);
        return graphics.drawn.stream().map(DrawnText::toString).toList();
    }

    @Test
    void jeiShowsRawingRecipesCatalystAndInfo() throws Exception {
        start(level);
        IRecipeCategory<RawingRecipe> category = jei.getCategory(RAWING);
        JeiHost.Drawable<?> icon = (JeiHost.Drawable<?>) category.getIcon();
        // The default recipe set yields five rawing recipes, and the icon is a single rawer item.
        assertEquals(List.of("createraw:rawing", "Rawing", 148, 56, "1 createraw:rawer", 5),
            List.of(RAWING.getUid().toString(), category.getTitle().getString(), category.getWidth(),
                category.getHeight(), icon.ingredient().toString(), jei.getRecipes(RAWING).size()));
        RawingRecipe iron = recipe(Items.IRON_INGOT);
        // Iron ingot has two raw forms, so the output slot cycles raw iron and iron ore, its
        // tooltip reads "Picked at random", and a caption is drawn at 74,38.
        assertEquals(List.of(new DrawnText("Makes one of these", 74, 38, 0xFF555555).toString()),
            draw(iron, "[1 minecraft:raw_iron, 1 minecraft:iron_ore]", "Picked at random"));
        assertEquals(List.of(66, 9), List.of(icon.draws().getFirst().x(), icon.draws().getFirst().y()));
        // Beef has a single raw form: there is no output tooltip and nothing is drawn.
        assertEquals(List.of(), draw(recipe(Items.COOKED_BEEF), "[1 minecraft:beef]"));
        assertEquals("[1 createraw:rawer]", jei.catalysts.get(RAWING).toString());
        // With no synced tags set, exactly the two nugget recipes are hidden.
        assertEquals(Set.of(recipe(Items.IRON_NUGGET), recipe(Items.GOLD_NUGGET)), jei.hidden.get(RAWING));
        assertInfoPage();
    }

    @Test
    void withoutClientLevelOnlyTheInfoPageIsRegistered() throws Exception {
        start(null);
        assertEquals(List.of(), jei.getRecipes(RAWING));
        assertInfoPage();
    }

    @Test
    void blockedRecipesFollowTheSyncedPolicy() throws Exception {
        start(level);
        // A synced list replaces the local one rather than adding to it: c:ingots hides the two
        // ingot recipes and un-hides the nuggets, while an empty synced list hides nothing.
        CRConfig.setServerBlockedInputTags(List.of("c:ingots"));
        assertEquals(Set.of(recipe(Items.IRON_INGOT), recipe(Items.GOLD_INGOT)), jei.hidden.get(RAWING));
        CRConfig.setServerBlockedInputTags(List.of());
        assertEquals(Set.of(), jei.hidden.get(RAWING));
        // Once the host is stopped, later policy changes no longer reach its hidden set.
        jei.stop();
        CRConfig.setServerBlockedInputTags(List.of("c:nuggets"));
        assertEquals(Set.of(), jei.hidden.get(RAWING));
    }

    private static RecipeHolder<?> smelting(String id, Item raw, Item cooked, int count) {
        return new RecipeHolder<>(ResourceLocation.withDefaultNamespace(id),
            new SmeltingRecipe(Ingredient.of(new ItemStack(raw)), new ItemStack(cooked, count)));
    }

    @Test
    void recipesGroupByInputCountAndMarkRandomOutput() throws Exception {
        // Three of these smelt into iron ingots, two of them at 2 per smelt.
        level.getRecipeManager().replaceRecipes(List.of(smelting("a", Items.RAW_IRON, Items.IRON_INGOT, 2),
            smelting("b", Items.BEEF, Items.COOKED_BEEF, 1), smelting("c", Items.IRON_ORE, Items.IRON_INGOT, 1),
            smelting("d", Items.DIAMOND, Items.IRON_INGOT, 2)));
        start(level);
        // Recipes group by output item and count. The two 2-ingot smelts merge into one entry with
        // both raw items as alternatives, the 1-ingot ore recipe stays separate, and both iron
        // entries carry the random flag, even the one with a single alternative.
        assertEquals(List.of("2 minecraft:iron_ingot [1 minecraft:raw_iron, 1 minecraft:diamond] true",
                "1 minecraft:iron_ingot [1 minecraft:iron_ore] true", "1 minecraft:cooked_beef [1 minecraft:beef] false"),
            jei.getRecipes(RAWING).stream().map(r -> r.input() + " " + r.alternatives() + " " + r.randomOutput()).toList());
    }
}
