// Stand-in for Create: Create's scrolling texture shifts (the belt, create:block/belt to belt_scroll).
package com.simibubi.create;

import net.createmod.catnip.render.SpriteShiftEntry;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class AllSpriteShifts {
    public static final SpriteShiftEntry BELT = new SpriteShiftEntry(null, null) {
        @Override
        public TextureAtlasSprite getTarget() {
            throw new UnsupportedOperationException("no texture atlas is stitched here");
        }
    };
}
