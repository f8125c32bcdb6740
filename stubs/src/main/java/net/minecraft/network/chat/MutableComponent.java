// Stand-in for Minecraft: a component that can be appended to (its style is not kept).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(UnaryOperator<Style> op) { return this; }

    public MutableComponent withStyle(ChatFormatting format) { return this; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translatable ? translate() : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        String template = Language.get(text);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            // java.util.Formatter also interprets conversions such as %d here, while Minecraft's
            // parser accepts only %s, %1$s-style and %%.
            return String.format(Locale.ROOT, template, resolved);
        } catch (IllegalFormatException e) {
            return template;
        }
    }
}
