// Stand-in for Create: stress impact per RPM of kinetic blocks.
package com.simibubi.create.api.stress;

import java.util.function.DoubleSupplier;

import com.simibubi.create.api.registry.SimpleRegistry;

import net.minecraft.world.level.block.Block;

public class BlockStressValues {
    public static final SimpleRegistry<Block, DoubleSupplier> IMPACTS = SimpleRegistry.create();

    public static double getImpact(Block block) {
        DoubleSupplier impact = IMPACTS.get(block);
        return impact == null ? 0 : impact.getAsDouble();
    }
}
