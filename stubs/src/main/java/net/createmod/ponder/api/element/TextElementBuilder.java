// Stand-in for Ponder: builds a caption.
package net.createmod.ponder.api.element;

import net.createmod.ponder.api.PonderPalette;
import net.minecraft.world.phys.Vec3;

public interface TextElementBuilder {
    TextElementBuilder text(String defaultText, Object... params);
    TextElementBuilder pointAt(Vec3 vec);
    TextElementBuilder colored(PonderPalette color);
    TextElementBuilder attachKeyFrame();
}
