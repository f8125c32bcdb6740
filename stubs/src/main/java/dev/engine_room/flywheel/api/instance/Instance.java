// Stand-in for Flywheel: one drawn copy of a model.
package dev.engine_room.flywheel.api.instance;

public interface Instance {
}
