// Stand-in for Create: Create's items the mod names (the wrench) and the goggles, registered as create:<id>.
package com.simibubi.create;

import com.simibubi.create.content.equipment.goggles.GogglesItem;
import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AllItems {
    public static final Entry<WrenchItem> WRENCH = new Entry<>(Registry.of(Registries.ITEM)
        .register(ResourceLocation.fromNamespaceAndPath("create", "wrench"), new WrenchItem(new Item.Properties())));
    public static final Entry<GogglesItem> GOGGLES = new Entry<>(Registry.of(Registries.ITEM)
        .register(ResourceLocation.fromNamespaceAndPath("create", "goggles"), new GogglesItem(new Item.Properties().stacksTo(1))));

    public record Entry<T extends Item>(T get) {
        public ItemStack asStack() {
            return new ItemStack(get);
        }
    }
}
