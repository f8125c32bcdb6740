// Stand-in for Catnip: a mod's config menu.
package net.createmod.catnip.config.ui;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.common.ModConfigSpec;

public class BaseConfigScreen extends ConfigScreen {
    public final String modId;
    private @Nullable ModConfigSpec commonSpec;

    public BaseConfigScreen(@Nullable Screen parent, String modID) { super(null); this.modId = modID; }

    /**
     * Keeps only the common spec, dropping client and server, and withButtonLabels drops its
     * labels; Catnip keeps both.
     */
    public BaseConfigScreen withSpecs(@Nullable ModConfigSpec client, @Nullable ModConfigSpec common, @Nullable ModConfigSpec server) {
        commonSpec = common;
        return this;
    }

    public BaseConfigScreen withButtonLabels(@Nullable String client, @Nullable String common, @Nullable String server) { return this; }

    @Override
    protected void init() { ConfigScreen.modID = modId; }

    public ConfigScreen openCommon() {
        if (commonSpec == null)
            throw new IllegalStateException(modId + " has no common config");
        ConfigScreen.modID = modId;
        return new ConfigScreen(commonSpec);
    }
}
