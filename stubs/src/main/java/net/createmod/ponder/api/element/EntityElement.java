// Stand-in for Ponder: an entity in a scene.
package net.createmod.ponder.api.element;

import net.minecraft.world.entity.Entity;

public interface EntityElement extends PonderElement {
    Entity entity();
}
