// Stand-in for Create: an item's description read from the lang file.
package com.simibubi.create.foundation.item;

import net.createmod.catnip.lang.FontHelper;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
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

        // The summary, _marked_ parts highlighted, on one line under the name (no keyboard: as if Shift held).
        @Override
        public void modify(ItemTooltipEvent context) {
            String key = item.getDescriptionId() + ".tooltip.summary";
            if (!Language.has(key))
                return;
            String[] parts = Language.get(key).split("_", -1);
            MutableComponent line = Component.literal("");
            for (int i = 0; i < parts.length; i++) {
                int color = i % 2 == 0 ? palette.primary() : palette.highlight();
                line.append(Component.literal(parts[i]).withStyle(s -> s.withColor(color)));
            }
            context.getToolTip().add(Math.min(1, context.getToolTip().size()), line);
        }
    }
}
