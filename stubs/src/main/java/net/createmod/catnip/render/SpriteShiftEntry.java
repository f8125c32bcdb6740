// Stand-in for Catnip: a sprite swap for scrolling.
package net.createmod.catnip.render;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class SpriteShiftEntry {
    private final TextureAtlasSprite original;
    private final TextureAtlasSprite target;

    public SpriteShiftEntry(TextureAtlasSprite original, TextureAtlasSprite target) { this.original = original; this.target = target; }

    public TextureAtlasSprite getTarget() { return target; }
}
