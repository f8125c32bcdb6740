// Stand-in for Create: the wrench item.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.item.Item;

public class WrenchItem extends Item {
    public WrenchItem(Item.Properties properties) {
        super(properties);
    }
}
