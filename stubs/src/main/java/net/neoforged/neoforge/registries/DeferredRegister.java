// Stand-in for NeoForge: entries are created and put in their registry when the loader posts the
// RegisterEvent of that registry on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) {
        this.key = key;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    public static Blocks createBlocks(String modid) {
        return new Blocks(modid);
    }

    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return add(name, supplier, DeferredHolder::new);
    }

    /**
     * Unlike NeoForge, nothing stops a duplicate name or an entry added after the RegisterEvent
     * has run; such a late entry is never filled, so its get() throws.
     */
    protected <I extends T, H extends DeferredHolder<T, I>> H add(String name, Supplier<? extends I> supplier,
        Function<ResourceLocation, H> holder) {
        H entry = holder.apply(ResourceLocation.fromNamespaceAndPath(namespace, name));
        entries.put(entry, supplier);
        return entry;
    }

    /**
     * A second call adds another listener and registers every entry again, where NeoForge throws
     * on the second bus.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (!event.getRegistryKey().equals(key))
                return;
            entries.forEach(this::fill);
        });
    }

    @SuppressWarnings("unchecked")
    private <I extends T> void fill(DeferredHolder<T, I> holder, Supplier<? extends T> supplier) {
        holder.bind(Registry.of(key).register(holder.getId(), (I) supplier.get()));
    }

    public static class Blocks extends DeferredRegister<Block> {
        Blocks(String modid) {
            super(Registries.BLOCK, modid);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <B extends Block> DeferredBlock<B> register(String name, Supplier<? extends B> supplier) {
            return (DeferredBlock<B>) add(name, supplier, id -> new DeferredBlock<>(id));
        }
    }

    public static class Items extends DeferredRegister<Item> {
        Items(String modid) {
            super(Registries.ITEM, modid);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return (DeferredItem<I>) add(name, supplier, id -> new DeferredItem<>(id));
        }
    }
}
