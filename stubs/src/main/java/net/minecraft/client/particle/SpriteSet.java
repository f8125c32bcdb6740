// Stand-in for Minecraft: the sprites of a particle.
package net.minecraft.client.particle;

public interface SpriteSet {
}
