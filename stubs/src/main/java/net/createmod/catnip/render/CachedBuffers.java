// Stand-in for Catnip: buffers of partial models.
package net.createmod.catnip.render;

import java.util.ArrayList;
import java.util.List;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import net.minecraft.world.level.block.state.BlockState;

public class CachedBuffers {
    public static final List<SuperByteBuffer> ISSUED = new ArrayList<>();

    public static SuperByteBuffer partial(PartialModel partial, BlockState referenceState) {
        // Makes a new buffer each call, where Catnip reuses cached ones.
        SuperByteBuffer buffer = new SuperByteBuffer(partial.checked());
        ISSUED.add(buffer);
        return buffer;
    }
}
