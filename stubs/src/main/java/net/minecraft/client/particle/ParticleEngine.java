// Stand-in for Minecraft: the client's particle manager (here one per client level); makes and ticks particles.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final ClientLevel level;

    public ParticleEngine(ClientLevel level) { this.level = level; }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> @Nullable Particle createParticle(T options, double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed) {
        // Providers are built lazily on first use from the sprite registrations, not at resource
        // reload as in the game; a type with no registration is not stored, so it is looked up
        // again each call and yields null.
        ParticleProvider<T> provider =
            (ParticleProvider<T>) providers.computeIfAbsent(options.getType(), ParticleEngine::provider);
        Particle particle =
            provider == null ? null : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        // Added to the live list at once; the game queues new particles until its next tick and
        // caps their count.
        if (particle != null)
            particles.add(particle);
        return particle;
    }

    public void tick() {
        List.copyOf(particles).forEach(Particle::tick);
        particles.removeIf(particle -> !particle.isAlive());
    }

    private static @Nullable ParticleProvider<?> provider(ParticleType<?> type) {
        SpriteParticleRegistration<?> registration = RegisterParticleProvidersEvent.SPRITE_SETS.get(type);
        return registration == null ? null
            : registration.create(sprites(Registry.of(Registries.PARTICLE_TYPE).getKey(type)));
    }

    // Reads assets/<ns>/particles/<path>.json; each texture it names must be under textures/particle.
    private static SpriteSet sprites(ResourceLocation id) {
        try (InputStream in = resource("particles/" + id.getPath() + ".json", id)) {
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = ResourceLocation.parse(texture.getAsString());
                resource("textures/particle/" + name.getPath() + ".png", name).close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The set holds no sprites: the files are only checked to exist, while the game loads them
        // onto an atlas.
        return new SpriteSet() {};
    }

    private static InputStream resource(String path, ResourceLocation id) {
        String file = "assets/" + id.getNamespace() + "/" + path;
        InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(file);
        if (in == null)
            throw new IllegalStateException("Missing " + file);
        return in;
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
