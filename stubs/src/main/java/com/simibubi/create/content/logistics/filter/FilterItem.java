// Stand-in for Create: a filter item, which a filter slot keeps as a whole item and drops when its block goes.
package com.simibubi.create.content.logistics.filter;

import net.minecraft.world.item.Item;

public class FilterItem extends Item {
    public FilterItem(Properties properties) {
        super(properties);
    }
}
