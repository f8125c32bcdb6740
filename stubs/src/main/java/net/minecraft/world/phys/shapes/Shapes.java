// Stand-in for Minecraft: the empty and the full-block shape.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(true);
    private static final VoxelShape BLOCK = new VoxelShape(false);

    public static VoxelShape empty() { return EMPTY; }

    public static VoxelShape block() { return BLOCK; }
}
