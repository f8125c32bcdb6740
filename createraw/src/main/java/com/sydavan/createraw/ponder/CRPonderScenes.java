/*
 * Scripts three Ponder tutorial scenes for the Rawer, all registered under one item id and built
 * on the same "rawer" schematic. Each scene starts from setup, then alternates world edits,
 * kinetic speed changes, text overlays and idle ticks. The Rawer is never run for real:
 * demonstrateCycle and several inline steps write input, result and progress straight into the
 * RawerBlockEntity, then empty it with takeContents. Speeds and cycle length come from CRConfig,
 * each read with true, so the numbers in the text follow the configuration. The three fixed
 * positions are shared by every scene and must match the schematic layout.
 */
package com.sydavan.createraw.ponder;

import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.registry.CRConfig;
import com.simibubi.create.AllItems;
import com.simibubi.create.foundation.ponder.CreateSceneBuilder;
import com.simibubi.create.foundation.ponder.element.BeltItemElement;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class CRPonderScenes {
	/**
	 * The input belt sits two blocks north of the machine, and its south neighbour (3,1,2) is
	 * where a waiting item is stalled. The output belt is the block directly south of the machine.
	 */
	private static final BlockPos RAWER = new BlockPos(3, 1, 3);
	private static final BlockPos INPUT_BELT = new BlockPos(3, 1, 1);
	private static final BlockPos OUTPUT_BELT = new BlockPos(3, 1, 4);

	/**
	 * Drops the decimal part only for whole values, so a speed of 16.0 prints as "16" while 12.5
	 * stays "12.5".
	 */
	private static String minimumRpmLabel() {
		float speed = CRConfig.effectiveMinimumSpeed(true);
		return speed == (int) speed ? Integer.toString((int) speed) : Float.toString(speed);
	}

	/**
	 * All three storyboards use the same item id and the same "rawer" schematic, so the
	 * coordinates in this class apply to every scene.
	 */
	public static void registerAll(PonderSceneRegistrationHelper<ResourceLocation> helper) {
		ResourceLocation item = ResourceLocation.fromNamespaceAndPath("createraw", "rawer");
		helper.addStoryBoard(item, "rawer", CRPonderScenes::power).highlightAllTags();
		helper.addStoryBoard(item, "rawer", CRPonderScenes::automation).highlightAllTags();
		helper.addStoryBoard(item, "rawer", CRPonderScenes::recipes).highlightAllTags();
	}

	/**
	 * Every scene gets a 7x7 base plate at the origin, shown at 0.75 scale before any section of
	 * the schematic appears.
	 */
	private static CreateSceneBuilder setup(SceneBuilder builder, String id, String title) {
		CreateSceneBuilder scene = new CreateSceneBuilder(builder);
		scene.title(id, title);
		scene.configureBasePlate(0, 0, 7);
		scene.scaleSceneView(0.75f);
		scene.showBasePlate();
		return scene;
	}

	/**
	 * Passes false, so no ingot is stalled on the belt during the cycle.
	 */
	private static void demonstrateCycle(CreateSceneBuilder scene, SceneBuildingUtil util, ItemStack raw) {
		demonstrateCycle(scene, util, raw, false);
	}

	/**
	 * Fakes one processing cycle: it clears the belts, loads an iron ingot, advances progress one
	 * tick at a time, then empties the machine and places the result on the output belt.
	 */
	private static void demonstrateCycle(CreateSceneBuilder scene, SceneBuildingUtil util, ItemStack raw, boolean showWaitingItem) {
		// Clears both input belt blocks so items left from earlier steps do not stay on screen
		// during this cycle.
		scene.world().removeItemsFromBelt(INPUT_BELT);
		scene.world().removeItemsFromBelt(INPUT_BELT.south());
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, blockEntity -> {
			blockEntity.takeContents();
			blockEntity.getInventory().setStackInSlot(RawerBlockEntity.INPUT_SLOT, new ItemStack(Items.IRON_INGOT));
			// An empty raw stack still gives the block entity raw iron as its ponder result, but
			// the output step after the loop is skipped, so nothing leaves the machine.
			blockEntity.setPonderResult(raw.isEmpty() ? new ItemStack(Items.RAW_IRON) : raw);
		});

		// Casts the configured ticks to int and keeps at least one frame, so 40.7 runs 40 frames
		// and 0 runs 1. Progress therefore climbs from 0 to base - 1, one idle tick per step.
		int base = Math.max(1, (int) CRConfig.effectiveBaseProcessingTicks(true));
		for (int i = 0; i < base; i++) {
			// The stalled ingot appears on the eleventh frame (i == 10), and only when
			// showWaitingItem is set. If base is 10 or less, it never appears.
			if (showWaitingItem && i == 10) {
				ElementLink<BeltItemElement> waiting = scene.world().createItemOnBelt(INPUT_BELT.south(), Direction.NORTH, new ItemStack(Items.IRON_INGOT));
				scene.world().stallBeltItem(waiting, true);
			}

			// A separate local is needed because the loop variable changes and cannot be captured
			// by the lambda.
			float progress = i;
			scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, blockEntity -> blockEntity.setPonderProgress(progress));
			scene.idle(1);
		}

		// Empties the machine before the output appears. With an empty raw stack, the processed
		// ingot simply vanishes.
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, RawerBlockEntity::takeContents);
		if (!raw.isEmpty())
			scene.world().createItemOnBelt(OUTPUT_BELT, Direction.NORTH, raw);
	}

	public static void power(SceneBuilder builder, SceneBuildingUtil util) {
		CreateSceneBuilder scene = setup(builder, "rawer_power", "Power and Orientation");

		scene.world().showSection(util.select().position(RAWER), Direction.DOWN);
		scene.idle(15);
		scene.overlay().showText(65)
				.text("The Rawer turns cooked items back into their raw ingredients")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(75);

		scene.world().showSection(util.select().fromTo(1, 1, 3, 2, 1, 3), Direction.EAST);
		// Half the minimum speed keeps the shaft and machine row (x 1 to 3) below the threshold,
		// so the stalled state can be shown.
		scene.world().setKineticSpeed(util.select().fromTo(1, 1, 3, 3, 1, 3), CRConfig.effectiveMinimumSpeed(true) / 2f);
		scene.overlay().showOutline(PonderPalette.GREEN, "shaft", util.select().fromTo(1, 1, 3, 2, 1, 3), 80);
		scene.overlay().showText(80)
				.text("Connect a shaft to either side socket. The other two sides handle items")
				.pointAt(util.vector().blockSurface(RAWER, Direction.WEST))
				.attachKeyFrame();
		scene.idle(90);

		// Sets progress to 1 with an ingot loaded, so the machine shows a batch waiting while
		// under speed.
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, blockEntity -> {
			blockEntity.getInventory().setStackInSlot(RawerBlockEntity.INPUT_SLOT, new ItemStack(Items.IRON_INGOT));
			blockEntity.setPonderResult(new ItemStack(Items.RAW_IRON));
			blockEntity.setPonderProgress(1f);
		});
		scene.overlay().showText(85)
				.text("Below the minimum RPM no new items enter; a loaded item waits with the belt and fan stopped")
				.colored(PonderPalette.RED)
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(95);

		// Raises the same row to exactly the minimum speed, which the following text names as the
		// starting point.
		scene.world().setKineticSpeed(util.select().fromTo(1, 1, 3, 3, 1, 3), CRConfig.effectiveMinimumSpeed(true));
		// Seconds are ticks divided by 20, so 100 configured ticks read as 5.0 seconds.
		scene.overlay().showText(85)
				.text("Processing starts at %s RPM. A cycle lasts %s seconds",
						minimumRpmLabel(), CRConfig.effectiveBaseProcessingTicks(true) / 20f)
				.colored(PonderPalette.GREEN)
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		// Removes the batch stalled in the step before, ahead of the cycle.
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, RawerBlockEntity::takeContents);
		// With an empty stack, the cycle runs with no output item, and the output belt gets its
		// raw iron separately below.
		demonstrateCycle(scene, util, ItemStack.EMPTY);

		scene.world().showSection(util.select().fromTo(2, 1, 4, 3, 1, 6), Direction.NORTH);
		// Only the belt blocks at z 4 and 5 are given speed. The section shown just before also
		// covers z 6.
		scene.world().setKineticSpeed(util.select().fromTo(2, 1, 4, 3, 1, 5), 32f);
		scene.world().createItemOnBelt(OUTPUT_BELT, Direction.NORTH, new ItemStack(Items.RAW_IRON));
		scene.idle(35);

		scene.overlay().showControls(util.vector().topOf(RAWER), Pointing.DOWN, 65)
				.rightClick()
				.withItem(AllItems.WRENCH.asStack());
		scene.overlay().showText(75)
				.text("Use a wrench to turn the whole machine, including its sockets and item path")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(20);
		// Stops the machine row and hides the shaft and output sections, so only the machine
		// remains when FACING changes to EAST.
		scene.world().setKineticSpeed(util.select().fromTo(1, 1, 3, 3, 1, 3), 0f);
		scene.world().removeItemsFromBelt(OUTPUT_BELT);
		scene.world().hideSection(util.select().fromTo(2, 1, 4, 3, 1, 6), Direction.SOUTH);
		scene.world().hideSection(util.select().fromTo(1, 1, 3, 2, 1, 3), Direction.WEST);
		scene.world().modifyBlock(RAWER, state -> state.setValue(RawerBlock.FACING, Direction.EAST), false);
		scene.idle(65);

		scene.markAsFinished();
	}

	public static void automation(SceneBuilder builder, SceneBuildingUtil util) {
		CreateSceneBuilder scene = setup(builder, "rawer_automation", "Input, Output and Automation");

		scene.world().showSection(util.select().fromTo(1, 1, 3, 3, 1, 3), Direction.DOWN);
		// The order matters: everything is set to 32 first, then the machine row is overridden
		// with the minimum speed.
		scene.world().setKineticSpeed(util.select().everywhere(), 32f);
		scene.world().setKineticSpeed(util.select().fromTo(1, 1, 3, 3, 1, 3), CRConfig.effectiveMinimumSpeed(true));
		scene.idle(15);

		scene.world().showSection(util.select().fromTo(2, 1, 1, 3, 1, 2), Direction.SOUTH);
		scene.world().showSection(util.select().fromTo(2, 1, 4, 3, 1, 6), Direction.NORTH);
		scene.overlay().showBigLine(PonderPalette.INPUT,
				util.vector().centerOf(INPUT_BELT),
				util.vector().centerOf(RAWER), 90);
		scene.overlay().showText(85)
				.text("End a moving belt directly at the input face, at the same block height")
				.colored(PonderPalette.INPUT)
				.pointAt(util.vector().blockSurface(RAWER, Direction.NORTH))
				.attachKeyFrame();
		// The ingot rides the belt during the 95-tick idle, and the machine is then emptied so the
		// cycle below starts clean.
		scene.world().createItemOnBelt(INPUT_BELT, Direction.NORTH, new ItemStack(Items.IRON_INGOT));
		scene.idle(95);
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, RawerBlockEntity::takeContents);
		scene.overlay().showText(85)
				.text("One batch enters at a time. While occupied, the next item waits outside")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();

		// Passes true, so a second ingot stalls on the belt block next to the input face during
		// this cycle.
		demonstrateCycle(scene, util, new ItemStack(Items.RAW_IRON), true);
		scene.idle(35);
		scene.overlay().showBigLine(PonderPalette.OUTPUT,
				util.vector().centerOf(RAWER),
				util.vector().centerOf(OUTPUT_BELT), 80);
		scene.overlay().showText(80)
				.text("The opposite face sends raw materials onto a belt or into an inventory")
				.colored(PonderPalette.OUTPUT)
				.pointAt(util.vector().centerOf(OUTPUT_BELT))
				.attachKeyFrame();
		scene.idle(90);

		// Clears all belts and hides the output section, so the next step can show items leaving
		// the south face with no belt there.
		scene.world().removeItemsFromBelt(INPUT_BELT);
		scene.world().removeItemsFromBelt(INPUT_BELT.south());
		scene.world().removeItemsFromBelt(OUTPUT_BELT);
		scene.world().hideSection(util.select().fromTo(2, 1, 4, 3, 1, 6), Direction.SOUTH);
		scene.overlay().showText(80)
				.text("With a clear outlet, output is ejected. A full or blocked outlet keeps it safe")
				.pointAt(util.vector().blockSurface(RAWER, Direction.SOUTH))
				.attachKeyFrame();

		// The entity starts at the south face and drifts south and slightly up. It is discarded
		// after 18 ticks to imitate an ejected item.
		ElementLink<EntityElement> ejected = scene.world().createItemEntity(
				util.vector().blockSurface(RAWER, Direction.SOUTH),
				new Vec3(0, 0.1, 0.12),
				new ItemStack(Items.RAW_IRON));
		scene.idle(18);
		scene.world().modifyEntity(ejected, Entity::discard);
		scene.idle(72);

		// Re-applies the minimum speed before the drop-in demonstration, and reveals the block
		// above the machine.
		scene.world().setKineticSpeed(util.select().fromTo(1, 1, 3, 3, 1, 3), CRConfig.effectiveMinimumSpeed(true));
		scene.world().showSection(util.select().position(RAWER.above()), Direction.DOWN);
		scene.idle(15);
		// The ingot falls from 1.2 blocks above the top and is discarded after 15 ticks. The
		// machine is then loaded directly with progress 1, which stands in for the item entering.
		ElementLink<EntityElement> dropped = scene.world().createItemEntity(
				util.vector().topOf(RAWER).add(0, 1.2, 0),
				new Vec3(0, -0.1, 0),
				new ItemStack(Items.IRON_INGOT));
		scene.overlay().showText(80)
				.text("You can also drop cooked items onto the top, or feed them with a hopper or chute")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(15);
		scene.world().modifyEntity(dropped, Entity::discard);
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, blockEntity -> {
			blockEntity.takeContents();
			blockEntity.getInventory().setStackInSlot(RawerBlockEntity.INPUT_SLOT, new ItemStack(Items.IRON_INGOT));
			blockEntity.setPonderResult(new ItemStack(Items.RAW_IRON));
			blockEntity.setPonderProgress(1f);
		});
		scene.idle(75);

		scene.world().hideSection(util.select().position(RAWER.above()), Direction.UP);
		scene.idle(15);
		scene.overlay().showControls(util.vector().topOf(RAWER), Pointing.DOWN, 65)
				.rightClick();
		scene.overlay().showText(75)
				.text("Right-click with an empty hand to recover the stored batch")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(25);
		// takeContents stands in for the empty-hand right-click, clearing the stored batch.
		scene.world().modifyBlockEntity(RAWER, RawerBlockEntity.class, RawerBlockEntity::takeContents);
		scene.idle(60);

		scene.markAsFinished();
	}

	public static void recipes(SceneBuilder builder, SceneBuildingUtil util) {
		CreateSceneBuilder scene = setup(builder, "rawer_recipes", "Choosing Raw Materials");

		scene.world().showSection(util.select().fromTo(1, 1, 3, 3, 1, 3), Direction.DOWN);
		scene.world().showSection(util.select().fromTo(2, 1, 4, 3, 1, 6), Direction.NORTH);
		scene.world().setKineticSpeed(util.select().everywhere(), 32f);
		scene.world().setKineticSpeed(util.select().fromTo(1, 1, 3, 3, 1, 3), CRConfig.effectiveMinimumSpeed(true));
		scene.idle(15);

		scene.overlay().showText(80)
				.text("Furnace recipes are discovered automatically, including recipes added by other mods")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(90);

		scene.overlay().showText(90)
				.text("Without a filter, each item chooses a random valid raw ingredient")
				.colored(PonderPalette.OUTPUT)
				.pointAt(util.vector().blockSurface(RAWER, Direction.SOUTH))
				.attachKeyFrame();
		// Iron ore is the example of a randomly chosen raw ingredient when no filter is set.
		demonstrateCycle(scene, util, new ItemStack(Items.IRON_ORE));
		scene.idle(40);

		Vec3 top = util.vector().blockSurface(RAWER, Direction.UP);
		scene.overlay().showControls(top, Pointing.DOWN, 70)
				.rightClick()
				.withItem(new ItemStack(Items.RAW_IRON));
		scene.overlay().showFilterSlotInput(top, Direction.UP, 85);
		// Setting the filter to raw iron precedes the cycle that outputs raw iron.
		scene.world().setFilterData(util.select().position(RAWER), RawerBlockEntity.class, new ItemStack(Items.RAW_IRON));
		scene.overlay().showText(85)
				.text("Set Raw Iron in the top or bottom filter to choose it instead of an ore")
				.colored(PonderPalette.GREEN)
				.pointAt(top)
				.attachKeyFrame();
		demonstrateCycle(scene, util, new ItemStack(Items.RAW_IRON));
		scene.idle(35);

		// A diamond filter is paired with an empty result, so the next cycle consumes the ingot
		// and produces no output.
		scene.world().setFilterData(util.select().position(RAWER), RawerBlockEntity.class, new ItemStack(Items.DIAMOND));
		scene.overlay().showText(95)
				.text("A filter with no valid raw ingredient discards the processed input. Check the filter first")
				.colored(PonderPalette.RED)
				.pointAt(top)
				.attachKeyFrame();
		demonstrateCycle(scene, util, ItemStack.EMPTY);
		scene.idle(45);

		scene.overlay().showText(85)
				.text("Higher RPM increase batch size. Mechanical Arms and Display Links can automate and monitor the Rawer")
				.pointAt(util.vector().topOf(RAWER))
				.attachKeyFrame();
		scene.idle(95);

		scene.markAsFinished();
	}
}
