// Stand-in for Minecraft: a player with an inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level) {
        super(level, 0.6F, 1.8F);
    }

    public abstract boolean isSpectator();

    public Inventory getInventory() { return inventory; }
}
