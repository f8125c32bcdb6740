// Stand-in for NeoForge: the context a payload handler runs in.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
