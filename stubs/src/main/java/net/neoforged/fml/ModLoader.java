// Stand-in for FML: the loader, the host's part of a start; it builds the mod bus, constructs the
// @Mod class, routes the @EventBusSubscriber classes' listeners to the bus their events belong to,
// then posts the loading events in the loader's order.
package net.neoforged.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;

import com.simibubi.create.api.registry.CreateRegistries;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final List<ResourceKey<?>> REGISTRIES = List.of(Registries.BLOCK, Registries.ITEM,
        Registries.BLOCK_ENTITY_TYPE, Registries.PARTICLE_TYPE, Registries.CREATIVE_MODE_TAB,
        CreateRegistries.ARM_INTERACTION_POINT_TYPE, CreateRegistries.DISPLAY_SOURCE);

    public static ModContainer load(Class<?> modClass, Class<?>... subscribers) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), modBus);
        Language.loadNamespace(container.getModId());
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        for (Class<?> subscriber : subscribers)
            subscribe(subscriber, modBus);
        // RegisterEvent is posted only for the registries listed above; NeoForge posts it once for
        // every registry.
        for (ResourceKey<?> key : REGISTRIES)
            modBus.post(new RegisterEvent((ResourceKey) key));
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        // Setup events are posted on the calling thread, and their enqueued work runs straight
        // after; FML dispatches these events in parallel across mods and then runs the enqueued
        // work on the main thread.
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        if (FMLEnvironment.dist.isClient()) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
            modBus.post(new RegisterParticleProvidersEvent());
            modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        }
        return container;
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> subscriber, IEventBus modBus) {
        if (!Arrays.asList(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(FMLEnvironment.dist))
            return;
        for (Method method : subscriber.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers()))
                continue;
            Class<? extends Event> type = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
            method.setAccessible(true);
            bus.addListener((Class<Event>) type, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
