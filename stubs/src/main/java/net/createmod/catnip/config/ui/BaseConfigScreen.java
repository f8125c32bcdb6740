// Stand-in for Catnip: a mod's config menu.
package net.createmod.catnip.config.ui;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.common.ModConfigSpec;

public class BaseConfigScreen extends ConfigScreen {
    public final String modId;
    public @Nullable ModConfigSpec clientSpec, commonSpec, serverSpec;
    public @Nullable String[] labels;

    public BaseConfigScreen(@Nullable Screen parent, String modID) { super(parent, null); this.modId = modID; }

    public BaseConfigScreen withSpecs(@Nullable ModConfigSpec client, @Nullable ModConfigSpec common, @Nullable ModConfigSpec server) {
        clientSpec = client; commonSpec = common; serverSpec = server;
        return this;
    }

    public BaseConfigScreen withButtonLabels(@Nullable String client, @Nullable String common, @Nullable String server) {
        labels = new String[] {client, common, server};
        return this;
    }

    @Override
    protected void init() { ConfigScreen.modID = modId; }

    public ConfigScreen openCommon() {
        if (commonSpec == null)
            throw new IllegalStateException(modId + " has no common config");
        ConfigScreen.modID = modId;
        return new ConfigScreen(this, commonSpec);
    }
}
