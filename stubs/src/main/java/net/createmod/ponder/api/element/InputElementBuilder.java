// Stand-in for Ponder: builds a control hint.
package net.createmod.ponder.api.element;

import net.minecraft.world.item.ItemStack;

public interface InputElementBuilder {
    InputElementBuilder rightClick();
    InputElementBuilder withItem(ItemStack stack);
}
