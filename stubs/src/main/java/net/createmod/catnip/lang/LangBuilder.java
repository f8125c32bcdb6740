// Stand-in for Catnip: builds text components.
package net.createmod.catnip.lang;

import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class LangBuilder {
    private final String namespace;
    private MutableComponent component;

    public LangBuilder(String namespace) { this.namespace = namespace; }

    public LangBuilder add(MutableComponent part) { component = component == null ? part : component.append(part); return this; }

    public LangBuilder add(LangBuilder other) { return add(other.component()); }

    public LangBuilder text(String literalText) { return add(Component.literal(literalText)); }

    public LangBuilder translate(String langKey, Object... args) { return add(Component.translatable(namespace + "." + langKey, args)); }

    public LangBuilder style(ChatFormatting format) { component = component().withStyle(format); return this; }

    public MutableComponent component() { return Objects.requireNonNull(component, "empty LangBuilder"); }

    public void addTo(List<? super MutableComponent> tooltip) { tooltip.add(component()); }

    public void forGoggles(List<? super MutableComponent> tooltip, int indents) {
        // Pads with four plus indents spaces, where Catnip sizes the padding by the font's space
        // width.
        tooltip.add(Component.literal("    " + " ".repeat(indents)).append(component()));
    }
}
