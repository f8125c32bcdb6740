// Stand-in for Ponder: the virtual client-side level a scene plays in.
package net.createmod.ponder.api.level;

import net.minecraft.world.level.Level;

public class PonderLevel extends Level {
    public PonderLevel() { super(true); }
}
