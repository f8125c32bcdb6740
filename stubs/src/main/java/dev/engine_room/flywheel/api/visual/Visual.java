// Stand-in for Flywheel: drawing through instances.
package dev.engine_room.flywheel.api.visual;

public interface Visual {
}
