// Stand-in for NeoForge: the loader posts one per registry; deferred registers fill it.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> key;

    public RegisterEvent(ResourceKey<? extends Registry<?>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return key;
    }
}
