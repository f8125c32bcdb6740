// Stand-in for Catnip: a config screen.
package net.createmod.catnip.config.ui;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigScreen extends Screen {
    public static @Nullable String modID;
    public static final Map<String, TriConsumer<Screen, GuiGraphics, Float>> backgrounds = new HashMap<>();
    private final @Nullable ModConfigSpec spec;

    protected ConfigScreen(@Nullable ModConfigSpec spec) { this.spec = spec; }

    @Override
    protected void init() {
        if (spec != null)
            addRenderableWidget(new ConfigScreenList(spec));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        TriConsumer<Screen, GuiGraphics, Float> background = backgrounds.get(modID);
        if (background != null)
            background.accept(this, graphics, partialTick);
    }
}
