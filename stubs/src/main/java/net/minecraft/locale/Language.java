// Stand-in for Minecraft: the en_us translations read from the lang files on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        // Only the en_us files of these two namespaces are read, once at class init; Minecraft
        // loads every namespace for the chosen language.
        loadNamespace("minecraft");
        loadNamespace("create");
    }

    public static synchronized void loadNamespace(String namespace) {
        try {
            Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                        TRANSLATIONS.put(e.getKey(), e.getValue().getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized boolean has(String key) {
        return TRANSLATIONS.containsKey(key);
    }

    public static synchronized String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
