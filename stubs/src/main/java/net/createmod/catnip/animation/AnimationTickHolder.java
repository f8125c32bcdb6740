// Stand-in for Catnip: render time for animations.
package net.createmod.catnip.animation;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class AnimationTickHolder {
    public static float partialTick;

    public static float getRenderTime(LevelAccessor level) {
        // Throws unless given a Level, unlike Catnip's, which accepts any accessor.
        if (!(level instanceof Level l))
            throw new UnsupportedOperationException("not a Level: " + level);
        return l.getGameTime() + partialTick;
    }
}
