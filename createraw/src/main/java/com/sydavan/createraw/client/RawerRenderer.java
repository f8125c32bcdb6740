/*
 * Renders the Rawer block entity. The filter slot and the item moving along the belt are drawn
 * every frame, turned to match the block's facing. When the level supports Flywheel visualization,
 * the renderer stops there and leaves the moving parts to the visual. Otherwise it also draws the
 * two shafts spinning with the kinetic speed, the fan turning with the processing animation's
 * travel, and the belt texture scrolling with that same travel. The item reads progress, batch
 * size and result previews from the block entity; it switches to the result at the halfway point,
 * while filtered items shrink away early.
 */
package com.sydavan.createraw.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.sydavan.createraw.block.ProcessingAnimation;
import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.simibubi.create.AllSpriteShifts;
import com.simibubi.create.content.kinetics.base.KineticBlockEntityRenderer;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringRenderer;

import dev.engine_room.flywheel.api.visualization.VisualizationManager;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.Optional;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.render.CachedBuffers;
import net.createmod.catnip.render.SpriteShiftEntry;
import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

/**
 * Always draws the filter slot and the item travelling through the Rawer. When
 * Flywheel visualization is unavailable it also draws what {@link RawerVisual}
 * would otherwise handle: the two stub shafts (oriented with
 * {@link RawerRotation#shaftTransform}), the fan and the scrolling belt.
 */
public class RawerRenderer extends KineticBlockEntityRenderer<RawerBlockEntity> {

    public RawerRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    protected void renderSafe(RawerBlockEntity be, float partialTicks, PoseStack ms,
                              MultiBufferSource buffer, int light, int overlay) {
        FilteringRenderer.renderOnBlockEntity(be, partialTicks, ms, buffer, light, overlay);

        Direction facingForItem = be.getBlockState().getValue(RawerBlock.FACING);
        // Quarter-turn steps become a negative Y angle in radians; for example, 2 steps gives -180
        // degrees, which is -π.
        float staticYRotationForItem =
                (float) Math.toRadians(-RawerVisual.rotationSteps(facingForItem) * 90);
        renderProcessingItem(be, ms, buffer, light, staticYRotationForItem, partialTicks);

        // When visualization is supported, the visual draws the shafts, fan and belt, so drawing
        // them here as well would double them.
        if (VisualizationManager.supportsVisualization(be.getLevel())) {
            return;
        }

        Direction facing = be.getBlockState().getValue(RawerBlock.FACING);
        // The shafts run across the facing: a Z-facing Rawer spins them on X, and any other facing
        // spins them on Z.
        Direction.Axis axis = facing.getAxis() == Direction.Axis.Z ? Direction.Axis.X : Direction.Axis.Z;

        BlockPos pos = be.getBlockPos();
        float time = AnimationTickHolder.getRenderTime(be.getLevel());
        float staticYRotation = (float) Math.toRadians(-RawerVisual.rotationSteps(facing) * 90);
        float offset = getRotationOffsetForPosition(be, pos, axis);
        // The result is in degrees. At speed 16 and render time 100, 100 × 16 × 3 / 10 = 480.
        float baseAngle = time * be.getSpeed() * 3 / 10F;
        // Java's % keeps the sign, so negative speeds give negative angles. Continuing the
        // example, 480 wraps to 120 degrees, which is about 2.094 radians.
        float shaftAngle = ((baseAngle + offset) % 360) / 180f * (float) Math.PI;

        renderStub(CRPartialModels.SHAFT_WEST, be, axis, shaftAngle, staticYRotation, light, ms, buffer);
        renderStub(CRPartialModels.SHAFT_EAST, be, axis, shaftAngle, staticYRotation, light, ms, buffer);

        // The fan follows the processing animation's travel rather than the
        // block's kinetic speed that drives the shafts.
        double travel = be.getAnimationTravel(time);
        // The fan turns 0.3 degrees per unit of travel, wrapped to one turn and converted to
        // radians.
        float fanAngle = (float) Math.toRadians((travel * 0.3) % 360);
        SuperByteBuffer fan = CachedBuffers.partial(CRPartialModels.FAN, be.getBlockState());
        // The fan spins about Y, so the facing turn is simply added to its spin angle in a single
        // rotation.
        kineticRotationTransform(fan, be, Direction.Axis.Y, fanAngle + staticYRotation, light);
        fan.renderInto(ms, buffer.getBuffer(RenderType.cutoutMipped()));

        renderBeltPartial(CRPartialModels.BELT_TOP, be, staticYRotation, time, light, ms, buffer);
        renderBeltPartial(CRPartialModels.BELT_ENDS, be, staticYRotation, time, light, ms, buffer);
    }

     private void renderBeltPartial(PartialModel partial, RawerBlockEntity be, float staticYRotation,
                                   float time, int light, PoseStack ms, MultiBufferSource buffer) {
        SuperByteBuffer beltBuffer = CachedBuffers.partial(partial, be.getBlockState()).light(light);
        // A zero angle needs no turn, so the rotation is skipped.
        if (staticYRotation != 0) {
            beltBuffer.rotateCentered(staticYRotation, Direction.UP);
        }
        double travel = be.getAnimationTravel(time);
        SpriteShiftEntry spriteShift = AllSpriteShifts.BELT;
        float spriteSize = spriteShift.getTarget().getV1() - spriteShift.getTarget().getV0();
         // The belt phase derived from travel is scaled by half the sprite's V height to become
         // the UV scroll offset.
         double scroll = ProcessingAnimation.beltPhase(travel);
        scroll = scroll * spriteSize * 0.5;
        beltBuffer.shiftUVScrolling(spriteShift, (float) scroll);
        beltBuffer.renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }

