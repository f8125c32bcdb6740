/*
 * Supplies the mod's config screen and patches its string entries so that long blocked-tag lists
 * stay editable and invalid text never reaches the config. When a createraw ConfigScreen finishes
 * init, every text box in a StringEntry gets an unlimited length, is refilled with the full value
 * and is wrapped in a TagField that validates each change. The TagFields are stored per screen in
 * a weak map. The render hook uses them to pull in values changed elsewhere, and the mouse hook
 * uses them to revert invalid text when a click lands outside the box.
 */
package com.sydavan.createraw.client;

import com.sydavan.createraw.registry.CRConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import net.createmod.catnip.config.ui.BaseConfigScreen;
import net.createmod.catnip.config.ui.ConfigScreen;
import net.createmod.catnip.config.ui.ConfigScreenList;
import net.createmod.catnip.config.ui.entries.StringEntry;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.apache.logging.log4j.util.TriConsumer;

public final class CRConfigScreen {
    /**
     * Screens are weak keys, so a list goes away once its screen is no longer referenced.
     */
    private static final Map<Screen, List<TagField>> TAG_FIELDS = new WeakHashMap<>();

    private CRConfigScreen() {
    }

    public static void register(ModContainer modContainer) {
        // These listeners go on the game event bus and fire for every screen; each one filters to
        // this mod's screens itself, either by modID or by the map lookup.
        NeoForge.EVENT_BUS.addListener(CRConfigScreen::preserveLongConfigText);
        NeoForge.EVENT_BUS.addListener(CRConfigScreen::refreshResetValues);
        NeoForge.EVENT_BUS.addListener(CRConfigScreen::discardInvalidTextOnOutsideClick);
        // The factory ignores the container and builds a new screen each time it is asked.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
                () -> (container, parent) -> create(parent));
    }

    private static void preserveLongConfigText(ScreenEvent.Init.Post event) {
        // ConfigScreen.modID is static, so this checks which mod's config is being shown rather
        // than a property of this screen instance.
        if (!(event.getScreen() instanceof ConfigScreen)
                || !"createraw".equals(ConfigScreen.modID)) {
            return;
        }

        List<TagField> fields = new ArrayList<>();
        // The list is stored before the scan, so a screen with no string entries still gets an
        // empty list, and a re-init of the same screen replaces the old list.
        TAG_FIELDS.put(event.getScreen(), fields);

        for (GuiEventListener child : event.getScreen().children()) {
            if (child instanceof ConfigScreenList list) {
                for (ConfigScreenList.Entry entry : list.children()) {
                    if (entry instanceof StringEntry string) {
                        // The value is read from the entry rather than from the box, because
                        // EditBox cuts text to its max length (32 by default).
                        String completeValue = string.getValue();
                        for (GuiEventListener listener : string.getGuiListeners()) {
                            if (listener instanceof EditBox field) {
                                field.setMaxLength(Integer.MAX_VALUE);
                                TagField tracked = new TagField(string, field, completeValue);
                                fields.add(tracked);
                                // The responder is set before setValue, so refilling the box runs
                                // edit once, which validates and colours the initial text.
                                field.setResponder(tracked::edit);
                                field.setValue(completeValue);
                                // Moving the cursor to the start makes a long value show its
                                // beginning rather than its end.
                                field.moveCursorToStart(false);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void refreshResetValues(ScreenEvent.Render.Pre event) {
        // This runs before every frame of any screen; screens with no tracked fields get null and
        // are skipped.
        List<TagField> fields = TAG_FIELDS.get(event.getScreen());
        if (fields != null) {
            fields.forEach(TagField::refresh);
        }
    }

    private static void discardInvalidTextOnOutsideClick(ScreenEvent.MouseButtonPressed.Pre event) {
        List<TagField> fields = TAG_FIELDS.get(event.getScreen());
        if (fields == null) {
            return;
        }

        for (TagField tracked : fields) {
            // A box is reverted only when the click misses it and its text fails validation; it
            // then falls back to the entry's last accepted value.
            if (!tracked.field.isMouseOver(event.getMouseX(), event.getMouseY())
                    && !CRConfig.isValidBlockedInputTags(tracked.field.getValue())) {
                tracked.field.setValue(tracked.entry.getValue());
            }
        }
    }

    /**
     * Pairs one StringEntry with its EditBox. queuedValue holds the last entry value the box was
     * synced with, so refresh can tell when the entry changed from outside.
     */
    private static final class TagField {
        private final StringEntry entry;
        private final EditBox field;
        private String queuedValue;

        private TagField(StringEntry entry, EditBox field, String queuedValue) {
            this.entry = entry;
            this.field = field;
            this.queuedValue = queuedValue;
        }

        /**
         * Invalid text turns red, gets a tooltip and stays only in the box. Valid text is written
         * to the entry, and its stored value is recorded so the next refresh does not treat it as
         * an outside change.
         */
        private void edit(String text) {
            boolean valid = CRConfig.isValidBlockedInputTags(text);
            this.field.setTextColor(valid ? EditBox.DEFAULT_TEXT_COLOR : ChatFormatting.RED.getColor());
            this.field.setTooltip(valid ? null
                    : Tooltip.create(Component.translatable("createraw.configuration.ui.invalid_blocked_tags")));
            if (valid) {
                this.entry.setValue(text);
                // The value is read back from the entry rather than taken from text, so it matches
                // exactly what refresh will compare against.
                this.queuedValue = this.entry.getValue();
            }
        }

        private void refresh() {
            String current = this.entry.getValue();
            // Equal values mean the entry did not change elsewhere, so the cursor and any invalid
            // text still being typed are left alone.
            if (Objects.equals(current, this.queuedValue)) {
                return;
            }

            this.queuedValue = current;
            // This setValue also fires edit through the responder, which keeps the entry and
            // queuedValue consistent.
            this.field.setValue(current);
            this.field.moveCursorToStart(false);
        }
    }

    private static Screen create(Screen parent) {
        // Create's registered background is reused for this mod's screens when one exists; with
        // none, the map is left unchanged.
        TriConsumer<Screen, GuiGraphics, Float> createBackground = ConfigScreen.backgrounds.get("create");
        if (createBackground != null) {
            ConfigScreen.backgrounds.put("createraw", createBackground);
        }

        // Only the common slot receives a spec; the client and server slots are null.
        return new BaseConfigScreen(parent, "createraw")
                .withSpecs(null, CRConfig.SPEC, null)
                .withButtonLabels(label("client"), label("common"), label("server"));
    }

    private static String label(String type) {
        // The label is resolved to a plain string in the current language when the screen is
        // created.
        return Component.translatable("createraw.configuration.ui." + type).getString();
    }
}
