// Stand-in for Create: the belt block.
package com.simibubi.create.content.kinetics.belt;

import net.minecraft.world.level.block.state.BlockState;

public class BeltBlock {
    public static boolean canTransportObjects(BlockState state) {
        throw new UnsupportedOperationException();
    }
}
