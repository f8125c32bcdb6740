// Stand-in for Create: an item's description read from the lang file.
package com.simibubi.create.foundation.item;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemDescription {
    public static class Modifier implements TooltipModifier {
        protected final Item item;
        protected final FontHelper.Palette palette;

        public Modifier(Item item, FontHelper.Palette palette) {
            this.item = item;
            this.palette = palette;
        }

        @Override
        public void modify(ItemTooltipEvent context) {
            throw new UnsupportedOperationException();
        }
    }
}
