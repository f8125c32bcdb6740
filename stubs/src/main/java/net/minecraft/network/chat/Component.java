// Stand-in for Minecraft: a piece of chat text, literal or translated, with appended parts.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent literal(String text) { return new MutableComponent(text, false, new Object[0]); }

    static MutableComponent translatable(String key) { return new MutableComponent(key, true, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, true, args); }
}
