// Stand-in for Create: Create's scrolling texture shifts (the belt, create:block/belt to belt_scroll).
package com.simibubi.create;

import net.createmod.catnip.render.SpriteShiftEntry;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class AllSpriteShifts {
    // No atlas is stitched here: each sprite spans its whole own texture, V 0 to 1.
    public static final SpriteShiftEntry BELT = new SpriteShiftEntry(new TextureAtlasSprite(0, 1));
}
