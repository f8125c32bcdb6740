// Stand-in for Flywheel: a visual told of light changes.
package dev.engine_room.flywheel.api.visual;

public interface LightUpdatedVisual extends Visual {
    void updateLight(float partialTick);
}
