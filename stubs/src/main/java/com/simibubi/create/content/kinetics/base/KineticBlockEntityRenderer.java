// Stand-in for Create: the renderer of kinetic block entities.
package com.simibubi.create.content.kinetics.base;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.render.SuperByteBuffer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class KineticBlockEntityRenderer<T extends KineticBlockEntity> implements BlockEntityRenderer<T> {
    public KineticBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    public void render(T be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        renderSafe(be, partialTicks, ms, buffer, light, overlay);
    }

    /**
     * Throws here, where Create draws the block's rotating model.
     */
    protected void renderSafe(T be, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light, int overlay) {
        throw new UnsupportedOperationException();
    }

    // Every other block across the axis is turned half a tooth (22.5 degrees) so neighbouring cogs mesh.
    public static float getRotationOffsetForPosition(KineticBlockEntity be, BlockPos pos, Direction.Axis axis) {
        int across = (axis == Direction.Axis.X ? 0 : pos.getX()) + (axis == Direction.Axis.Y ? 0 : pos.getY())
            + (axis == Direction.Axis.Z ? 0 : pos.getZ());
        // Odd positions give 0 here even for large cogs, which Create turns by 11.25 degrees.
        return across % 2 == 0 ? 22.5f : 0;
    }

    public static SuperByteBuffer kineticRotationTransform(SuperByteBuffer buffer, KineticBlockEntity be,
        Direction.Axis axis, float angle, int light) {
        return buffer.light(light)
            .rotateCentered(angle, Direction.fromAxisAndDirection(axis, Direction.AxisDirection.POSITIVE));
    }
}
