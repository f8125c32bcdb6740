// Stand-in for Flywheel: models from partial models.
package dev.engine_room.flywheel.lib.model;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;

public final class Models {
    public static Model partial(PartialModel partial) { return partial.checked(); }
}
