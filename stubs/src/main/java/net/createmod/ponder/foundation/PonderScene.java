// Stand-in for Ponder: the record of a played scene.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.createmod.ponder.api.level.PonderLevel;
import net.minecraft.world.level.Level;

/**
 * Only records steps and counters; nothing is scheduled or played over time as in Ponder.
 */
public class PonderScene {
    public @Nullable String id, title;
    public String namespace = "";
    public int ticks, texts;
    public boolean finished;
    public final List<Step> steps = new ArrayList<>();
    public final Level level = new PonderLevel();
    public Runnable onIdle = () -> {};

    public void add(String kind, Object... args) { steps.add(new Step(kind, Arrays.asList(args))); }

    public Level level() { return level; }

    public record Step(String kind, List<Object> args) {
    }
}
