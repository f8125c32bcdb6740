// Stand-in for NeoForge: a deferred item entry.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {
    DeferredItem(ResourceLocation id) {
        super(id);
    }
}
