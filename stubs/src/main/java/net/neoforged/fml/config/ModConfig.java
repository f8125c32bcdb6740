// Stand-in for FML: a registered config (its type and spec).
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;

public final class ModConfig {
    private final Type type;
    private final IConfigSpec spec;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
    }

    public Type getType() { return type; }

    public IConfigSpec getSpec() { return spec; }

    public enum Type {
        COMMON
    }
}
