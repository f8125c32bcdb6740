// Stand-in for Catnip: a string config entry.
package net.createmod.catnip.config.ui.entries;

import java.util.List;

import net.createmod.catnip.config.ui.ConfigScreenList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

public class StringEntry extends ConfigScreenList.Entry {
    private final ModConfigSpec.ConfigValue<String> value;
    private final EditBox textField = new EditBox(null, 0, 0, 200, 20, Component.literal(""));

    public StringEntry(ModConfigSpec.ConfigValue<String> value) {
        this.value = value;
        textField.setValue(value.get());
        textField.setResponder(this::setValue);
    }

    public String getValue() { return value.get(); }

    public void setValue(String value) { this.value.set(value); }

    @Override
    public List<GuiEventListener> getGuiListeners() { return List.of(textField); }
}
