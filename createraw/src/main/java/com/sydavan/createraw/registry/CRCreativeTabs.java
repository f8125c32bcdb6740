/*
 * Registers a creative tab that holds only the Rawer item, which also serves as the tab's icon.
 */
package com.sydavan.createraw.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "createraw");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> CREATE_RAW = CREATIVE_MODE_TABS.register(
            "create_raw", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.createraw"))
        .icon(() -> CRBlocks.RAWER_ITEM.get().getDefaultInstance())
            .displayItems((params, output) -> output.accept(CRBlocks.RAWER_ITEM.get()))
                    .build());
}
