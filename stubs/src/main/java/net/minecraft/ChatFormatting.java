// Stand-in for Minecraft: the text colours.
package net.minecraft;

public enum ChatFormatting {
    GOLD, GRAY, DARK_GRAY, GREEN, AQUA, RED, YELLOW
}
