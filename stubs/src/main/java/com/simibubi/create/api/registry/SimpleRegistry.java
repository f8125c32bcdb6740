// Stand-in for Create: a plain map from game objects (blocks, items) to values.
package com.simibubi.create.api.registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface SimpleRegistry<K, V> {
    void register(K object, V value);

    @Nullable V get(K object);

    static <K, V> SimpleRegistry<K, V> create() {
        Map<K, V> map = new HashMap<>();
        return new SimpleRegistry<>() {
            public void register(K object, V value) { map.put(object, value); }
            // Reads only direct registrations; Create's registry also asks its registered
            // providers when an object has none.
            public V get(K object) { return map.get(object); }
        };
    }

    interface Multi<K, V> {
        void add(K object, V value);

        List<V> get(K object);

        static <K, V> Multi<K, V> create() {
            Map<K, List<V>> map = new HashMap<>();
            return new Multi<>() {
                public void add(K object, V value) { map.computeIfAbsent(object, k -> new ArrayList<>()).add(value); }
                public List<V> get(K object) { return List.copyOf(map.getOrDefault(object, List.of())); }
            };
        }
    }
}
