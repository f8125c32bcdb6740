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

/** All player-tunable Rawer settings. */
public class CRConfig {

    /**
     * These are server-sent copies. Null means nothing has been synchronized yet, so client reads
     * fall back to the local config.
     */
    private static List<String> serverBlockedInputTags;
    private static NumericPolicy serverNumericPolicy;

    private record NumericPolicy(float minimumSpeed, double stressImpactPerRpm,
                                 float baseProcessingTicks, int maxBatchSize) {}
    /** Notified whenever the server's blocked-tag policy changes. */
    private static Runnable policyChanged = () -> {};

    public static final ModConfigSpec SPEC;
    private static final CRConfig INSTANCE;

    static {
        // The spec and the single instance are built together, so the value fields exist before
        // any static getter runs.
        Pair<CRConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(CRConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    private final ModConfigSpec.DoubleValue minimumSpeed;
    private final ModConfigSpec.DoubleValue stressImpactPerRpm;
    private final ModConfigSpec.IntValue baseProcessingTicks;
    private final ModConfigSpec.IntValue maxBatchSize;
    private final ModConfigSpec.ConfigValue<String> blockedInputTags;

    private CRConfig(ModConfigSpec.Builder builder) {
        builder.translation("createraw.configuration.rawer").push("rawer");

        minimumSpeed = builder
            .comment("Minimum rotation speed (in RPM) the Rawer needs to start processing items.")
            .translation("createraw.configuration.rawer.minimumSpeedRPM")
            .defineInRange("minimumSpeedRPM", 128.0, 1.0, 25600.0);

        stressImpactPerRpm = builder
            .comment("Stress Units consumed per RPM of rotation speed.",
                "Default 8.0 means 1024 SU at 128 RPM (8.0 * 128 = 1024), High with standard Create thresholds.")
            .translation("createraw.configuration.rawer.stressImpactPerRPM")
            .defineInRange("stressImpactPerRPM", 8.0, 0.0, 1000.0);

        baseProcessingTicks = builder
            .comment("Ticks needed to process one batch - a fixed duration, the same at any speed above the minimum.",
                "Speed only changes how many items that batch contains (see maxBatchSize), not how long it takes.",
                "20 ticks = 1 second. Default of 60 = 3 seconds.")
            .translation("createraw.configuration.rawer.baseProcessingTicks")
            .defineInRange("baseProcessingTicks", 60, 1, 72000);

        maxBatchSize = builder
            .comment("Maximum number of items processed in a single batch at high speeds.")
            .translation("createraw.configuration.rawer.maxBatchSize")
            .defineInRange("maxBatchSize", 16, 1, 6400);

        blockedInputTags = builder
            .comment("Item tags rejected as Rawer inputs. Outputs and normal furnace recipes are unaffected.",
                "Comma-separated namespace:path tags, for example c:nuggets,c:ingots. Empty text allows all tags.",
                "The server sends this policy to clients; JEI updates when the synchronized policy changes.")
            .translation("createraw.configuration.rawer.blockedInputTags")
            .define("blockedInputTags", "c:nuggets", value -> value instanceof String text && isValidBlockedInputTags(text));

        builder.pop();
    }

    public static boolean isValidBlockedInputTags(String configuredTags) {
        // A split limit of -1 keeps empty pieces. So a trailing or doubled comma, as in
        // "c:nuggets,", fails the whole value instead of being ignored.
        return configuredTags != null && (configuredTags.isBlank()
            || Arrays.stream(configuredTags.split(",", -1)).allMatch(CRConfig::isValidBlockedInputTag));
    }
    private static boolean isValidBlockedInputTag(String tag) {
        if (tag == null) return false;
        String normalized = tag.trim();
        ResourceLocation id = ResourceLocation.tryParse(normalized);
        // The colon must come after at least one character, so a bare "nuggets" is rejected even
        // though it would parse. An empty path such as "c:" is also rejected.
        return normalized.indexOf(':') > 0 && id != null && !id.getPath().isEmpty();
    }

    public static List<String> blockedInputTags() {
        String value = INSTANCE.blockedInputTags.get();
        if (value.isBlank()) return List.of();
        // The whole list is re-read and re-split on every call. Invalid and repeated entries are
        // dropped, which lets isInputBlocked use the throwing parse.
        return Arrays.stream(value.split(",")).map(String::trim).filter(CRConfig::isValidBlockedInputTag).distinct().toList();
    }

    public static boolean isInputBlocked(ItemStack stack) {
        return blockedInputTags().stream().anyMatch(tag -> stack.is(TagKey.create(
            Registries.ITEM, ResourceLocation.parse(tag))));
    }

    public static List<String> blockedInputTags(Level level) {
        // A null level counts as server side and reads the local config.
        return effectiveBlockedInputTags(level != null && level.isClientSide);
    }

    public static List<String> effectiveBlockedInputTags(boolean clientLevel) {
        return clientLevel && serverBlockedInputTags != null
            ? serverBlockedInputTags : blockedInputTags();
    }

    public static boolean isInputBlocked(ItemStack stack, Level level) {
        return blockedInputTags(level).stream().anyMatch(tag -> stack.is(
            TagKey.create(Registries.ITEM, ResourceLocation.parse(tag))));
    }

    /** Stores the server's blocked-tag policy and notifies the listener when it changes. */
    public static void setServerBlockedInputTags(List<String> tags) {
        // Entries here are checked only by tryParse, which is looser than isValidBlockedInputTag.
        // Every kept entry still parses, so isInputBlocked cannot throw on them.
        List<String> validated = tags.stream().filter(tag -> ResourceLocation.tryParse(tag) != null).distinct().toList();
        // A list never equals null, so the first synchronization always notifies. Resending the
        // same list does not.
        if (validated.equals(serverBlockedInputTags)) return;
        serverBlockedInputTags = validated;
        policyChanged.run();
    }
    public static void clearServerBlockedInputTags() {
        // The listener is not run here, so anything built from the old policy keeps it until the
        // next set.
        serverBlockedInputTags = null;
        serverNumericPolicy = null;
    }

    public static void setServerNumericPolicy(float minimumSpeed, double stressImpactPerRpm,
        float baseProcessingTicks, int maxBatchSize) {
        // These values are stored as given, with no range check against the local spec.
        serverNumericPolicy = new NumericPolicy(minimumSpeed, stressImpactPerRpm, baseProcessingTicks, maxBatchSize);
    }

    public static float effectiveMinimumSpeed(boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null ? serverNumericPolicy.minimumSpeed() : minimumSpeed();
    }
    public static double effectiveStressImpactPerRpm(boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null ? serverNumericPolicy.stressImpactPerRpm() : stressImpactPerRpm();
    }
    public static float effectiveBaseProcessingTicks(boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null ? serverNumericPolicy.baseProcessingTicks() : baseProcessingTicks();
    }
    public static int effectiveMaxBatchSize(boolean clientLevel) {
        return clientLevel && serverNumericPolicy != null ? serverNumericPolicy.maxBatchSize() : maxBatchSize();
    }

    /** Client levels read the server-owned policy once it has been synchronized. */
    public static float minimumSpeed(Level level) {
        return effectiveMinimumSpeed(level != null && level.isClientSide);
    }
    public static double stressImpactPerRpm(Level level) {
        return effectiveStressImpactPerRpm(level != null && level.isClientSide);
    }
    public static float baseProcessingTicks(Level level) {
        return effectiveBaseProcessingTicks(level != null && level.isClientSide);
    }
    public static int maxBatchSize(Level level) {
        return effectiveMaxBatchSize(level != null && level.isClientSide);
    }
    public static void onClientPolicyChanged(Runnable listener) { policyChanged = listener; }

    /**
     * How fast the Rawer must be spinning (RPM) before it will process items
     * at all.
     */
    public static float minimumSpeed() {
        return INSTANCE.minimumSpeed.get().floatValue();
    }

    /**
     * Stress consumed per unit of rotation speed (Stress Units / RPM).
     */
    public static double stressImpactPerRpm() {
        return INSTANCE.stressImpactPerRpm.get();
    }

    /**
     * Ticks needed to process one batch - a fixed duration, not scaled by
     * speed. Speed only controls how many items are in that fixed-length
     * batch (see {@link #maxBatchSize()}), never how long it takes.
     */
    public static float baseProcessingTicks() {
        return INSTANCE.baseProcessingTicks.get();
    }

    /** Cap on items per batch however fast the wheel spins. */
    public static int maxBatchSize() {
        return INSTANCE.maxBatchSize.get();
    }
}
