// Stand-in for Create: the smart chute block; POWERED stops it.
package com.simibubi.create.content.logistics.chute;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SmartChuteBlock {
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
}
