// Stand-in for Ponder: programs a scene.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.foundation.PonderScene;

public interface SceneBuilder {
    PonderScene getScene();
    OverlayInstructions overlay();
    WorldInstructions world();
    void title(String sceneId, String title);
    void configureBasePlate(int xOffset, int zOffset, int basePlateSize);
    void scaleSceneView(float factor);
    void showBasePlate();
    void idle(int ticks);
    void markAsFinished();
}
