// Stand-in for Minecraft: a block shape; only full and empty exist here.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
    private final boolean empty;

    VoxelShape(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() { return empty; }
}
