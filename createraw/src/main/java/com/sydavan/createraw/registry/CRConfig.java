/*
 * Defines the Rawer's config for speed threshold, stress per RPM, batch duration, batch size and
 * blocked input tags, and decides which values apply on each side. Lookups on the server side or
 * with a null level read the local config spec. Client-side lookups prefer the values the server
 * has pushed through setServerBlockedInputTags and setServerNumericPolicy. They fall back to the
 * local config until those values arrive, or after clearServerBlockedInputTags resets them. A
 * change to the synced tag list fires one registered listener.
 */
package com.sydavan.createraw.registry;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class CRConfig {
    /**
     * Numeric settings as received from the server, read only by the client-side effective
     * getters.
     */
    private record NumericPolicy(float minimumSpeed, double stressImpactPerRpm,
                                 float baseProcessingTicks, int maxBatchSize) {
    }
    /**
     * Stays null until the server sends a tag list, and null means client lookups use the local
     * config.
     */
    private static List<String> serverBlockedInputTags;
    private static NumericPolicy serverNumericPolicy;
    /**
     * Holds a single listener: onClientPolicyChanged replaces it rather than adding to it, and the
     * default does nothing.
     */
    private static Runnable policyChanged = () -> {
    };
    public static final ModConfigSpec SPEC;
    private static final CRConfig INSTANCE;

    static {
        // Building the spec runs the constructor once, so INSTANCE owns the value handles that the
        // static getters read.
        final Pair<CRConfig, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(CRConfig::new);
        INSTANCE = specPair.getLeft();
        SPEC = specPair.getRight();
    }

    private final ModConfigSpec.DoubleValue minimumSpeed;
    private final ModConfigSpec.DoubleValue stressImpactPerRpm;
    private final ModConfigSpec.IntValue baseProcessingTicks;
    private final ModConfigSpec.IntValue maxBatchSize;
    private final ModConfigSpec.ConfigValue<String> blockedInputTags;

    private CRConfig(final ModConfigSpec.Builder builder) {
        builder.translation("createraw.configuration.rawer").push("rawer");

        minimumSpeed = builder.comment("Minimum rotation speed (in RPM) the Rawer needs to start processing items.")
                .translation("createraw.configuration.rawer.minimumSpeedRPM")
                .defineInRange("minimumSpeedRPM", 128.0, 1.0, 25600.0);

        stressImpactPerRpm = builder.comment(
                        "Stress Units consumed per RPM of rotation speed.",
                        "Default 8.0 means 1024 SU at 128 RPM (8.0 * 128 = 1024), High with standard Create thresholds.")
                .translation("createraw.configuration.rawer.stressImpactPerRPM")
                .defineInRange("stressImpactPerRPM", 8.0, 0.0, 1000.0);

        baseProcessingTicks = builder.comment(
                        "Ticks needed to process one batch - a fixed duration, the same at any speed above the minimum.",
                        "Speed only changes how many items that batch contains (see maxBatchSize), not how long it takes.",
                        "20 ticks = 1 second. Default of 100 = 5 seconds.")
                .translation("createraw.configuration.rawer.baseProcessingTicks")
                .defineInRange("baseProcessingTicks", 100, 1, 72000);

        maxBatchSize = builder.comment("Maximum number of items processed in a single batch at high speeds.")
                .translation("createraw.configuration.rawer.maxBatchSize")
                .defineInRange("maxBatchSize", 16, 1, 6400);

        // The validator checks every comma-separated part, so a single malformed part makes the
        // whole value invalid for the spec.
        blockedInputTags = builder
                .comment("Item tags rejected as Rawer inputs. Outputs and normal furnace recipes are unaffected.",
                        "Comma-separated namespace:path tags, for example c:nuggets,c:ingots. Empty text allows all tags.",
                        "The server sends this policy to clients; JEI updates when the synchronized policy changes.")
                .translation("createraw.configuration.rawer.blockedInputTags")
                .define("blockedInputTags", "c:nuggets", value -> value instanceof String text && isValidBlockedInputTags(text));
        builder.pop();
    }

    public static boolean isValidBlockedInputTags(final String text) {
        // Splitting with limit -1 keeps trailing empty parts, so c:nuggets with a trailing comma
        // fails, because its empty last part has no colon. Blank text is valid and blocks nothing.
        return text != null && (text.isBlank() || Arrays.stream(text.split(",", -1)).allMatch(CRConfig::isValidBlockedInputTag));
    }

    private static boolean isValidBlockedInputTag(final String text) {
        if (text == null) {
            return false;
        }
        final String tag = text.trim();
        final ResourceLocation id = ResourceLocation.tryParse(tag);
        // The colon must follow at least one character, so a bare path such as nuggets, which
        // tryParse would accept with the default namespace, is rejected. The path must also be
        // non-empty, which rules out c:.
        return tag.indexOf(':') > 0 && id != null && !id.getPath().isEmpty();
    }

    public static List<String> blockedInputTags() {
        final String text = INSTANCE.blockedInputTags.get();
        if (text.isBlank()) {
            return List.of();
        }
        // This split drops trailing empty parts, and invalid or repeated tags are filtered out, so
        // the value "c:nuggets, c:nuggets" yields one entry.
        return Arrays.stream(text.split(","))
                .map(String::trim)
                .filter(CRConfig::isValidBlockedInputTag)
                .distinct()
                .toList();
    }

    /**
     * Always checks the local config, whichever side calls it; the level overload below uses the
     * server-synced list on clients.
     */
    public static boolean isInputBlocked(final ItemStack stack) {
        return blockedInputTags().stream().anyMatch(tag -> stack.is(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag))));
    }

    public static List<String> blockedInputTags(final Level level) {
        // A null level is treated like the server side and reads the local config.
        return effectiveBlockedInputTags(level != null && level.isClientSide);
    }

    public static List<String> effectiveBlockedInputTags(final boolean clientLevel) {
        return clientLevel && serverBlockedInputTags != null
                ? serverBlockedInputTags
                : blockedInputTags();
    }

    public static boolean isInputBlocked(final ItemStack stack, final Level level) {
        return blockedInputTags(level).stream()
                .anyMatch(tag -> stack.is(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag))));
    }

    public static void setServerBlockedInputTags(final List<String> tags) {
        // Entries only need to parse as resource locations, without the colon rule that the config
        // validator applies, and repeats are removed. An unchanged list returns early, so the
        // listener fires only on real changes.
        final List<String> validated = tags.stream().filter(tag -> ResourceLocation.tryParse(tag) != null).distinct().toList();
        if (validated.equals(serverBlockedInputTags)) {
            return;
        }
        serverBlockedInputTags = validated;
        policyChanged.run();
    }

    public static void clearServerBlockedInputTags() {
        // Resets both synced policies, so client lookups fall back to the local config. Clearing
        // does not fire the listener, and because the next list can never equal null, the next
        // setServerBlockedInputTags call always fires it.
        serverBlockedInputTags = null;
        serverNumericPolicy = null;
    }

    public static void setServerNumericPolicy(final float minimumSpeed, final double stressImpactPerRpm,
                                              final float baseProcessingTicks, final int maxBatchSize) {
        // Setting this does not notify the tag listener; the numeric getters simply read the new
        // values on their next call.
        serverNumericPolicy = new NumericPolicy(minimumSpeed, stressImpactPerRpm, baseProcessingTicks, maxBatchSize);
    }

    public static float effectiveMinimumSpeed(final boolean clientLevel) {
        // Each effective getter uses the synced value only when it is called for a client level
        // and a server policy is present; otherwise it reads the local config.
        return clientLevel && serverNumericPolicy != null
                ? serverNumericPolicy.minimumSpeed()
                : minimumSpeed();
    }

    public static double effectiveStressImpactPerRpm(final boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null
                ? serverNumericPolicy.stressImpactPerRpm()
                : stressImpactPerRpm();
    }

    public static float effectiveBaseProcessingTicks(final boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null
                ? serverNumericPolicy.baseProcessingTicks()
                : baseProcessingTicks();
    }

    public static int effectiveMaxBatchSize(final boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null
                ? serverNumericPolicy.maxBatchSize()
                : maxBatchSize();
    }

    public static float minimumSpeed(final Level level) {
        return effectiveMinimumSpeed(level != null && level.isClientSide);
    }

    public static double stressImpactPerRpm(final Level level) {
        return effectiveStressImpactPerRpm(level != null && level.isClientSide);
    }

    public static float baseProcessingTicks(final Level level) {
        return effectiveBaseProcessingTicks(level != null && level.isClientSide);
    }

    public static int maxBatchSize(final Level level) {
        return effectiveMaxBatchSize(level != null && level.isClientSide);
    }

    public static void onClientPolicyChanged(final Runnable listener) {
        policyChanged = listener;
    }

    public static float minimumSpeed() {
        // The config stores this as a double, and it is narrowed to a float for callers.
        return INSTANCE.minimumSpeed.get().floatValue();
    }

    public static double stressImpactPerRpm() {
        return INSTANCE.stressImpactPerRpm.get();
    }

    public static float baseProcessingTicks() {
        // Stored as an int tick count and widened to a float.
        return INSTANCE.baseProcessingTicks.get().floatValue();
    }

    public static int maxBatchSize() {
        return INSTANCE.maxBatchSize.get();
    }
}
