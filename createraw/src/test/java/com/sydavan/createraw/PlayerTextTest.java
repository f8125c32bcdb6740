/*
 * Checks the text a player sees for the Rawer: goggle tooltip lines, display link output, the item
 * tooltip with its speed requirement and stress tier, and the creative tab. Tests change shared
 * CRConfig values through config(name). restoreConfig puts both touched keys back to their
 * defaults after each test, since the spec outlives the test instance. rawer() places a rawer at
 * the origin with a given speed and two items of input, and ticking the level drives its
 * processing.
 */
package com.sydavan.createraw;

import static com.sydavan.createraw.block.RawerBlockEntity.INPUT_SLOT;
import static com.sydavan.createraw.block.RawerBlockEntity.OUTPUT_SLOT;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.redstone.displayLink.DisplayLink;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PlayerTextTest {
    /**
     * Goggle output opens with three kinetic lines, even at zero speed, so the rawer's own section
     * starts at index 3 with this header.
     */
    private static final String STATS = "    Rawer:";
    private final ServerLevel level = new ServerLevel(1L);

    @SuppressWarnings("unchecked")
    private static ModConfigSpec.ConfigValue<Double> config(String name) {
        return (ModConfigSpec.ConfigValue<Double>) CRConfig.SPEC.getValues().stream()
            .filter(v -> v.getPath().getLast().equals(name)).findFirst().orElseThrow();
    }

    @AfterEach
    void restoreConfig() {
        for (String name : List.of("minimumSpeedRPM", "stressImpactPerRPM"))
            config(name).set(config(name).getDefault());
    }

    private RawerBlockEntity rawer(float rpm, Item input) {
        RawerBlockEntity rawer = TestGame.rawer(level, BlockPos.ZERO, Direction.NORTH, rpm);
        rawer.getInventory().setStackInSlot(INPUT_SLOT, new ItemStack(input, 2));
        return rawer;
    }

    private static List<String> strings(List<? extends Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    private static List<String> goggles(RawerBlockEntity rawer) {
        List<Component> lines = new ArrayList<>();
        rawer.addToGoggleTooltip(lines, false);
        return strings(lines);
    }

    private List<String> itemTooltip(boolean goggles) {
        ServerPlayer player = new ServerPlayer(level);
        // Index 3 of the armor list is the head slot; goggles worn there switch the stress line
        // from a tier name to the exact per-RPM factor.
        if (goggles)
            player.getInventory().armor.set(3, AllItems.GOGGLES.asStack());
        return strings(new ItemStack(CRBlocks.RAWER_ITEM.get())
            .getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.NORMAL));
    }

    @Test
    void gogglesShowStatsResultAndProgress() {
        RawerBlockEntity rawer = rawer(128, Items.COOKED_BEEF);
        // A default cycle is 100 ticks (5.0 seconds), so 50 ticks at 128 RPM read 50%, and stress
        // is 8 × 128 = 1,024su.
        for (int i = 0; i < 50; i++)
            level.tick();
        assertEquals(List.of("    Kinetic Stats:", "    Stress Impact:", "     1,024su at current speed", STATS,
            "    Makes: Raw Beef", "    Progress: 50%"), goggles(rawer));
    }

    @Test
    void gogglesShowOnlyTheFirstStatus() {
        // Only one status line shows at a time. With a diamond filter at zero speed, the filter
        // refusal wins over the speed pause, and each later change exposes the next status in
        // turn.
        RawerBlockEntity rawer = rawer(0, Items.COOKED_BEEF);
        rawer.getBehaviour(FilteringBehaviour.TYPE).setFilter(new ItemStack(Items.DIAMOND));
        assertEquals(List.of(STATS, "    Makes: Raw Beef", "    The filter refuses this result"), goggles(rawer).subList(3, 6));
        rawer.getBehaviour(FilteringBehaviour.TYPE).setFilter(ItemStack.EMPTY);
        assertEquals("    Paused: spinning too slowly", goggles(rawer).getLast());
        rawer.setSpeed(128);
        rawer.getInventory().setStackInSlot(OUTPUT_SLOT, new ItemStack(Items.BEEF));
        assertEquals("    Output slot is full", goggles(rawer).getLast());
        // With the input empty, the "Makes" line drops out but the full output still reports;
        // taking all contents leaves just the three kinetic lines.
        rawer.getInventory().setStackInSlot(INPUT_SLOT, ItemStack.EMPTY);
        assertEquals(List.of(STATS, "    Output slot is full"), goggles(rawer).subList(3, 5));
        rawer.getInventory().setStackInSlot(INPUT_SLOT, new ItemStack(Items.DIAMOND));
        assertEquals(List.of(STATS, "    This item has no raw form"), goggles(rawer).subList(3, 5));
        rawer.takeContents();
        assertEquals(3, goggles(rawer).size());
    }

    @Test
    void displayLinkReadsTheStatusSourceBoundToTheRawer() {
        RawerBlockEntity rawer = rawer(128, Items.COOKED_BEEF);
        // The expected values fit a refresh every 10 link ticks starting from the first. Index 9
        // still holds the 1% read after one tick of a 100-tick cycle, index 10 shows 11% after
        // eleven ticks, and index 20 reflects the drop to 64 RPM made just before that tick. "2
        // items" counts the input stack.
        DisplayLink link = new DisplayLink(level, BlockPos.ZERO,
            ResourceLocation.fromNamespaceAndPath("createraw", "rawer_status"), new DisplayTargetStats(2, 20));
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            if (i == 20)
                rawer.setSpeed(64);
            level.tick();
            link.tick();
            shown.add(strings(link.getText()));
        }
        assertEquals(List.of("Working: 1%", "2 items"), shown.get(9));
        assertEquals(List.of("Working: 11%", "2 items"), shown.get(10));
        assertEquals(List.of("Paused: spinning too slowly", "2 items"), shown.get(20));
        rawer.setSpeed(128);
        rawer.takeContents();
        // Ten link ticks allow one more refresh after the rawer is emptied.
        for (int i = 0; i < 10; i++)
            link.tick();
        assertEquals(List.of("Idle: 0%", "0 items"), strings(link.getText()));
        // Create's own kinetic speed source reads the same rawer, and it needs no target stats.
        DisplayLink speed = new DisplayLink(level, BlockPos.ZERO, ResourceLocation.parse("create:kinetic_speed"), null);
        speed.tick();
        assertEquals(List.of("128 RPM"), strings(speed.getText()));
    }

    @Test
    void itemTooltipShowsRequirementDescriptionAndStress() {
        // 128 RPM prints without decimals while 2.5 keeps its fraction; the blank line separates
        // the description from the stress block.
        assertEquals(List.of("Rawer", "Turns cooked items back into their raw ingredients by running furnace recipes in"
            + " reverse. Faster spinning handles bigger batches.", "Needs at least 128 RPM", "", "Stress Impact:",
            " \u2588\u2588\u2588 High"), itemTooltip(false));
        assertEquals(" \u2588\u2588\u2588 8xRPM", itemTooltip(true).getLast());
        config("minimumSpeedRPM").set(2.5);
        assertEquals("Needs at least 2.5 RPM", itemTooltip(false).get(2));
    }

    @Test
    void stressTierFollowsCreateThresholds() {
        // Tier boundaries: below 4 is Low, 4 up to below 8 is Medium, and 8 or more is High.
        double[] impacts = {3.9, 4, 7.9, 8};
        String[] tiers = {" \u2588\u2592\u2592 Low", " \u2588\u2588\u2592 Medium", " \u2588\u2588\u2592 Medium",
            " \u2588\u2588\u2588 High"};
        for (int i = 0; i < impacts.length; i++) {
            config("stressImpactPerRPM").set(impacts[i]);
            assertEquals(tiers[i], itemTooltip(false).getLast());
        }
        // A zero impact removes the stress block, which leaves the speed requirement as the last
        // line.
        config("stressImpactPerRPM").set(0.0);
        assertEquals("Needs at least 128 RPM", itemTooltip(false).getLast());
    }

    @Test
    void creativeTabHoldsTheRawer() {
        CreativeModeTab tab = Registry.of(Registries.CREATIVE_MODE_TAB)
            .get(ResourceLocation.fromNamespaceAndPath("createraw", "create_raw"));
        assertEquals("Create: Raw", tab.getDisplayName().getString());
        assertEquals(CRBlocks.RAWER_ITEM.get(), tab.getIconItem().getItem());
        assertEquals(List.of(CRBlocks.RAWER_ITEM.get()), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
