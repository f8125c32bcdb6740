/*
 * Block lifecycle tests for the rawer on a stubbed server level, covering placement facing from
 * belts and shafts, wrench turning, hand use and breaking, comparator and threshold-switch output,
 * save/load and client sync, plan loading and configured stress. Each test gets its own level, and
 * every helper writes at POS, so later calls in a test replace or refill the same block. Config
 * values changed by a test are reset to their defaults afterwards.
 */
package com.sydavan.createraw;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.belt.BeltBlock;
import com.simibubi.create.content.kinetics.belt.BeltBlockEntity;
import com.simibubi.create.content.logistics.filter.FilterItem;
import com.simibubi.create.content.redstone.thresholdSwitch.ThresholdSwitchObservable;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.registry.CRBlocks;
import com.sydavan.createraw.registry.CRConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BlockLifecycleTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * An empty registry access is enough for saving and loading in these tests.
     */
    private static final RegistryAccess REG = RegistryAccess.EMPTY;
    private final ServerLevel level = new ServerLevel(1L);
    /**
     * The filter is registered under create:filter so that its dropped stack prints as "1
     * create:filter" in the break assertion.
     */
    private static final FilterItem LIST_FILTER = Registry.of(Registries.ITEM)
        .register(ResourceLocation.fromNamespaceAndPath("create", "filter"), new FilterItem(new Item.Properties()));

    @AfterEach
    void restoreConfig() {
        // Tests set config values directly, so every value goes back to its default to keep later
        // tests independent.
        CRConfig.SPEC.getValues().forEach(value -> ((ModConfigSpec.ConfigValue<Object>) value).set(value.getDefault()));
    }

    private Direction place(Direction look) {
        // Placing through the block item runs getStateForPlacement, so the returned facing is what
        // that logic chose for this look direction and the current neighbours.
        CRBlocks.RAWER_ITEM.get().place(new BlockPlaceContext(level, POS, look));
        return level.getBlockState(POS).getValue(RawerBlock.FACING);
    }

    private void belt(BlockPos pos, Direction facing) {
        // Speed 32 makes the belt count as moving, because placement ignores belts at speed 0.
        level.setBlock(pos, BeltBlock.BELT.defaultBlockState().setValue(BeltBlock.HORIZONTAL_FACING, facing), 3);
        ((BeltBlockEntity) level.getBlockEntity(pos)).setSpeed(32);
    }

    private InteractionResult click(Player player, ItemStack held) {
        // Right-clicks the top face of POS with the given item in the main hand, so empty and held
        // stacks take different paths.
        return ServerPlayerGameMode.useItemOn(player, level, held, InteractionHand.MAIN_HAND,
            new BlockHitResult(Vec3.atCenterOf(POS), UP, POS, false));
    }

    private RawerBlockEntity filled(int input, int output) {
        // A fresh north-facing rawer at speed 0 with ingots in the input slot and raw iron in the
        // output slot gives a known pair of contents.
        RawerBlockEntity rawer = TestGame.rawer(level, POS, NORTH, 0);
        rawer.inventory.setStackInSlot(RawerBlockEntity.INPUT_SLOT, new ItemStack(Items.IRON_INGOT, input));
        rawer.inventory.setStackInSlot(RawerBlockEntity.OUTPUT_SLOT, new ItemStack(Items.RAW_IRON, output));
        return rawer;
    }

    private List<String> items(Entity near) {
        // With a null entity the search covers POS grown by one block on each side, otherwise the
        // entity's own box; sorting makes the list order stable.
        return level.getEntitiesOfClass(ItemEntity.class, near == null ? new AABB(POS).inflate(1, 1, 1) : near.getBoundingBox())
            .stream().map(e -> e.getItem().toString()).sorted().toList();
    }

    private RawerBlockEntity reloaded(RawerBlockEntity from, long seed) {
        // A level with a different seed shows that the loaded state does not depend on the first
        // level's random source.
        ServerLevel other = new ServerLevel(seed);
        other.setBlock(POS.north(), Blocks.STONE.defaultBlockState(), 3);
        RawerBlockEntity copy = TestGame.rawer(other, POS, NORTH, 0);
        copy.loadWithComponents(from.saveWithoutMetadata(REG), REG);
        return copy;
    }

    @Test
    void placementFacingShaftsAndWrench() {
        // Looking north, the facing is the opposite, SOUTH.
        assertEquals(SOUTH, place(NORTH));
        RawerBlockEntity shaft = TestGame.rawer(level, POS.east(), NORTH, 0);
        // The east neighbour's shaft runs along X, so the look's opposite EAST lies on the
        // preferred axis and is turned clockwise to SOUTH.
        assertEquals(SOUTH, place(WEST));
        RawerBlock block = CRBlocks.RAWER.get();
        assertTrue(block.hasShaftTowards(level, POS, level.getBlockState(POS), EAST)
            && !block.hasShaftTowards(level, POS, level.getBlockState(POS), NORTH));
        // The belt on the north side moves SOUTH along that side's axis, so the facing becomes its
        // opposite, NORTH.
        belt(POS.north(), SOUTH);
        assertEquals(NORTH, place(WEST));
        // With the east shaft now negative, hasNegativeShaftPower holds for the X shaft axis and
        // the belt facing flips to SOUTH.
        shaft.setSpeed(-64);
        assertEquals(SOUTH, place(WEST));
        // The wrench turns SOUTH clockwise to WEST, whatever face was clicked.
        assertEquals(InteractionResult.SUCCESS, click(new ServerPlayer(level), AllItems.WRENCH.asStack()));
        assertEquals(WEST, level.getBlockState(POS).getValue(RawerBlock.FACING));
    }

    @Test
    void beltBelowAndConflictingBelts() {
        belt(POS.south().below(), SOUTH);
        // Once the belt is vertical it is not counted, so the default facing, WEST, remains.
        level.setBlock(POS.south().below(), level.getBlockState(POS.south().below()).setValue(BeltBlock.VERTICAL, true), 3);
        assertEquals(WEST, place(EAST));
        // Replacing it with a flat southward belt one block below the south side gives NORTH.
        belt(POS.south().below(), SOUTH);
        assertEquals(NORTH, place(EAST));
        // A second belt moving NORTH would give SOUTH; the disagreement keeps the default WEST.
        belt(POS.north(), NORTH);
        assertEquals(WEST, place(EAST));
    }

    @Test
    void mixedShaftSignsDoNotFlip() {
        // The belt alone gives NORTH; one positive and one negative shaft on the X axis make
        // hasNegativeShaftPower false, so no flip.
        belt(POS.north(), SOUTH);
        TestGame.rawer(level, POS.east(), NORTH, 64);
        TestGame.rawer(level, POS.west(), NORTH, -64);
        assertEquals(NORTH, place(WEST));
    }

    @Test
    void handUseAndBreaking() {
        RawerBlockEntity rawer = filled(5, 3);
        ServerPlayer player = new ServerPlayer(level);
        Player spectator = new Player(level) {
            @Override
            public boolean isSpectator() { return true; }
        };
        // A spectator passes, and a held stone is stopped by useItemOn, so neither empties the
        // block.
        assertEquals(InteractionResult.PASS, click(spectator, ItemStack.EMPTY));
        assertEquals(InteractionResult.PASS, click(player, new ItemStack(Items.STONE)));
        assertEquals(2, rawer.getContentsForDrops().size());
        // Filling slots 1 to 35 leaves only slot 0 free, so the ingots fit there and the raw iron
        // cannot fit.
        for (int i = 1; i < 36; i++)
            player.getInventory().items.set(i, new ItemStack(Items.STONE, 64));
        assertEquals(InteractionResult.SUCCESS, click(player, ItemStack.EMPTY));
        assertEquals("5 minecraft:iron_ingot", player.getInventory().getItem(0).toString());
        // The raw iron that did not fit lands within the player's box.
        assertEquals(List.of("3 minecraft:raw_iron"), items(player));
        assertTrue(rawer.getContentsForDrops().isEmpty());

        filled(5, 3).getBehaviour(FilteringBehaviour.TYPE).setFilter(new ItemStack(LIST_FILTER));
        // Changing only ACTIVE keeps the same block, so onRemove drops nothing.
        level.setBlock(POS, level.getBlockState(POS).setValue(RawerBlock.ACTIVE, true), 3);
        assertEquals(List.of(), items(null));
        // Replacing the block with air drops both contents and the filter.
        level.setBlock(POS, Blocks.AIR.defaultBlockState(), 3);
        assertEquals(List.of("1 create:filter", "3 minecraft:raw_iron", "5 minecraft:iron_ingot"), items(null));
    }

    @Test
    void comparatorAndThresholdSwitch() {
        filled(64, 0);
        // Filling the slot has to queue a comparator update at POS.
        assertTrue(level.outputSignalUpdates.contains(POS) && level.getBlockState(POS).hasAnalogOutputSignal());
        // 64 of 64 ingots gives a fill of 1, so the signal is 1 + (int)(0.5 * 14) = 8.
        assertEquals(8, level.getBlockState(POS).getAnalogOutputSignal(level, POS));
        ThresholdSwitchObservable observed = (ThresholdSwitchObservable) level.getBlockEntity(POS);
        // The threshold switch sees a 0 to 128 range with the 64 ingots as the current value.
        assertEquals(List.of(0, 128, 64, "64 items"), List.of(observed.getMinValue(), observed.getMaxValue(),
            observed.getCurrentValue(), observed.format(observed.getCurrentValue()).getString()));
    }

    @Test
    void comparatorSteps() {
        // Each row is input count, output count and expected signal: 1/64 gives 1 + 0 = 1, one
        // full stack gives 8, and two full stacks give 1 + 14 = 15.
        int[][] cases = { { 0, 0, 0 }, { 1, 0, 1 }, { 0, 64, 8 }, { 64, 64, 15 } };
        for (int[] c : cases) {
            filled(c[0], c[1]);
            assertEquals(c[2], level.getBlockState(POS).getAnalogOutputSignal(level, POS));
        }
    }

    @Test
    void saveAndLoadCarriesOn() {
        level.setBlock(POS.north(), Blocks.STONE.defaultBlockState(), 3);
        RawerBlockEntity rawer = TestGame.rawer(level, POS, NORTH, -512);
        rawer.inventory.insertItem(RawerBlockEntity.INPUT_SLOT, new ItemStack(Items.IRON_INGOT, 4), false);
        for (int i = 0; i < 40; i++)
            level.tick();
        // Saved after 40 ticks and loaded into another level; both copies then run 60 more ticks
        // and must end with the same two stacks.
        RawerBlockEntity copy = reloaded(rawer, 99L);
        for (int i = 0; i < 60; i++) {
            level.tick();
            copy.getLevel().tick();
        }
        String contents = rawer.getContentsForDrops().toString();
        assertEquals(List.of(2, contents), List.of(copy.getContentsForDrops().size(), copy.getContentsForDrops().toString()));
        // At speed 0 the reload keeps the SOUTH input face that the negative speed gave, and the
        // contents are unchanged.
        copy.setSpeed(0);
        RawerBlockEntity again = reloaded(copy, 5L);
        assertEquals(List.of(SOUTH, contents), List.of(again.getInputFace(), again.getContentsForDrops().toString()));

        RawingTest.config("baseProcessingTicks").set(40);
        RawingTest.config("minimumSpeedRPM").set(32.0);
        RawerBlockEntity server = TestGame.rawer(level, POS.above(), NORTH, 100);
        ClientLevel client = new ClientLevel();
        RawerBlockEntity copied = TestGame.rawer(client, POS, NORTH, 0);
        // Processing duration, batch size and the speed requirement reach a client block entity
        // through the update tag.
        copied.handleUpdateTag(server.getUpdateTag(REG), REG);
        assertEquals(List.of(40F, 3, true), List.of(copied.getProcessingDuration(), copied.getCurrentBatchSize(),
            copied.isSpeedRequirementMet()));
    }

    @Test
    void badPlanEntriesAreDropped() {
        RawerBlockEntity rawer = TestGame.rawer(level, POS, NORTH, 512);
        CompoundTag tag = rawer.saveWithoutMetadata(REG);
        ListTag plan = new ListTag();
        // Only the first entry can load: the others name a missing item, use an id with capitals,
        // which resource locations reject, or have an input count of 0.
        for (String entry : List.of("iron_ingot_from_smelting_raw_iron raw_iron 1", "x no_such_item 1",
            "Not_An:Id raw_iron 1", "x raw_iron 0")) {
            String[] parts = entry.split(" ");
            CompoundTag saved = new CompoundTag(), raw = new CompoundTag();
            raw.putString("id", parts[1]);
            saved.putString("Recipe", parts[0]);
            saved.put("Raw", raw);
            saved.putInt("InputCount", Integer.parseInt(parts[2]));
            plan.add(saved);
        }
        tag.put("Plan", plan);
        rawer.loadWithComponents(tag, REG);
        assertEquals(1, rawer.getPlannedBatchSize());
    }

    @Test
    void stressFollowsTheSetting() {
        RawerBlockEntity rawer = TestGame.rawer(level, POS, NORTH, 128);
        KineticNetwork network = new KineticNetwork();
        network.add(rawer);
        // At the default setting the impact is 8 per RPM, so 128 RPM gives 1024.
        assertEquals(8 * 128, network.calculateStress());
        RawingTest.config("stressImpactPerRPM").set(2.0);
        // The new setting of 2 per RPM takes effect after a tick, giving 256.
        level.tick();
        assertEquals(2 * 128, network.calculateStress());
    }
}
