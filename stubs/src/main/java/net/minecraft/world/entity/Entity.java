// Stand-in for Minecraft: a thing in the level with a position, size and motion.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Level level;
    private final float width, height;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed;

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public double getX() { return position.x; }

    public double getY() { return position.y; }

    public double getZ() { return position.z; }

    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    public AABB getBoundingBox() {
        return new AABB(getX() - width / 2, getY(), getZ() - width / 2, getX() + width / 2, getY() + height, getZ() + width / 2);
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    /**
     * Empty in this stub, while Minecraft's Entity.tick runs baseTick for fire, fluids, portals
     * and the like.
     */
    public void tick() {
    }

    public void discard() { removed = true; }

    public boolean isAlive() { return !removed; }
}
