// Stand-in for Minecraft: a client-side particle with position, motion and lifetime.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected double xo, yo, zo;
    protected double x, y, z;
    protected double xd, yd, zd;
    protected boolean hasPhysics;
    protected int age;
    protected int lifetime;
    protected float gravity;
    protected boolean removed;

    /**
     * Only x, y and z are set; old position, size and lifetime stay zero, unlike the game's
     * particle.
     */
    protected Particle(ClientLevel level, double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public abstract void tick();

    public void move(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
    }

    /**
     * Colour is dropped.
     */
    public void setColor(float r, float g, float b) {
    }

    protected void setAlpha(float alpha) {
    }

    public void remove() { removed = true; }

    public boolean isAlive() { return !removed; }

    public Vec3 getPos() { return new Vec3(x, y, z); }

    public abstract ParticleRenderType getRenderType();
}
