/*
 * Tests for the mod's config screen, opened from the mod list and from a separate base screen,
 * checking the blocked-input-tags text box. The box shows and saves the config value as it is
 * edited, follows outside changes when the screen renders, and rejects malformed tag lists. Static
 * screen state and the config value are restored after each test.
 */
package com.sydavan.createraw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import com.sydavan.createraw.registry.CRConfig;

import net.createmod.catnip.config.ui.BaseConfigScreen;
import net.createmod.catnip.config.ui.ConfigScreen;
import net.createmod.catnip.config.ui.ConfigScreenList;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    private static final String LONG = "c:nuggets,c:ingots,c:gems,c:dusts,c:raw_materials";
    @SuppressWarnings("unchecked")
    private static final ModConfigSpec.ConfigValue<String> TAGS = (ModConfigSpec.ConfigValue<String>) CRConfig.SPEC.getValues()
        .stream().filter(v -> v.getPath().getLast().equals("blockedInputTags")).findFirst().orElseThrow();
    private final String saved = TAGS.get();

    @AfterEach
    void restore() {
        TAGS.set(saved);
        // Background entries and modID are static on ConfigScreen, so they are cleared to keep one
        // test from affecting the next.
        ConfigScreen.backgrounds.remove("create");
        ConfigScreen.backgrounds.remove("createraw");
        ConfigScreen.modID = null;
    }

    private static ConfigScreen open(BaseConfigScreen base) {
        // Both screens need init with a size before their widgets exist; the common page is the
        // one opened here.
        base.init(400, 300);
        ConfigScreen common = base.openCommon();
        common.init(400, 300);
        return common;
    }

    private static ConfigScreen openFromModList() {
        Screen base = TestGame.MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(TestGame.MOD, null);
        return open((BaseConfigScreen) base);
    }

    private static EditBox box(Screen screen) {
        // The tags box is taken as the first listener of the last entry in the screen's list.
        ConfigScreenList list = (ConfigScreenList) screen.children().getFirst();
        return (EditBox) list.children().getLast().getGuiListeners().getFirst();
    }

    @Test
    void modListOpensTheCommonPageWithAFullTagsBoxThatSavesAndFollowsTheConfig() {
        List<Screen> drawn = new ArrayList<>();
        ConfigScreen.backgrounds.put("create", (screen, graphics, partialTick) -> drawn.add(screen));
        TAGS.set(LONG);
        ConfigScreen screen = openFromModList();
        EditBox box = box(screen);
        assertEquals(LONG, box.getValue());
        // The whole long value is shown with the cursor at the start.
        assertEquals(0, box.getCursorPosition());

        // A valid edit is saved to the config at once.
        box.setValue("c:nuggets,c:ingots");
        assertEquals("c:nuggets,c:ingots", TAGS.get());

        TAGS.set("c:gems");
        // A config change made elsewhere shows in the box on the next render, and the background
        // registered for create is drawn for this screen.
        screen.render(new GuiGraphics(), 0, 0, 0f);
        assertEquals("c:gems", box.getValue());
        assertEquals(List.of(screen), drawn);

        TAGS.set(LONG);
        // Opened through a base screen with another mod id, the box shows only the first 32
        // characters.
        assertEquals(LONG.substring(0, 32), box(open(new BaseConfigScreen(null, "other").withSpecs(null, CRConfig.SPEC, null))).getValue());
    }

    @Test
    void invalidTagsTurnRedAreNotSavedAndAreUndoneByAClickOutside() {
        ConfigScreen screen = openFromModList();
        EditBox box = box(screen);
        // The trailing comma makes the list invalid: the text turns red, gets a hint tooltip, and
        // the config keeps its old value.
        box.setValue("c:nuggets,");
        assertEquals(0xFF5555, box.getTextColor());
        assertEquals("Use comma-separated tag ids, like c:nuggets,c:ingots", box.getTooltip().getMessage().getString());
        assertEquals(saved, TAGS.get());

        // A click at 10,10 keeps the invalid text; a click at 300,200 puts back the saved value
        // and clears the colour and tooltip.
        screen.mouseClicked(10, 10);
        assertEquals("c:nuggets,", box.getValue());
        screen.mouseClicked(300, 200);
        assertEquals(saved, box.getValue());
        assertEquals(0xE0E0E0, box.getTextColor());
        assertNull(box.getTooltip());
    }
}
