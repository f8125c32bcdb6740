// Stand-in for Create: a Display Link showing what a source bound to the block it watches gives.
package com.simibubi.create.content.redstone.displayLink;

import java.util.List;

import com.simibubi.create.api.behaviour.display.DisplaySource;
import com.simibubi.create.api.registry.CreateRegistries;
import com.simibubi.create.content.redstone.displayLink.target.DisplayTargetStats;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class DisplayLink {
    private final DisplayLinkContext context;
    private final DisplaySource source;
    private final DisplayTargetStats target;
    private List<MutableComponent> text = List.of();
    private int ticks;

    public DisplayLink(Level level, BlockPos sourcePos, ResourceLocation sourceId, DisplayTargetStats target) {
        context = new DisplayLinkContext(level, sourcePos);
        source = DisplaySource.BY_BLOCK.get(level.getBlockState(sourcePos).getBlock()).stream()
            .filter(s -> sourceId.equals(Registry.of(CreateRegistries.DISPLAY_SOURCE).getKey(s))).findFirst().orElseThrow();
        this.target = target;
    }

    // Ticked by the host with the level.
    public void tick() {
        // Keeps the text for getText, where Create's Display Link writes it into a target block;
        // refreshes at tick 0, then every getPassiveRefreshTicks() ticks.
        if (ticks++ % source.getPassiveRefreshTicks() == 0)
            text = source.provideText(context, target);
    }

    public List<MutableComponent> getText() { return text; }
}
