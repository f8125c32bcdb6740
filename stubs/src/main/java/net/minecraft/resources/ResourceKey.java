// Stand-in for Minecraft: the key of a registry.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(ResourceLocation location) {
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation id) {
        return new ResourceKey<>(id);
    }
}
