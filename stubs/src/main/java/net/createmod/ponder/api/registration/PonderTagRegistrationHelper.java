// Stand-in for Ponder: tags components.
package net.createmod.ponder.api.registration;

import net.minecraft.resources.ResourceLocation;

public interface PonderTagRegistrationHelper<T> {
    void addTagToComponent(T component, ResourceLocation tag);
}
