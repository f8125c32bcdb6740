// Stand-in for Minecraft: a one-line text field.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class EditBox implements GuiEventListener {
    public static final int DEFAULT_TEXT_COLOR = 14737632;
    private final int x, y, width, height;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int textColor = DEFAULT_TEXT_COLOR;
    private @Nullable Consumer<String> responder;
    private @Nullable Tooltip tooltip;

    /**
     * The font and message are ignored.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setMaxLength(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            changed();
        }
    }

    public void setResponder(Consumer<String> responder) { this.responder = responder; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
        changed();
    }

    public String getValue() { return value; }

    private void changed() {
        if (responder != null)
            responder.accept(value);
    }

    /**
     * The select flag is ignored; no selection is kept, unlike the game.
     */
    public void moveCursorToStart(boolean select) { cursorPos = 0; }

    public int getCursorPosition() { return cursorPos; }

    public void setTextColor(int color) { textColor = color; }

    public int getTextColor() { return textColor; }

    public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }

    public @Nullable Tooltip getTooltip() { return tooltip; }

    /**
     * Only the rectangle is checked; the game's widget also requires it to be visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }
}
