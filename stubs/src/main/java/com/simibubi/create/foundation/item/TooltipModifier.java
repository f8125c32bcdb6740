// Stand-in for Create: adds lines to an item's tooltip; registered per item.
package com.simibubi.create.foundation.item;

import com.simibubi.create.api.registry.SimpleRegistry;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@FunctionalInterface
public interface TooltipModifier {
    SimpleRegistry<Item, TooltipModifier> REGISTRY = SimpleRegistry.create();

    void modify(ItemTooltipEvent context);

    default TooltipModifier andThen(TooltipModifier after) {
        return context -> {
            modify(context);
            after.modify(context);
        };
    }
}
