/*
 * Plugs the mod into Ponder under the createraw id, delegating scene registration to
 * CRPonderScenes and listing the Rawer under four of Create's ponder categories.
 */
package com.sydavan.createraw.ponder;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class CRPonderPlugin implements PonderPlugin {
    @Override
    public String getModId() {
        return "createraw";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        CRPonderScenes.registerAll(helper);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        ResourceLocation rawer = ResourceLocation.fromNamespaceAndPath("createraw", "rawer");
        // Tags the Rawer as a kinetic appliance, arm target, threshold switch target and display
        // source, matching the arm point and display source it provides.
        helper.addTagToComponent(rawer, AllCreatePonderTags.KINETIC_APPLIANCES);
        helper.addTagToComponent(rawer, AllCreatePonderTags.ARM_TARGETS);
        helper.addTagToComponent(rawer, AllCreatePonderTags.THRESHOLD_SWITCH_TARGETS);
        helper.addTagToComponent(rawer, AllCreatePonderTags.DISPLAY_SOURCES);
    }

}
