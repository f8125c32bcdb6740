// Stand-in for Ponder: programs a scene.
package net.createmod.ponder.api.scene;

import net.createmod.ponder.foundation.PonderScene;

public interface SceneBuilder {
    PonderScene getScene();
}
