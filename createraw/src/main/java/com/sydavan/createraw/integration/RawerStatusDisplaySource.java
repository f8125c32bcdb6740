/*
 * Feeds a Create display link with two lines read from a Rawer. The first is a status line (paused
 * when the speed requirement fails, processing while progress is above zero, otherwise idle)
 * carrying a progress percentage. The second gives the current item count.
 */
package com.sydavan.createraw.integration;

import com.sydavan.createraw.block.RawerBlockEntity;
import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.content.redstone.displayLink.DisplayLinkContext;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

@SuppressWarnings("null")
public class RawerStatusDisplaySource extends DisplaySource {

    @Override
    public List<MutableComponent> provideText(DisplayLinkContext context, DisplayTargetStats stats) {
        if (!(context.getSourceBlockEntity() instanceof RawerBlockEntity rawer))
            return EMPTY;
        // Speed is checked first, so a stalled Rawer reads as paused even with progress left.
        String status = !rawer.isSpeedRequirementMet() ? "createraw.gui.goggles.rawer_paused"
            : rawer.getProcessingProgress() > 0 ? "createraw.display.rawer_processing" : "createraw.display.rawer_idle";
        int percent = (int) (rawer.getProcessingProgress() / rawer.getProcessingDuration() * 100);
        return List.of(Component.translatable(status, percent),
            Component.translatable("createraw.display.rawer_items", rawer.getCurrentValue()));
    }

    @Override
    public int getPassiveRefreshTicks() {
        // Re-reads the Rawer every 10 ticks so the display follows progress.
        return 10;
    }
}
