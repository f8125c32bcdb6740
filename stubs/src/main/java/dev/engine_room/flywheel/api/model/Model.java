// Stand-in for Flywheel: a model for instances.
package dev.engine_room.flywheel.api.model;

public interface Model {
}
