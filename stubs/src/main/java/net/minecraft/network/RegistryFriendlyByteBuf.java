// Stand-in for Minecraft: the network buffer used for play payloads.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
