// Stand-in for Minecraft: a sprite's place on the texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final float v0, v1;

    public TextureAtlasSprite(float v0, float v1) {
        this.v0 = v0;
        this.v1 = v1;
    }

    public float getV0() { return v0; }

    public float getV1() { return v1; }
}
