// Stand-in for Minecraft: a namespaced id with the game's character rules.
package net.minecraft.resources;

import org.jetbrains.annotations.Nullable;

public final class ResourceLocation {
    private final String namespace;
    private final String path;

    private ResourceLocation(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * Invalid characters throw IllegalArgumentException in this stub, and parse below does the
     * same; Minecraft throws its own ResourceLocationException for these cases instead, so a catch
     * written against the stub's exception type may not behave the same in the game.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        ResourceLocation id = build(namespace, path);
        if (id == null)
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + namespace + ":" + path);
        return id;
    }

    public static ResourceLocation withDefaultNamespace(String path) {
        return fromNamespaceAndPath("minecraft", path);
    }

    public static ResourceLocation parse(String id) {
        ResourceLocation parsed = tryParse(id);
        if (parsed == null)
            throw new IllegalArgumentException("Non [a-z0-9/._-] character in id: " + id);
        return parsed;
    }

    public static @Nullable ResourceLocation tryParse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? build("minecraft", id) : build(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
    }

    private static @Nullable ResourceLocation build(String namespace, String path) {
        if (!namespace.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'))
            return null;
        if (!path.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c == '/' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9'))
            return null;
        return new ResourceLocation(namespace, path);
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }
}
