// Stand-in for Minecraft: an item type, registered in Registries.ITEM, with its stack size and tags.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final Set<TagKey<Item>> tags = new HashSet<>();
    private final int maxStackSize;

    /**
     * Only the stack size is kept from the properties; Minecraft's Item also takes its components
     * and crafting remainder from them.
     */
    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item asItem() { return this; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    public String getDescriptionId() {
        ResourceLocation id = Registry.of(Registries.ITEM).getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
    }

    @Override
    public String toString() { return String.valueOf(Registry.of(Registries.ITEM).getKey(this)); }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties stacksTo(int max) {
            maxStackSize = max;
            return this;
        }
    }

    public interface TooltipContext {
        static TooltipContext of(@Nullable Level level) {
            return new TooltipContext() {
                @Override
                public Level level() { return level; }
            };
        }

        default @Nullable Level level() { return null; }
    }
}
