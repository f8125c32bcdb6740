// Stand-in for Minecraft: an NBT list of tags of one type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * set and remove fall through to AbstractList, which throws UnsupportedOperationException;
 * Minecraft's ListTag supports both.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    @Override
    public byte getId() { return TAG_LIST; }

    public int getElementType() { return tags.isEmpty() ? 0 : tags.getFirst().getId(); }

    @Override
    public Tag get(int index) { return tags.get(index); }

    @Override
    public void add(int index, Tag tag) {
        if (!tags.isEmpty() && tag.getId() != getElementType())
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + getElementType());
        tags.add(index, tag);
    }

    @Override
    public int size() { return tags.size(); }
}
