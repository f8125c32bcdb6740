// Stand-in for Minecraft: a screen drawing surface that records the text drawn on it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<DrawnText> drawn = new ArrayList<>();

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawn.add(new DrawnText(text.getString(), x, y, color));
    }

    public record DrawnText(String text, int x, int y, int color) {
    }
}
