// Stand-in for Flywheel: hands out instancers.
package dev.engine_room.flywheel.api.instance;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.lib.instance.ColoredLitOverlayInstance;

public interface InstancerProvider {
    default <I extends Instance> Instancer<I> instancer(InstanceType<I> type, Model model) {
        return () -> {
            I instance = type.create();
            if (instance instanceof ColoredLitOverlayInstance c)
                c.model = model;
            return instance;
        };
    }
}
