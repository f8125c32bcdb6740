/*
 * Registers the Rawer block and its block item under the createraw namespace. The item wraps the
 * registered block, so it is created only after the block exists.
 */
package com.sydavan.createraw.registry;

import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("createraw");
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("createraw");

    public static final DeferredHolder<Block, RawerBlock> RAWER = BLOCKS.register("rawer", () -> new RawerBlock(
            BlockBehaviour.Properties.of()
            .mapColor(MapColor.STONE)
            .strength(3.5f)
            .sound(SoundType.NETHERITE_BLOCK)
            .requiresCorrectToolForDrops()
            .noOcclusion()));

    public static final DeferredHolder<Item, RawerItem> RAWER_ITEM = ITEMS.register("rawer", () -> new RawerItem(
            CRBlocks.RAWER.get(), new Item.Properties()));

    /**
     * Empty; calling it loads the class, which runs the static registrations above.
     */
    public static void init() {
    }
}
