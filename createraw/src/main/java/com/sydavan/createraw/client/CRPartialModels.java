package com.sydavan.createraw.client;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.resources.ResourceLocation;

/**
 * Partial models for the Rawer's moving parts.
 */
public class CRPartialModels {
    //looks up assets/createraw/models/block/rawer/shaft_west.json etc
    public static final PartialModel SHAFT_WEST = PartialModel.of(ResourceLocation.fromNamespaceAndPath("createraw", "block/rawer/shaft_west"));
    public static final PartialModel SHAFT_EAST = PartialModel.of(ResourceLocation.fromNamespaceAndPath("createraw", "block/rawer/shaft_east"));
    public static final PartialModel FAN = PartialModel.of(ResourceLocation.fromNamespaceAndPath("createraw", "block/rawer/fan"));
    public static final PartialModel BELT_TOP = PartialModel.of(ResourceLocation.fromNamespaceAndPath("createraw", "block/rawer/belt_top"));
    public static final PartialModel BELT_ENDS = PartialModel.of(ResourceLocation.fromNamespaceAndPath("createraw", "block/rawer/belt_ends"));

    /**
     * Called during renderer registration so all five partials exist before any renderer or visual
     * looks them up.
     */
    public static void init() {
        // no-op; referencing this class is enough for its static constants to be initialized.
    }
}
