// Stand-in for Minecraft: an NBT value; compounds and lists are the tag objects here.
package net.minecraft.nbt;

public interface Tag {
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;

    byte getId();
}
