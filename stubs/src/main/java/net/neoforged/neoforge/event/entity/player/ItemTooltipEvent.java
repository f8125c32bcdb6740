// Stand-in for NeoForge: the tooltip lines being built for an item stack.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's event, this stub has no tooltip flag and no getFlags method.
 */
public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final Item.TooltipContext context;
    private final @Nullable Player player;
    private final List<Component> toolTip;

    public ItemTooltipEvent(ItemStack stack, Item.TooltipContext context, @Nullable Player player,
        List<Component> toolTip) {
        this.stack = stack;
        this.context = context;
        this.player = player;
        this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return stack; }

    public Item.TooltipContext getContext() { return context; }

    public @Nullable Player getEntity() { return player; }

    public List<Component> getToolTip() { return toolTip; }
}
