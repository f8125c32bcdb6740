// Stand-in for Create: Create's Flywheel instance types.
package com.simibubi.create.foundation.render;

import com.simibubi.create.content.kinetics.base.RotatingInstance;
import com.simibubi.create.content.processing.burner.ScrollInstance;

import dev.engine_room.flywheel.api.instance.InstanceType;

public class AllInstanceTypes {
    /**
     * Here each type is only a constructor.
     */
    public static final InstanceType<RotatingInstance> ROTATING = RotatingInstance::new;
    public static final InstanceType<ScrollInstance> SCROLLING = ScrollInstance::new;
}
