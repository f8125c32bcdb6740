/*
 * Renders the Rawer as five instanced parts: two shaft stubs, a fan, a belt top and belt ends.
 * apply() rebuilds every part from the block's facing, kinetic speed and animation travel, and
 * runs at construction, on update and at the start of every frame. All parts share one Y turn
 * derived from the facing; the stubs spin about the shaft axis, while the fan angle and belt
 * scroll come only from travel. tick adds Create's overstress effect to the three rotating parts,
 * updateLight relights each part, and _delete and collectCrumblingInstances walk the same five
 * fields.
 */
package com.sydavan.createraw.client;

import com.sydavan.createraw.block.ProcessingAnimation;
import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.simibubi.create.AllSpriteShifts;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityVisual;
import com.simibubi.create.content.kinetics.base.RotatingInstance;
import com.simibubi.create.content.processing.burner.ScrollInstance;
import com.simibubi.create.foundation.render.AllInstanceTypes;

import dev.engine_room.flywheel.api.instance.Instance;
import dev.engine_room.flywheel.api.instance.InstanceType;
import dev.engine_room.flywheel.api.instance.Instancer;
import dev.engine_room.flywheel.api.visual.DynamicVisual;
import dev.engine_room.flywheel.api.visual.TickableVisual;
import dev.engine_room.flywheel.api.visualization.VisualizationContext;
import dev.engine_room.flywheel.lib.model.Models;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.engine_room.flywheel.lib.visual.SimpleDynamicVisual;
import dev.engine_room.flywheel.lib.visual.SimpleTickableVisual;

import java.util.function.Consumer;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.core.Direction;

import org.joml.Quaternionf;

/**
 * Visual driver for the Rawer block.
 *
 * <h3>Rotation</h3>
 * All parts are rotated only around the Y axis, by {@code -90° * rotationSteps(facing)}.
 * {@link #actualDirection} correspondingly picks the real on-screen direction for each
 * canonical part axis by walking it through the same number of 90° clockwise steps.
 */
public class RawerVisual extends KineticBlockEntityVisual<RawerBlockEntity> implements SimpleTickableVisual, SimpleDynamicVisual {
	/**
	 * Field initializers run after super(...) returns and before the constructor body, so all five
	 * parts exist by the time the constructor's apply call sets them up.
	 */
	private final RotatingInstance westStub = createInstance(AllInstanceTypes.ROTATING, CRPartialModels.SHAFT_WEST);
	private final RotatingInstance eastStub = createInstance(AllInstanceTypes.ROTATING, CRPartialModels.SHAFT_EAST);
	private final RotatingInstance fan = createInstance(AllInstanceTypes.ROTATING, CRPartialModels.FAN);
	private final ScrollInstance beltTop = createInstance(AllInstanceTypes.SCROLLING, CRPartialModels.BELT_TOP);
	private final ScrollInstance beltEnds = createInstance(AllInstanceTypes.SCROLLING, CRPartialModels.BELT_ENDS);

	private static final float SCROLL_SPEED_MULTIPLIER = 0.001984127F;

	public RawerVisual(VisualizationContext ctx, RawerBlockEntity blockEntity, float partialTick) {
		super(ctx, blockEntity, partialTick);
		apply(blockEntity);
	}

	/**
	 * Asks the provider for the instancer shared by this type and partial model, then takes a new
	 * instance from it, so each field gets its own instance.
	 */
	private <I extends Instance> I createInstance(InstanceType<I> type, PartialModel partial) {
		Instancer<I> instancer = instancerProvider().instancer(type, Models.partial(partial));
		return instancer.createInstance();
	}

	/**
	 * Counts 90° clockwise quarter turns away from NORTH; NORTH and any non-horizontal facing give
	 * 0.
	 */
	static int rotationSteps(Direction facing) {
		return switch (facing) {
			case EAST -> 1;
			case SOUTH -> 2;
			case WEST -> 3;
			default -> 0;
		};
	}

	/**
	 * Example: canonical WEST with facing SOUTH takes 2 steps, WEST to NORTH to EAST, so the west
	 * stub actually sits on the east side. Only horizontal directions are passed in here.
	 */
	static Direction actualDirection(Direction canonical, Direction facing) {
		Direction result = canonical;
		for (int i = 0, steps = rotationSteps(facing); i < steps; i++) result = result.getClockWise();
		return result;
	}

