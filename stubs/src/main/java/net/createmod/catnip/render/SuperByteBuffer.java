// Stand-in for Catnip: a transformable model buffer.
package net.createmod.catnip.render;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import net.minecraft.core.Direction;

public class SuperByteBuffer {
    public final PartialModel partial;
    public final Matrix4f transform = new Matrix4f();
    public int light;
    public @Nullable SpriteShiftEntry spriteShift;
    public float scrollV;
    public final List<VertexConsumer> draws = new ArrayList<>();

    public SuperByteBuffer(PartialModel partial) { this.partial = partial; }

    public SuperByteBuffer light(int packedLight) { light = packedLight; return this; }

    public SuperByteBuffer rotateCentered(float radians, Direction axis) {
        float x = axis.getStepX(), y = axis == Direction.UP ? 1 : axis == Direction.DOWN ? -1 : 0, z = axis.getStepZ();
        transform.translate(.5f, .5f, .5f).rotate(radians, x, y, z).translate(-.5f, -.5f, -.5f);
        return this;
    }

    public SuperByteBuffer mulPose(Matrix4fc pose) { transform.mul(pose); return this; }

    public SuperByteBuffer shiftUVScrolling(SpriteShiftEntry entry, float scrollV) { spriteShift = entry; this.scrollV = scrollV; return this; }

    public void renderInto(PoseStack ms, VertexConsumer consumer) {
        // Only records the consumer and draws nothing, unlike Catnip, which writes the transformed
        // vertices into it.
        draws.add(consumer);
    }
}
