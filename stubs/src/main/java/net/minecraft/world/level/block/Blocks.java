// Stand-in for Minecraft: the vanilla blocks the stand-in world and items use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    /**
     * Only these few blocks are registered, and their settings other than collision and air have
     * no effect.
     */
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollission().air());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of());
    public static final Block IRON_ORE = register("iron_ore", BlockBehaviour.Properties.of());
    public static final Block GOLD_ORE = register("gold_ore", BlockBehaviour.Properties.of());
    public static final Block BARRIER = register("barrier", BlockBehaviour.Properties.of());
    public static final Block CHEST = Registry.of(Registries.BLOCK)
        .register(ResourceLocation.withDefaultNamespace("chest"), new ChestBlock(BlockBehaviour.Properties.of()));

    private static Block register(String name, BlockBehaviour.Properties properties) {
        return Registry.of(Registries.BLOCK).register(ResourceLocation.withDefaultNamespace(name), new Block(properties));
    }
}
