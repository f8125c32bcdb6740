// Stand-in for Minecraft: the text colours.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only seven colours, no style codes.
     */
    GOLD(0xFFAA00), GRAY(0xAAAAAA), DARK_GRAY(0x555555), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555), YELLOW(0xFFFF55);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    public Integer getColor() { return color; }
}
