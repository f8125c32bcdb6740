// Stand-in for Flywheel: a visual updated per tick.
package dev.engine_room.flywheel.api.visual;

public interface TickableVisual extends Visual {
    interface Context {
    }
}
