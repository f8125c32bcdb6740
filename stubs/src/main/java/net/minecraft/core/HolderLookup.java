// Stand-in for Minecraft: lookups of registry contents; only the provider type is used.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