     private void renderStub(PartialModel partial, RawerBlockEntity be, Direction.Axis axis,
                             float angle, float staticYRotation, int light, PoseStack ms,
                             MultiBufferSource buffer) {
        SuperByteBuffer shaft = CachedBuffers.partial(partial, be.getBlockState());
        // This is called with a zero angle, so the spin and the facing turn both come only from
        // shaftTransform below.
        kineticRotationTransform(shaft, be, axis, 0, light);
         shaft.mulPose(RawerRotation.shaftTransform(
                RawerVisual.rotationSteps(be.getBlockState().getValue(RawerBlock.FACING)),
                angle)).light(light);
        shaft.renderInto(ms, buffer.getBuffer(RenderType.solid()));
    }

     private void renderProcessingItem(RawerBlockEntity be, PoseStack ms, MultiBufferSource buffer,
                                      int light, float staticYRotation, float partialTicks) {
        ItemStack input = be.getInventory().getStackInSlot(RawerBlockEntity.INPUT_SLOT);
        // Nothing is drawn without an input, before progress has started, or when there is no raw
        // result preview.
        if (input.isEmpty()) {
            return;
        }
        // Progress is the rendered processing time as a fraction of the full duration.
        float progress = be.getRenderedProgress(partialTicks) / be.getProcessingDuration();
        if (progress <= 0) {
            return;
        }
        Optional<ItemStack> rawResultOpt = be.getRawResultPreview();
        if (rawResultOpt.isEmpty()) {
            return;
        }

        float scale = 0.4f;
        ItemStack toRender;
        float travel;
        // A filtered item covers its whole path by progress 0.55. Between 0.35 and 0.55 its scale
        // falls linearly from 0.4 to 0. At 0.45, travel is about 0.818 and scale is 0.4 × (1 −
        // 0.5) = 0.2.
        if (be.isCurrentResultFiltered()) {
            // Filtered results shrink away before reaching the end of the belt.
            if (progress >= 0.55f) {
                return;
            }
            toRender = input;
            travel = Mth.clamp(progress / 0.55f, 0.0f, 1.0f);
            scale *= 1.0f - Mth.clamp(
                    (progress - 0.35f) / 0.2f,
                    0.0f,
                    1.0f);
            // A scale of 0.01 is reached at progress 0.545, so the item disappears just before the
            // 0.55 cutoff.
            if (scale <= 0.01f) {
                return;
            }
        } else {
            // An unfiltered item switches from the input to the result at the halfway point of
            // processing.
            toRender = progress < 0.5f ? input : rawResultOpt.get();
            travel = progress;
        }

        // The linear fraction is passed through the block entity's path mapping before it is used
        // as the position along Z.
        travel = be.getItemPathTravel(travel);
        // Lanes are capped at three, so a batch of 5 still shows 3, and a planned size of 0 or
        // less draws nothing. With more than one lane, items shrink to 65% and sit 0.1 apart.
        int lanes = Math.min(3, be.getPlannedBatchSize());
        float laneScale = lanes > 1 ? scale * 0.65f : scale;
        float laneSpacing = lanes > 1 ? 0.1f : 0.0f;
        for (int i = 0; i < lanes; i++) {
            // Lanes are centred on the belt: three lanes sit at -0.1, 0 and 0.1, and two lanes sit
            // at -0.05 and 0.05.
            float lane = lanes == 1 ? 0.0f : (i - (lanes - 1) / 2.0f) * laneSpacing;
            // After halfway, each lane shows its own result preview; a lane with none falls back
            // to the default preview.
            ItemStack laneItem = progress >= 0.5f && !be.isCurrentResultFiltered()
                    ? be.getRawResultPreview(i).orElse(toRender)
                    : toRender;
            renderOneProcessingItem(be, laneItem, travel, lane, laneScale, staticYRotation,
                    light, ms, buffer);
        }
    }

     private void renderOneProcessingItem(RawerBlockEntity be, ItemStack stack, float travel,
                                         float lane, float scale, float staticYRotation, int light,
                                         PoseStack ms, MultiBufferSource buffer) {
        // Positions are block-local, before the facing turn. The item is centred on its lane,
        // raised half its scale above 0.25, and placed from 0.06 to 0.94 along Z.
        double localX = 0.5 + lane;
        double localY = 0.25 + scale * 0.5;
        double localZ = Mth.lerp(travel, 0.06, 0.94);
        ms.pushPose();
        // Rotating about the block centre makes the local Z path follow the facing.
        ms.translate(0.5, 0.5, 0.5);
        ms.mulPose(new Quaternionf().rotateY(staticYRotation));
        ms.translate(localX - 0.5, localY - 0.5, localZ - 0.5);
        ms.scale(scale, scale, scale);
        ItemRenderer itemRenderer = Minecraft.getInstance().getItemRenderer();
        itemRenderer.renderStatic(stack, ItemDisplayContext.FIXED, light, OverlayTexture.NO_OVERLAY,
                ms, buffer, be.getLevel(), 0);
        ms.popPose();
    }
}
