// Stand-in for Ponder: selection and vector helpers.
package net.createmod.ponder.api.scene;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public record SceneBuildingUtil(int sizeX, int sizeY, int sizeZ) {
    public SelectionUtil select() { return new SelectionUtil(this); }

    public VectorUtil vector() { return new VectorUtil(); }

    public record SelectionUtil(SceneBuildingUtil size) {
        public Selection everywhere() { return fromTo(0, 0, 0, size.sizeX - 1, size.sizeY - 1, size.sizeZ - 1); }

        public Selection position(BlockPos p) { return fromTo(p.getX(), p.getY(), p.getZ(), p.getX(), p.getY(), p.getZ()); }

        public Selection fromTo(int x, int y, int z, int x2, int y2, int z2) {
            return new Selection.Box(Math.min(x, x2), Math.min(y, y2), Math.min(z, z2), Math.max(x, x2), Math.max(y, y2), Math.max(z, z2));
        }
    }

    public static class VectorUtil {
        public Vec3 centerOf(BlockPos pos) { return Vec3.atCenterOf(pos); }

        public Vec3 topOf(BlockPos pos) { return blockSurface(pos, Direction.UP); }

        public Vec3 blockSurface(BlockPos pos, Direction face) {
            double y = face == Direction.UP ? .5 : face == Direction.DOWN ? -.5 : 0;
            return centerOf(pos).add(face.getStepX() * .5, y, face.getStepZ() * .5);
        }
    }
}
