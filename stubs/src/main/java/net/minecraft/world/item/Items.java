// Stand-in for Minecraft: the vanilla items the mod and the built-in recipes use, with their tags.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = block(Blocks.AIR);
    public static final Item STONE = block(Blocks.STONE);
    public static final Item IRON_ORE = block(Blocks.IRON_ORE);
    public static final Item GOLD_ORE = block(Blocks.GOLD_ORE);
    public static final Item BARRIER = block(Blocks.BARRIER);
    public static final Item RAW_IRON = item("raw_iron", 64);
    public static final Item IRON_INGOT = item("iron_ingot", 64);
    public static final Item IRON_NUGGET = item("iron_nugget", 64);
    public static final Item RAW_GOLD = item("raw_gold", 64);
    public static final Item GOLD_INGOT = item("gold_ingot", 64);
    public static final Item GOLD_NUGGET = item("gold_nugget", 64);
    public static final Item DIAMOND = item("diamond", 64);
    public static final Item BEEF = item("beef", 64);
    public static final Item COOKED_BEEF = item("cooked_beef", 64);
    public static final Item IRON_SWORD = item("iron_sword", 1);
    public static final Item IRON_SHOVEL = item("iron_shovel", 1);
    public static final Item IRON_PICKAXE = item("iron_pickaxe", 1);
    public static final Item IRON_AXE = item("iron_axe", 1);
    public static final Item GOLDEN_SWORD = item("golden_sword", 1);
    public static final Item GOLDEN_PICKAXE = item("golden_pickaxe", 1);

    static {
        // These tags hold only the items listed here; in Minecraft, tag contents come from data
        // packs rather than code.
        tag("c:nuggets", IRON_NUGGET, GOLD_NUGGET);
        tag("c:ingots", IRON_INGOT, GOLD_INGOT);
    }

    private static Item item(String name, int maxStackSize) {
        return Registry.of(Registries.ITEM).register(ResourceLocation.withDefaultNamespace(name),
            new Item(new Item.Properties().stacksTo(maxStackSize)));
    }

    private static Item block(Block block) {
        return Registry.of(Registries.ITEM).register(Registry.of(Registries.BLOCK).getKey(block),
            new BlockItem(block, new Item.Properties()));
    }

    private static void tag(String id, Item... items) {
        for (Item item : items)
            item.tags.add(TagKey.create(Registries.ITEM, ResourceLocation.parse(id)));
    }
}
