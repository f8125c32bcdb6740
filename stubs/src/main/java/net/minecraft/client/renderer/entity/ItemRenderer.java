// Stand-in for Minecraft: draws item stacks; here it records what it is asked to draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public final List<Rendered> rendered = new ArrayList<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack ms,
            MultiBufferSource buffer, @Nullable Level level, int seed) {
        // Light, overlay, buffer, level and seed are dropped; nothing is drawn.
        rendered.add(new Rendered(stack.copy(), new Matrix4f(ms.last().pose())));
    }

    public record Rendered(ItemStack stack, Matrix4f pose) {
    }
}
