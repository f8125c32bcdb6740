// Stand-in for Create: the Engineer's Goggles.
package com.simibubi.create.content.equipment.goggles;

import net.minecraft.world.entity.player.Player;

public class GogglesItem {
    public static boolean isWearingGoggles(Player player) {
        throw new UnsupportedOperationException();
    }
}
