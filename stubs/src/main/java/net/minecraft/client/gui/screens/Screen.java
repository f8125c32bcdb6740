// Stand-in for Minecraft: a GUI screen holding its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen {
    private final List<GuiEventListener> children = new ArrayList<>();

    public List<? extends GuiEventListener> children() { return children; }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    /**
     * Width and height are ignored and no game instance is passed, unlike the game.
     */
    public final void init(int width, int height) {
        children.clear();
        init();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    protected void init() {
    }

    /**
     * Draws nothing; only the pre-render event is posted.
     */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(this));
    }

    public void mouseClicked(double mouseX, double mouseY) {
        NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(this, mouseX, mouseY));
    }
}
