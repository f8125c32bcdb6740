// Stand-in for Ponder: plugins, storyboards and tags.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.StoryBoardEntry;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    public static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    public static final List<StoryBoard> STORY_BOARDS = new ArrayList<>();
    public static final Map<ResourceLocation, List<ResourceLocation>> COMPONENT_TAGS = new LinkedHashMap<>();

    public static void addPlugin(PonderPlugin plugin) { PLUGINS.add(plugin); }

    public static void registerAll() {
        STORY_BOARDS.clear();
        COMPONENT_TAGS.clear();
        for (PonderPlugin plugin : PLUGINS) {
            // The schematic path and tags are ignored here, while Ponder loads the schematic and
            // tags the scene.
            plugin.registerScenes((component, schematic, board, tags) -> {
                StoryBoard entry = new StoryBoard(component, board, new AtomicBoolean());
                STORY_BOARDS.add(entry);
                return entry;
            });
            plugin.registerTags((component, tag) -> COMPONENT_TAGS.computeIfAbsent(component, k -> new ArrayList<>()).add(tag));
        }
    }

    public record StoryBoard(ResourceLocation component, PonderStoryBoard board, AtomicBoolean highlightAll) implements StoryBoardEntry {
        public StoryBoardEntry highlightAllTags() { highlightAll.set(true); return this; }

        public PonderScene play(SceneBuildingUtil util, Consumer<PonderScene> schematic) {
            PonderScene scene = new PonderScene();
            scene.namespace = component.getNamespace();
            schematic.accept(scene);
            board.program(new PonderSceneBuilder(scene), util);
            return scene;
        }
    }
}
