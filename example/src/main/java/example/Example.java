/*
 * Command-line demo of the Rawer: it loads the mod the way the game's loader would, prints each
 * registry entry, config and client-bound payload type in the mod's namespace, then places one
 * Rawer in a small level and offers the cooked stack through its top face every tick. The run ends
 * once nothing is left to offer and the input slot is empty, or after 4000 ticks, and then it
 * lists the item entities near the block, what is still inside and what was never taken.
 */
package example;

import com.sydavan.createraw.CreateRaw;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.client.CRClient;
import com.sydavan.createraw.client.CRPolicyClientEvents;
import com.sydavan.createraw.registry.CRBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Loads the mod as the loader does, then feeds cooked items to a spinning Rawer: [item] [count] [rpm]. */
public class Example {
    public static void main(String[] args) throws Exception {
        // Arguments are optional and positional, defaulting to 8 iron ingots at 256 RPM; a
        // malformed count or speed throws NumberFormatException.
        ResourceLocation itemId = ResourceLocation.parse(args.length > 0 ? args[0] : "minecraft:iron_ingot");
        int count = args.length > 1 ? Integer.parseInt(args[1]) : 8;
        float rpm = args.length > 2 ? Float.parseFloat(args[2]) : 256;

        ModContainer mod = ModLoader.load(CreateRaw.class, CRClient.class, CRPolicyClientEvents.class);
        System.out.println("Registered by createraw:");
        Registry.all().forEach((registry, entries) -> entries.entries().keySet().stream()
            .filter(id -> id.getNamespace().equals(CreateRaw.MOD_ID))
            .forEach(id -> System.out.println("  " + registry + " " + id)));
        mod.getConfigs().forEach(config -> System.out.println("  config " + config.getType()));
        PayloadRegistrar.CLIENT_BOUND.keySet().forEach(type -> System.out.println("  payload " + type.id()));

        ServerLevel level = new ServerLevel(1L);
        BlockPos pos = new BlockPos(0, 64, 0);
        // The default state is placed, so the Rawer keeps its default facing.
        level.setBlock(pos, CRBlocks.RAWER.get().defaultBlockState(), 3);
        RawerBlockEntity rawer = (RawerBlockEntity) level.getBlockEntity(pos);
        // Dropped items fall and slide: a floor on both flow sides keeps the results in view.
        for (int i = -3; i < 4; i++)
            level.setBlock(pos.relative(Direction.SOUTH, i).below(), Blocks.STONE.defaultBlockState(), 3);
        rawer.setSpeed(rpm);
        IItemHandler top = level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        ItemStack cooked = new ItemStack(Registry.of(net.minecraft.core.registries.Registries.ITEM).get(itemId), count);
        System.out.println("Feeding " + cooked.getCount() + " " + itemId + " at " + rpm + " RPM through the top");
        int tick = 0;
        // A refused insert returns the stack unchanged, so a speed below the minimum or a blocked
        // item would never end the loop without the 4000-tick cap.
        for (; tick < 4000 && !(cooked.isEmpty() && rawer.getInventory().getStackInSlot(RawerBlockEntity.INPUT_SLOT).isEmpty()); tick++) {
            // The input accepts one batch's worth at a time, so the remainder returned here is
            // re-offered every tick until it runs out.
            cooked = top.insertItem(RawerBlockEntity.INPUT_SLOT, cooked, false);
            level.tick();
        }
        System.out.println("After " + tick + " ticks it dropped:");
        // Inflating the block's box by 2 gathers drops within two blocks in each direction; items
        // that slid further are not counted.
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(2, 2, 2)))
            System.out.println("  " + item.getItem().getCount() + " " + item.getItem().getItem());
        System.out.println("Left inside: " + rawer.getContentsForDrops() + ", not taken: " + cooked.getCount());
    }
}
