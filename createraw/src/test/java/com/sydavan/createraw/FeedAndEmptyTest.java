/*
 * Tests of how cooked beef reaches a rawer's input slot and how the raw results leave it, on a
 * stubbed server level. Each feed or output target gets its own rawer spaced four blocks apart, so
 * neighbours do not interfere. Belts, chests, chutes, mechanical arms and the item capability are
 * checked against the input and output faces, which depend on the sign of the speed.
 */
package com.sydavan.createraw;

import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.simibubi.create.content.kinetics.belt.BeltBlock;
import com.simibubi.create.content.kinetics.belt.BeltBlockEntity;
import com.simibubi.create.content.kinetics.belt.behaviour.DirectBeltInputBehaviour;
import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPoint;
import com.simibubi.create.content.kinetics.mechanicalArm.ArmInteractionPointType;
import com.simibubi.create.content.logistics.chute.SmartChuteBlock;
import com.simibubi.create.content.logistics.chute.SmartChuteBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.sydavan.createraw.block.RawerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class FeedAndEmptyTest {
    static final BlockPos P = new BlockPos(0, 64, 0);
    final ServerLevel level = new ServerLevel(1L);
    /**
     * Facing NORTH at positive speed puts the input face on NORTH and the output on SOUTH.
     */
    final RawerBlockEntity r = TestGame.rawer(level, P, NORTH, 256);

    static ItemStack beef(int count) {
        return new ItemStack(Items.COOKED_BEEF, count);
    }

    static BlockPos at(int i) {
        // Four blocks along x between rawers keeps each test setup apart.
        return new BlockPos(4 * i, 64, 0);
    }

    IItemHandler cap(BlockPos pos, Direction side) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, pos, side);
    }

    int count(RawerBlockEntity rawer, int slot) {
        return rawer.getInventory().getStackInSlot(slot).getCount();
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    /**
     * The belt runs at speed 256; a stack, if given, is inserted from the given side, and the live
     * list of carried items is returned so tests can watch it.
     */
    List<TransportedItemStack> belt(BlockPos pos, Direction facing, ItemStack stack, Direction side) {
        level.setBlock(pos, BeltBlock.BELT.defaultBlockState().setValue(BeltBlock.HORIZONTAL_FACING, facing), 3);
        BeltBlockEntity belt = (BeltBlockEntity) level.getBlockEntity(pos);
        belt.setSpeed(256);
        if (!stack.isEmpty()) belt.getBehaviour(DirectBeltInputBehaviour.TYPE).handleInsertion(stack, side, false);
        return belt.getBehaviour(TransportedItemStackHandlerBehaviour.TYPE).items;
    }

    void drop(double x, double y) {
        // With no motion the item only falls, so its starting height decides how it reaches the
        // block below.
        ItemEntity item = new ItemEntity(level, x, y, 0.5, beef(1));
        item.setDeltaMovement(0, 0, 0);
        level.addFreshEntity(item);
    }

    RawerBlockEntity[] rawers(int n) {
        // Rawers are at indexes 1 to n to match at(i); index 0 is left null.
        RawerBlockEntity[] rawers = new RawerBlockEntity[n + 1];
        for (int i = 1; i <= n; i++) rawers[i] = TestGame.rawer(level, at(i), NORTH, 256);
        return rawers;
    }

    SmartChuteBlockEntity chute(BlockPos pos) {
        level.setBlock(pos, SmartChuteBlock.SMART_CHUTE.defaultBlockState(), 3);
        return (SmartChuteBlockEntity) level.getBlockEntity(pos);
    }

    ArmInteractionPoint arm(BlockPos pos) {
        // The arm point type registered for the rawer has to accept the block before a point is
        // made.
        ArmInteractionPointType type = Registry.of(CreateRegistries.ARM_INTERACTION_POINT_TYPE).get(ResourceLocation.parse("createraw:rawer"));
        assertTrue(type.canCreatePoint(level, pos, level.getBlockState(pos)));
        return type.createPoint(level, pos, level.getBlockState(pos));
    }

    @Test
    void everyFeedFillsTheInputSlot() {
        RawerBlockEntity[] fed = rawers(8);
        // Items dropped inside the block, on top and above it feed rawers 1 to 3.
        drop(4.5, 64.3);
        drop(8.5, 65);
        drop(12.5, 65.6);
        // Feeds 4 to 6 come from belts beside the north face or one block below.
        belt(at(4).north(), SOUTH, beef(1), SOUTH);
        belt(at(5).below(), SOUTH, beef(1), DOWN);
        belt(at(6).north().below(), SOUTH, beef(1), DOWN);
        cap(at(7), UP).insertItem(0, beef(1), false);
        arm(at(8)).insert(null, beef(1), false);
        tick(1);
        // The two items already touching a rawer are taken on the first tick; the rest arrive
        // within three more.
        assertEquals(List.of(1, 1), List.of(count(fed[1], 0), count(fed[2], 0)));
        tick(3);
        for (int i = 1; i <= 8; i++) assertEquals(1, count(fed[i], 0), "feed " + i);
    }

    @Test
    void resultsLeaveThroughTheOutputFace() {
        RawerBlockEntity[] done = rawers(7);
        // Output targets beside the south face: a belt across it, a chest, a belt one lower
        // running away, a belt one lower running back, stone, a chute below, and nothing.
        List<TransportedItemStack> beside = belt(at(1).south(), EAST, ItemStack.EMPTY, null);
        level.setBlock(at(2).south(), Blocks.CHEST.defaultBlockState(), 3);
        List<TransportedItemStack> lower = belt(at(3).south().below(), SOUTH, ItemStack.EMPTY, null);
        belt(at(4).south().below(), NORTH, ItemStack.EMPTY, null);
        level.setBlock(at(5).south(), Blocks.STONE.defaultBlockState(), 3);
        SmartChuteBlockEntity chute = chute(at(6).below());
        for (int i = 1; i <= 7; i++) cap(at(i), UP).insertItem(0, beef(1), false);
        tick(100);
        assertEquals(Items.BEEF, beside.getFirst().stack.getItem());
        assertEquals(Items.BEEF, ((ChestBlockEntity) level.getBlockEntity(at(2).south())).items.getStackInSlot(0).getItem());
        assertEquals(Items.BEEF, lower.getFirst().stack.getItem());
        assertEquals(Items.BEEF, chute.getItem().getItem());
        // Only rawers 4 and 5 keep their result, where the lower belt runs toward the block or
        // stone blocks the face.
        assertEquals(List.of(0, 0, 0, 1, 1, 0, 0), List.of(1, 2, 3, 4, 5, 6, 7).stream().map(i -> count(done[i], 1)).toList());
        // With no target the result is dropped into the block south of rawer 7.
        assertEquals(Items.BEEF, level.getEntitiesOfClass(ItemEntity.class, new AABB(at(7).south())).getFirst().getItem().getItem());
        ArmInteractionPoint arm = arm(at(5));
        float depositAngle = arm.getTargetAngles(P, false).baseAngle;
        arm.cycleMode();
        // Cycling the arm's mode changes the angle it aims at on the block.
        assertNotEquals(depositAngle, arm.getTargetAngles(P, false).baseAngle);
        assertEquals(Items.BEEF, arm.extract(null, 0, 64, false).getItem());
    }

    @Test
    void capacityIsBatchTimesLargestCost() {
        // The single recipe turns one raw beef into two cooked beef.
        level.getRecipeManager().replaceRecipes(List.of(new RecipeHolder<>(ResourceLocation.parse("t:double"),
            new SmeltingRecipe(Ingredient.of(new ItemStack(Items.BEEF)), beef(2)))));
        // Of the 10 offered, 4 are accepted and 6 come back.
        assertEquals(6, cap(P, UP).insertItem(0, beef(10), false).getCount());
    }

    @Test
    void busyRawerRefuses() {
        cap(P, UP).insertItem(0, beef(1), false);
        tick(1);
        // Once processing has started, a further item is refused completely.
        assertEquals(1, cap(P, UP).insertItem(0, beef(1), false).getCount());
        level.setBlock(P.south(), Blocks.STONE.defaultBlockState(), 3);
        // Stone blocks the output face, so the result stays in the output slot, and the input is
        // still refused while it is there.
        tick(99);
        assertEquals(1, count(r, 1));
        assertEquals(1, cap(P, NORTH).insertItem(0, beef(1), false).getCount());
    }

    @Test
    void facesFollowTheInputFace() {
        for (Direction input : new Direction[] {NORTH, SOUTH}) {
            // Negative speed moves the input face to SOUTH.
            r.setSpeed(input == NORTH ? 256 : -256);
            Direction[] sides = {input, UP, input.getOpposite(), DOWN};
            for (ItemStack output : new ItemStack[] {ItemStack.EMPTY, new ItemStack(Items.BEEF)}) {
                r.getInventory().setStackInSlot(1, output);
                // With the output empty, simulated inserts go in only through the input face and
                // UP; with a result waiting, simulated extraction works only through the opposite
                // face and DOWN, since a refused insert returns 1 and a refused extract returns 0.
                for (Direction side : sides) assertEquals(side == input || side == UP ? 0 : 1, output.isEmpty()
                    ? cap(P, side).insertItem(0, beef(1), true).getCount() : cap(P, side).extractItem(0, 1, true).getCount());
            }
            // The shaft sides expose no item handler.
            assertNull(cap(P, EAST));
            assertNull(cap(P, WEST));
        }
    }

    @Test
    void exactCountChuteLetsResultsGather() {
        SmartChuteBlockEntity chute = chute(P.below());
        FilteringBehaviour filter = chute.getBehaviour(FilteringBehaviour.TYPE);
        filter.setFilter(new ItemStack(Items.BEEF));
        // The chute wants exactly 3 beef, so the 2 results stay in the output slot.
        filter.setAmount(3);
        filter.upTo = false;
        cap(P, UP).insertItem(0, beef(2), false);
        tick(100);
        assertEquals(2, count(r, 1));
        // Only one of the five offered is accepted; after processing the chute holds exactly 3.
        assertEquals(4, cap(P, UP).insertItem(0, beef(5), false).getCount());
        tick(100);
        assertEquals(3, chute.getItem().getCount());
    }

    @Test
    void partialBeltIntakeLeavesTheRestLocked() {
        List<TransportedItemStack> items = belt(P.below(), SOUTH, beef(5), DOWN);
        tick(1);
        // The rawer takes 2 of the 5, and the 3 left on the belt are locked in place.
        assertEquals(2, count(r, 0));
        TransportedItemStack held = items.getFirst();
        assertTrue(held.locked && held.lockedExternally);
        assertEquals(3, held.stack.getCount());
        tick(100);
        // After 100 more ticks another two have been taken, leaving one on the belt.
        assertEquals(1, items.getFirst().stack.getCount());
    }
}
