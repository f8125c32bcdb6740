// Stand-in for Create: adds lines to an item's tooltip; registered per item.
package com.simibubi.create.foundation.item;

import com.simibubi.create.api.registry.SimpleRegistry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@FunctionalInterface
public interface TooltipModifier {
    SimpleRegistry<Item, TooltipModifier> REGISTRY = listen(SimpleRegistry.create());

    void modify(ItemTooltipEvent context);

    // Create answers the game's tooltip event by running the modifier registered for the item.
    private static SimpleRegistry<Item, TooltipModifier> listen(SimpleRegistry<Item, TooltipModifier> registry) {
        NeoForge.EVENT_BUS.addListener(ItemTooltipEvent.class, event -> {
            TooltipModifier modifier = registry.get(event.getItemStack().getItem());
            if (modifier != null)
                modifier.modify(event);
        });
        return registry;
    }

    default TooltipModifier andThen(TooltipModifier after) {
        return context -> {
            modify(context);
            after.modify(context);
        };
    }
}
