/*
 * Registers the Rawer's block entity type, which is valid only on the Rawer block.
 */
package com.sydavan.createraw.registry;

import com.sydavan.createraw.block.RawerBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CRBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "createraw");

    /**
     * The factory reads RAWER lazily, so each new block entity gets the registered type; build
     * receives null as the data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<RawerBlockEntity>> RAWER =
            BLOCK_ENTITIES.register("rawer", () -> BlockEntityType.Builder.of(
                    (pos, state) -> new RawerBlockEntity(CRBlockEntities.RAWER.get(), pos, state),
                    CRBlocks.RAWER.get()
            ).build(null));
}
