// Stand-in for Create: draws a block entity's filter slot.
package com.simibubi.create.foundation.blockEntity.behaviour.filtering;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;

public class FilteringRenderer {
    // The filter item is drawn at the centre of each face its slot sits on.
    public static void renderOnBlockEntity(SmartBlockEntity be, float partialTicks, PoseStack ms,
        MultiBufferSource buffer, int light, int overlay) {
        FilteringBehaviour filtering = be.getBehaviour(FilteringBehaviour.TYPE);
        if (filtering == null || filtering.getFilter().isEmpty())
            return;
        for (Direction side : Direction.values()) {
            if (!filtering.slotPositioning.isSideActive(be.getBlockState(), side))
                continue;
            ms.pushPose();
            ms.translate(0.5 + side.getStepX() / 2.0, 0.5 + side.getStepY() / 2.0, 0.5 + side.getStepZ() / 2.0);
            // The amount is never drawn here, unlike Create's renderer, which shows the count
            // beside the item when it is visible.
            Minecraft.getInstance().getItemRenderer().renderStatic(filtering.getFilter(), ItemDisplayContext.FIXED,
                light, overlay, ms, buffer, be.getLevel(), 0);
            ms.popPose();
        }
    }
}
