// Stand-in for Minecraft: a named-value NBT compound (numbers, strings, nested tags).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() { return TAG_COMPOUND; }

    public @Nullable Tag put(String key, Tag value) {
        // Values stored by putInt, putFloat, putBoolean or putString are plain Java objects, so
        // replacing one gives null here, while Minecraft returns every previous tag.
        return values.put(key, value) instanceof Tag old ? old : null;
    }

    public void putInt(String key, int v) { values.put(key, v); }

    public void putFloat(String key, float v) { values.put(key, v); }

    public void putBoolean(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }

    public void putString(String key, String v) { values.put(key, v); }

    public boolean contains(String key) { return values.containsKey(key); }

    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public float getFloat(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0F; }

    public boolean getBoolean(String key) { return getInt(key) != 0; }

    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag getList(String key, int elementType) {
        return values.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType) ? l
            : new ListTag();
    }

    public boolean isEmpty() { return values.isEmpty(); }
}
