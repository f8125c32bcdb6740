// Stand-in for Minecraft: a registry of values by id, one per registry key, filled by the loader.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private static final Map<ResourceLocation, Registry<?>> ALL = new HashMap<>();
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key.location(), k -> new Registry<>());
    }

    public static Map<ResourceLocation, Registry<?>> all() {
        return ALL;
    }

    /**
     * Never frozen, so values may be added at any time, unlike the game's registries.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null)
            throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
        return value;
    }

    public T get(ResourceLocation id) {
        return byId.get(id);
    }

    public ResourceLocation getKey(T value) {
        return ids.get(value);
    }

    public Map<ResourceLocation, T> entries() {
        return byId;
    }
}
