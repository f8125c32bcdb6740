// Stand-in for Ponder: overlay steps of a scene.
package net.createmod.ponder.api.scene;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.Vec3;

public interface OverlayInstructions {
    TextElementBuilder showText(int duration);
    InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration);
    void showOutline(PonderPalette color, Object slot, Selection selection, int duration);
    void showBigLine(PonderPalette color, Vec3 start, Vec3 end, int duration);
    void showFilterSlotInput(Vec3 location, Direction side, int duration);
}
