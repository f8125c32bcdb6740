// Stand-in for Ponder: a box of scene positions.
package net.createmod.ponder.api.scene;

import java.util.Iterator;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;

public interface Selection extends Iterable<BlockPos> {
    record Box(int x0, int y0, int z0, int x1, int y1, int z1) implements Selection {
        public Iterator<BlockPos> iterator() {
            return IntStream.rangeClosed(x0, x1).boxed().flatMap(x -> IntStream.rangeClosed(y0, y1).boxed()
                    .flatMap(y -> IntStream.rangeClosed(z0, z1).mapToObj(z -> new BlockPos(x, y, z)))).iterator();
        }
    }
}
