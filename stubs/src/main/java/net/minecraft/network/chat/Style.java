// Stand-in for Minecraft: the style of a component (its colour).
package net.minecraft.network.chat;

import org.jetbrains.annotations.Nullable;

public final class Style {
    public static final Style EMPTY = new Style(null);
    private final @Nullable Integer color;

    private Style(@Nullable Integer color) { this.color = color; }

    public @Nullable Integer getColor() { return color; }

    public Style withColor(int rgb) { return new Style(rgb); }
}
