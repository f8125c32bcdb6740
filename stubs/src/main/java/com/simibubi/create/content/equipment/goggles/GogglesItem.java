// Stand-in for Create: the Engineer's Goggles.
package com.simibubi.create.content.equipment.goggles;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class GogglesItem extends Item {
    public GogglesItem(Properties properties) {
        super(properties);
    }

    public static boolean isWearingGoggles(Player player) {
        // Armor slot 3 is the head.
        return player.getInventory().armor.get(3).getItem() instanceof GogglesItem;
    }
}
