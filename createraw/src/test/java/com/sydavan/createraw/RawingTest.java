/*
 * Drives a Rawer block in a ServerLevel that the test ticks itself. fed places a Rawer and pushes
 * items in through the block item handler on its top face, tick advances the whole level, and
 * dropped tallies the item entities lying around the block. Config values live in the static
 * CRConfig.SPEC, so config looks one up by name for a test to change, and restoreConfig puts every
 * value back to its default after each test so no change leaks into the next one.
 */
package com.sydavan.createraw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.registry.CRConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RawingTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final ServerLevel level = new ServerLevel(7L);

    @SuppressWarnings("unchecked")
    static <T> ModConfigSpec.ConfigValue<T> config(String name) {
        return (ModConfigSpec.ConfigValue<T>) CRConfig.SPEC.getValues().stream()
            .filter(value -> value.getPath().getLast().equals(name)).findFirst().orElseThrow();
    }

    @AfterEach
    void restoreConfig() {
        // The raw cast lets set take each value's own default, whatever its type.
        CRConfig.SPEC.getValues().forEach(value -> ((ModConfigSpec.ConfigValue<Object>) value).set(value.getDefault()));
    }

    /**
     * Places a fresh Rawer and inserts count items unsimulated into INPUT_SLOT from above; the
     * leftover check proves how many were accepted, for example 5 ingots at 256 RPM leave 3
     * because one batch of 2 is taken.
     */
    private RawerBlockEntity fed(float rpm, Item item, int count, int expectedTaken) {
        RawerBlockEntity rawer = TestGame.rawer(level, POS, Direction.NORTH, rpm);
        ItemStack left = level.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.UP)
            .insertItem(RawerBlockEntity.INPUT_SLOT, new ItemStack(item, count), false);
        assertEquals(count - expectedTaken, left.getCount());
        return rawer;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++)
            level.tick();
    }

    private Map<String, Integer> dropped() {
        Map<String, Integer> items = new TreeMap<>();
        // AABB(POS) is the single block, so inflating by 3 each way covers a 7 × 7 × 7 cube, and
        // merge sums stacks of one item split over several entities.
        for (ItemEntity entity : level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(3, 3, 3)))
            items.merge(entity.getItem().getItem().toString(), entity.getItem().getCount(), Integer::sum);
        return items;
    }

    @Test
    void aSpinningRawerTurnsABatchOfCookedItemsRawAfterTheCycle() {
        // Only two of the five ingots are taken at 256 RPM, and the cycle lasts 100 ticks: still
        // ACTIVE with no drops at tick 99, done at tick 100.
        RawerBlockEntity rawer = fed(256, Items.IRON_INGOT, 5, 2);
        tick(99);
        assertTrue(level.getBlockState(POS).getValue(RawerBlock.ACTIVE));
        assertEquals(Map.of(), dropped());
        tick(1);
        assertFalse(level.getBlockState(POS).getValue(RawerBlock.ACTIVE));
        assertTrue(rawer.getInventory().getStackInSlot(RawerBlockEntity.INPUT_SLOT).isEmpty());
        Map<String, Integer> raw = dropped();
        assertEquals(2, raw.values().stream().mapToInt(Integer::intValue).sum());
        // Without a filter an ingot may come back as either item, so only the total and the set of
        // names are checked.
        assertTrue(List.of("minecraft:iron_ore", "minecraft:raw_iron").containsAll(raw.keySet()), raw::toString);
    }

    @Test
    void theFilterChoosesTheResultAndAChangeRestartsTheCycle() {
        RawerBlockEntity rawer = fed(256, Items.IRON_INGOT, 2, 2);
        FilteringBehaviour filter = rawer.getBehaviour(FilteringBehaviour.TYPE);
        tick(50);
        // Changing the filter at tick 50 zeroes progress, so the two raw iron appear only after
        // 100 more ticks.
        filter.setFilter(new ItemStack(Items.RAW_IRON));
        assertEquals(0, rawer.getProcessingProgress());
        tick(100);
        assertEquals(Map.of("minecraft:raw_iron", 2), dropped());
    }

    @Test
    void aFilterMatchingNoResultDestroysTheBatchWithSmoke() {
        RawerBlockEntity rawer = fed(128, Items.IRON_INGOT, 1, 1);
        // No result of the ingot matches diamond, so the batch is used up with smoke instead of
        // dropping anything.
        rawer.getBehaviour(FilteringBehaviour.TYPE).setFilter(new ItemStack(Items.DIAMOND));
        tick(100);
        assertTrue(rawer.getContentsForDrops().isEmpty());
        assertEquals(Map.of(), dropped());
        assertTrue(level.getSentParticles(ParticleTypes.SMOKE) > 0);
    }

    @Test
    void batchSizeIsSpeedOverMinimumFlooredBetweenOneAndTheMaximum() {
        // Speed counts by its size: -300 RPM gives the same batch of 2 that 256 RPM gives in fed,
        // 100 RPM still gives the floor of 1, 25600 RPM reaches the maximum of 16, and setting
        // maxBatchSize to 4 caps that same speed at 4.
        RawerBlockEntity rawer = TestGame.rawer(level, POS, Direction.NORTH, -300);
        assertEquals(2, rawer.getCurrentBatchSize());
        rawer.setSpeed(100);
        assertEquals(1, rawer.getCurrentBatchSize());
        rawer.setSpeed(25600);
        assertEquals(16, rawer.getCurrentBatchSize());
        config("maxBatchSize").set(4);
        assertEquals(4, rawer.getCurrentBatchSize());
    }

    @Test
    void belowTheMinimumSpeedNothingRunsAndNothingIsTaken() {
        RawerBlockEntity rawer = fed(256, Items.IRON_INGOT, 2, 2);
        // The two ingots were taken at 256 RPM; at 64 RPM they stay in the slot with no progress
        // and the block not ACTIVE, and a fresh Rawer at 64 RPM refuses even one cooked beef.
        rawer.setSpeed(64);
        tick(150);
        assertEquals(0, rawer.getProcessingProgress());
        assertEquals(2, rawer.getInventory().getStackInSlot(RawerBlockEntity.INPUT_SLOT).getCount());
        assertFalse(level.getBlockState(POS).getValue(RawerBlock.ACTIVE));
        fed(64, Items.COOKED_BEEF, 1, 0);
    }

    @Test
    void aRecipeYieldingNCostsNAndNoRecipeTakesNothing() {
        // The recipe manager is left with this one recipe, 1 beef to 2 cooked beef, so 2 of the 3
        // cooked beef are taken and 1 beef comes back, while diamond, which no recipe makes, is
        // refused.
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(ResourceLocation.parse("test:double_beef"),
            new SmeltingRecipe(Ingredient.of(new ItemStack(Items.BEEF)), new ItemStack(Items.COOKED_BEEF, 2)))));
        RawerBlockEntity rawer = fed(128, Items.COOKED_BEEF, 3, 2);
        tick(100);
        assertEquals(Map.of("minecraft:beef", 1), dropped());
        assertTrue(rawer.getContentsForDrops().isEmpty());
        fed(128, Items.DIAMOND, 1, 0);
    }

    @Test
    void aChangedInputItemRestartsTheCycle() {
        RawerBlockEntity rawer = fed(128, Items.IRON_INGOT, 1, 1);
        tick(60);
        // Replacing the input through the inventory, not the capability, still resets progress
        // from tick 60 to 0, so the beef needs a full 100 ticks of its own.
        rawer.getInventory().setStackInSlot(RawerBlockEntity.INPUT_SLOT, new ItemStack(Items.COOKED_BEEF));
        assertEquals(0, rawer.getProcessingProgress());
        tick(99);
        assertEquals(Map.of(), dropped());
        tick(1);
        assertEquals(Map.of("minecraft:beef", 1), dropped());
    }

    @Test
    void blockedInputTagsRefuseTaggedItemsUntilCleared() {
        // Under the default config iron nuggets are refused; an empty tag list lets them in.
        fed(128, Items.IRON_NUGGET, 1, 0);
        config("blockedInputTags").set("");
        fed(128, Items.IRON_NUGGET, 1, 1);
    }

    @Test
    void blockedInputTagTextIsValidated() {
        // Tags are comma-separated namespace:path ids and a space after the comma is allowed; a
        // trailing comma, a missing or empty namespace, an empty path or an uppercase letter
        // fails, and the spec's own validator, reached through test, rejects the same text.
        assertTrue(CRConfig.isValidBlockedInputTags(""));
        assertTrue(CRConfig.isValidBlockedInputTags("c:nuggets, c:ingots"));
        for (String invalid : List.of("c:nuggets,", "nuggets", ":nuggets", "c:", "c:Nuggets"))
            assertFalse(CRConfig.isValidBlockedInputTags(invalid), invalid);
        assertFalse(config("blockedInputTags").test("c:nuggets,"));
    }
}
