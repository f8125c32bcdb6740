// Stand-in for Flywheel: a visual updated per frame.
package dev.engine_room.flywheel.api.visual;

public interface DynamicVisual extends Visual {
    interface Context {
    }
}
