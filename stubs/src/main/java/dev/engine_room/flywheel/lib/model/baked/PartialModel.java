// Stand-in for Flywheel: an extra model, checked on the classpath.
package dev.engine_room.flywheel.lib.model.baked;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParser;

import dev.engine_room.flywheel.api.model.Model;
import net.minecraft.resources.ResourceLocation;

public final class PartialModel implements Model {
    private final ResourceLocation modelLocation;

    private PartialModel(ResourceLocation modelLocation) { this.modelLocation = modelLocation; }

    /**
     * This stub makes a new object on each call, unlike Flywheel, where of returns one shared
     * instance per location.
     */
    public static PartialModel of(ResourceLocation modelLocation) { return new PartialModel(modelLocation); }

    public ResourceLocation modelLocation() { return modelLocation; }

    // Fails unless the model file is on the classpath as a JSON object.
    public PartialModel checked() {
        String path = "assets/" + modelLocation.getNamespace() + "/models/" + modelLocation.getPath() + ".json";
        try (InputStream in = PartialModel.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null)
                throw new IllegalStateException("Missing partial model " + path);
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }
}