	private void apply(RawerBlockEntity blockEntity) {
		Direction facing = blockEntity.getBlockState().getValue(RawerBlock.FACING);
		// The shafts run across the facing: a north or south facing (Z) gives X, any other facing
		// gives Z.
		Direction.Axis axis = facing.getAxis() == Direction.Axis.Z ? Direction.Axis.X : Direction.Axis.Z;
		float speed = blockEntity.getSpeed();

		// Travel is sampled at the current render time, so frame-by-frame calls keep the fan and
		// belt moving smoothly between ticks.
		double travel = blockEntity.getAnimationTravel(AnimationTickHolder.getRenderTime(blockEntity.getLevel()));
		float beltPhase = ProcessingAnimation.beltPhase(travel);

		// Example: EAST gives 1 step, so -90°, which is about -1.571 radians.
		float modelYRotation = (float) Math.toRadians(-rotationSteps(facing) * 90);

		// Both stubs share the model turn; setup then spins them about the perpendicular shaft
		// axis at the block's speed.
		this.westStub.rotation.rotationY(modelYRotation);
		this.eastStub.rotation.rotationY(modelYRotation);

		this.westStub.setup(blockEntity, axis, speed)
			.setPosition(this.getVisualPosition())
			.setChanged();
		this.eastStub.setup(blockEntity, axis, speed)
			.setPosition(this.getVisualPosition())
			.setChanged();

		// The fan's spin angle follows the belt travel rather than the shaft speed.
		this.fan.rotation.rotationY(modelYRotation);
		// Speed 0 keeps the fan from spinning by itself. Its angle comes only from the offset,
		// e.g. travel = 1300 gives 390 % 360 = 30°.
		this.fan.setup(blockEntity, Direction.Axis.Y, 0)
			.setRotationOffset((float) ((travel * 0.3) % 360))
			.setPosition(this.getVisualPosition())
			.setChanged();

		// modelYRotation as a quaternion for the scroll instances.
		Quaternionf beltRotation = new Quaternionf().rotateY(modelYRotation);
		// Speed (0, 0) stops the texture from scrolling by itself, so its position comes only from
		// the beltPhase offset and stays in step with travel, as the fan does.
		this.beltTop.setSpriteShift(AllSpriteShifts.BELT, 1.0f, 0.5f)
			.position(this.getVisualPosition())
			.rotation(beltRotation)
			.speed(0, 0)
			.offset(0, beltPhase)
			.colorRgb(RotatingInstance.colorFromBE(blockEntity))
			.setChanged();
		// Uses the same settings as beltTop so both belt models show the same phase and tint.
		this.beltEnds.setSpriteShift(AllSpriteShifts.BELT, 1.0f, 0.5f)
			.position(this.getVisualPosition())
			.rotation(beltRotation)
			.speed(0, 0)
			.offset(0, beltPhase)
			.colorRgb(RotatingInstance.colorFromBE(blockEntity))
			.setChanged();
	}

	/**
	 * Reruns the full apply so the parts pick up any change in facing or speed.
	 */
	@Override
	public void update(float pt) {
		apply(blockEntity);
	}

	/**
	 * Runs every frame, which keeps the fan and belt in step with the render-time travel.
	 */
	@Override
	public void beginFrame(DynamicVisual.Context ctx) {
		apply(blockEntity);
	}

	/**
	 * Only the rotating parts get the overstress effect; the belt instances are left out.
	 */
	@Override
	public void tick(TickableVisual.Context ctx) {
		applyOverstressEffect(blockEntity, westStub, eastStub, fan);
	}

	/**
	 * Each stub takes its light from the neighbour on the side it really faces. For example, with
	 * facing EAST the west stub turns one step and is lit from the north block.
	 */
	@Override
	public void updateLight(float partialTick) {
		Direction facing = blockEntity.getBlockState().getValue(RawerBlock.FACING);
		relight(pos.relative(actualDirection(Direction.WEST, facing)), westStub);
		relight(pos.relative(actualDirection(Direction.EAST, facing)), eastStub);
		relight(pos, fan);
		relight(pos, beltTop);
		relight(pos, beltEnds);
	}

	/**
	 * Must list the same five instances as the fields, or a part would be left behind after
	 * deletion.
	 */
	@Override
	protected void _delete() {
		westStub.delete();
		eastStub.delete();
		fan.delete();
		beltTop.delete();
		beltEnds.delete();
	}

	/**
	 * Hands over every part so block-breaking cracks show on the whole model.
	 */
	@Override
	public void collectCrumblingInstances(Consumer<Instance> consumer) {
		consumer.accept(westStub);
		consumer.accept(eastStub);
		consumer.accept(fan);
		consumer.accept(beltTop);
		consumer.accept(beltEnds);
	}
}
