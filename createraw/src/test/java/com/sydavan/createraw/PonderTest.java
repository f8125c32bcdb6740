/*
 * Plays the mod's ponder storyboards in a 7×4×7 scene whose setup places a rawer at POS. Each time
 * the scene idles, it records the rawer's input, result preview and progress, and the tests check
 * titles, captions, tags and the scene's effect on that rawer. The ponder-only result and progress
 * setters are checked to apply to virtual rawers alone. The power scene is checked to follow the
 * synced numeric policy.
 */
package com.sydavan.createraw;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;
import com.sydavan.createraw.block.RawerBlock;
import com.sydavan.createraw.block.RawerBlockEntity;
import com.sydavan.createraw.registry.CRConfig;

import net.createmod.ponder.foundation.PonderIndex;
import net.createmod.ponder.foundation.PonderScene;
import net.createmod.ponder.foundation.PonderSceneBuilder.Text;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PonderTest {
    static final BlockPos POS = new BlockPos(3, 1, 3);
    final List<String> seen = new ArrayList<>();

    @AfterEach
    void reset() {
        CRConfig.clearServerBlockedInputTags();
    }

    /**
     * The index is rebuilt before each play. The setup callback places a stopped, north-facing
     * rawer before the board's steps run, and its onIdle hook appends "input preview progress" to
     * seen, with null when there is no preview.
     */
    PonderScene play(int board) {
        TestGame.MOD.getModId();
        PonderIndex.registerAll();
        return PonderIndex.STORY_BOARDS.get(board).play(new SceneBuildingUtil(7, 4, 7), s -> {
            RawerBlockEntity rawer = TestGame.rawer(s.level(), POS, Direction.NORTH, 0);
            s.onIdle = () -> seen.add(rawer.getInventory().getStackInSlot(0).getItem() + " "
                + rawer.getRawResultPreview().map(ItemStack::getItem).orElse(null) + " " + (int) rawer.getProcessingProgress());
        });
    }

    static RawerBlockEntity rawer(PonderScene scene) {
        return (RawerBlockEntity) scene.level().getBlockEntity(POS);
    }

    /**
     * Captions are the showText steps, whose second argument carries the Text.
     */
    static List<String> captions(PonderScene scene) {
        return scene.steps.stream().filter(s -> s.kind().equals("showText"))
            .map(s -> (Text) s.args().get(1)).map(t -> t.text).toList();
    }

    @Test
    void pluginRegistersThreeScenesAndFourTagsAndScenesDriveTheVirtualRawer() {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("createraw", "rawer");
        List<String> titles = new ArrayList<>();
        // Every board must finish, leave its rawer virtual and leave nothing to drop.
        for (int i = 0; i < 3; i++) {
            PonderScene scene = play(i);
            titles.add(scene.id + ": " + scene.title);
            assertTrue(scene.finished);
            assertTrue(rawer(scene).isVirtual());
            assertTrue(rawer(scene).getContentsForDrops().isEmpty());
        }
        assertEquals(List.of("rawer_power: Power and Orientation", "rawer_automation: Input, Output and Automation",
            "rawer_recipes: Choosing Raw Materials"), titles);
        assertTrue(PonderIndex.STORY_BOARDS.stream().allMatch(b -> b.component().equals(id) && b.highlightAll().get()));
        assertEquals(List.of(AllCreatePonderTags.KINETIC_APPLIANCES, AllCreatePonderTags.ARM_TARGETS,
            AllCreatePonderTags.THRESHOLD_SWITCH_TARGETS, AllCreatePonderTags.DISPLAY_SOURCES), PonderIndex.COMPONENT_TAGS.get(id));

        // seen is cleared so that only the recipes scene's idle records are checked.
        seen.clear();
        PonderScene recipes = play(2);
        assertEquals(List.of("Furnace recipes are discovered automatically, including recipes added by other mods",
            "Without a filter, each item chooses a random valid raw ingredient",
            "Set Raw Iron in the top or bottom filter to choose it instead of an ore",
            "A filter with no valid raw ingredient discards the processed input. Check the filter first",
            "Higher RPM increase batch size. Mechanical Arms and Display Links can automate and monitor the Rawer"), captions(recipes));
        // An iron ingot previewing both iron ore and raw iron at progress 99 covers both the
        // random pick and the filtered pick that the captions describe.
        assertTrue(seen.contains("minecraft:iron_ingot minecraft:iron_ore 99"), seen::toString);
        assertTrue(seen.contains("minecraft:iron_ingot minecraft:raw_iron 99"));
        // The scene ends with a diamond filter, the case where no raw ingredient is valid.
        assertEquals(Items.DIAMOND, rawer(recipes).getBehaviour(FilteringBehaviour.TYPE).getFilter().getItem());
        // The power scene turns the rawer east, although setup places it facing north.
        assertEquals(Direction.EAST, rawer(play(0)).getBlockState().getValue(RawerBlock.FACING));
    }

    @Test
    void worldRawerIgnoresPonderResultAndProgress() {
        // On a real level the ponder setters have no effect: the preview is raw iron rather than
        // the set iron ore, and progress stays 0.
        RawerBlockEntity world = TestGame.rawer(new ServerLevel(1L), BlockPos.ZERO, Direction.NORTH, 0);
        world.getInventory().setStackInSlot(0, new ItemStack(Items.IRON_INGOT));
        world.setPonderResult(new ItemStack(Items.IRON_ORE));
        world.setPonderProgress(50);
        assertEquals(Items.RAW_IRON, world.getRawResultPreview().get().getItem());
        assertEquals(0, world.getProcessingProgress());
    }

    @Test
    void powerSceneFollowsTheSyncedMinimumSpeedAndCycleLength() {
        PonderScene standard = play(0);
        // The default 5.0 seconds is 100 ticks and the synced 40 ticks is 2.0 seconds; the synced
        // scene runs 100 − 40 = 60 ticks shorter, one cycle's difference.
        assertEquals("Processing starts at 128 RPM. A cycle lasts 5.0 seconds", captions(standard).get(3));
        CRConfig.setServerNumericPolicy(12.5f, 1, 40, 4);
        PonderScene synced = play(0);
        assertEquals("Processing starts at 12.5 RPM. A cycle lasts 2.0 seconds", captions(synced).get(3));
        assertEquals(60, standard.ticks - synced.ticks);
    }
}
