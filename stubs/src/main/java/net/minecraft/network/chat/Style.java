// Stand-in for Minecraft: the style of a component.
package net.minecraft.network.chat;

public final class Style {
    public Style withColor(int rgb) { return this; }
}
