/*
 * On client logout this clears the server-side blocked input tags held in CRConfig, so they do not
 * carry over into a later session.
 */
package com.sydavan.createraw.client;

import com.sydavan.createraw.registry.CRConfig;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

@EventBusSubscriber(modid = "createraw", value = Dist.CLIENT)
public final class CRPolicyClientEvents {
    private CRPolicyClientEvents() {
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        CRConfig.clearServerBlockedInputTags();
    }
}
