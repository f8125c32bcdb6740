// Stand-in for Catnip: the entries of a config page.
package net.createmod.catnip.config.ui;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.config.ui.entries.StringEntry;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigScreenList implements GuiEventListener {
    private final List<Entry> entries = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ConfigScreenList(ModConfigSpec spec) {
        // Only string values get entries; Catnip also lists booleans, numbers and enums.
        for (ModConfigSpec.ConfigValue<?> value : spec.getValues())
            if (value.get() instanceof String)
                entries.add(new StringEntry((ModConfigSpec.ConfigValue<String>) value));
    }

    public final List<Entry> children() { return entries; }

    public abstract static class Entry {
        public abstract List<GuiEventListener> getGuiListeners();
    }
}
