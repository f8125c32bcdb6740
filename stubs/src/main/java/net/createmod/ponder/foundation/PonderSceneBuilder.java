// Stand-in for Ponder: records scene steps; titles and texts are read from the lang file as Ponder does.
package net.createmod.ponder.foundation;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import org.jetbrains.annotations.Nullable;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.element.EntityElement;
import net.createmod.ponder.api.element.InputElementBuilder;
import net.createmod.ponder.api.element.TextElementBuilder;
import net.createmod.ponder.api.scene.OverlayInstructions;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PonderSceneBuilder implements SceneBuilder, OverlayInstructions {
    protected final PonderScene scene;

    public PonderSceneBuilder(PonderScene scene) { this.scene = scene; }

    protected PonderSceneBuilder(SceneBuilder base) { this(base.getScene()); }

    public PonderScene getScene() { return scene; }

    public OverlayInstructions overlay() { return this; }

    private String langKey(String entry) { return scene.namespace + ".ponder." + scene.id + "." + entry; }

    public void title(String sceneId, String title) { scene.id = sceneId; scene.title = Language.get(langKey("header")); }

    public void configureBasePlate(int xOffset, int zOffset, int basePlateSize) { scene.add("configureBasePlate", xOffset, zOffset, basePlateSize); }

    public void scaleSceneView(float factor) { scene.add("scaleSceneView", factor); }

    public void showBasePlate() { scene.add("showBasePlate"); }

    /**
     * Adds to a running tick total and runs the onIdle hook at once, where Ponder only schedules a
     * pause.
     */
    public void idle(int ticks) { scene.add("idle", ticks); scene.ticks += ticks; scene.onIdle.run(); }

    public void markAsFinished() { scene.finished = true; }

    public TextElementBuilder showText(int duration) { Text text = new Text(langKey("text_" + ++scene.texts)); scene.add("showText", duration, text); return text; }

    public InputElementBuilder showControls(Vec3 sceneSpace, Pointing direction, int duration) {
        scene.add("showControls", sceneSpace, direction, duration);
        return new Controls();
    }

    public void showOutline(PonderPalette color, Object slot, Selection selection, int duration) { scene.add("showOutline", color, slot, selection, duration); }

    public void showBigLine(PonderPalette color, Vec3 start, Vec3 end, int duration) { scene.add("showBigLine", color, start, end, duration); }

    public void showFilterSlotInput(Vec3 location, Direction side, int duration) { scene.add("showFilterSlotInput", location, side, duration); }

    public static class Text implements TextElementBuilder {
        private final String key;
        public @Nullable String text;

        Text(String key) { this.key = key; }

        public TextElementBuilder text(String defaultText, Object... params) { text = String.format(Language.get(key), params); return this; }

        /**
         * Pointing, colour and key frames are dropped here, unlike Ponder.
         */
        public TextElementBuilder pointAt(Vec3 vec) { return this; }

        public TextElementBuilder colored(PonderPalette color) { return this; }

        public TextElementBuilder attachKeyFrame() { return this; }
    }

    public static class Controls implements InputElementBuilder {
        public InputElementBuilder rightClick() { return this; }

        public InputElementBuilder withItem(ItemStack stack) { return this; }
    }

    public class PonderWorldInstructions {
        public void showSection(Selection selection, Direction fadeInDirection) { scene.add("showSection", selection, fadeInDirection); }

        public void hideSection(Selection selection, Direction fadeOutDirection) { scene.add("hideSection", selection, fadeOutDirection); }

        /**
         * Applied to the scene's level at once rather than scheduled for playback as in Ponder,
         * and no particles are spawned.
         */
        public void modifyBlock(BlockPos pos, UnaryOperator<BlockState> stateFunc, boolean spawnParticles) {
            scene.add("modifyBlock", pos, spawnParticles);
            Level level = scene.level();
            level.setBlock(pos, stateFunc.apply(level.getBlockState(pos)), 3);
        }

        public <T extends BlockEntity> void modifyBlockEntity(BlockPos position, Class<T> beType, Consumer<T> callback) {
            scene.add("modifyBlockEntity", position, beType);
            if (beType.isInstance(scene.level().getBlockEntity(position)))
                callback.accept(beType.cast(scene.level().getBlockEntity(position)));
        }

        public ElementLink<EntityElement> createItemEntity(Vec3 location, Vec3 motion, ItemStack stack) {
            ItemEntity entity = new ItemEntity(scene.level(), location.x, location.y, location.z, stack);
            entity.setDeltaMovement(motion);
            scene.level().addFreshEntity(entity);
            scene.add("createItemEntity", location, motion, stack);
            EntityElement element = () -> entity;
            return () -> element;
        }

        /**
         * Runs the callback at once and records no step.
         */
        public void modifyEntity(ElementLink<EntityElement> link, Consumer<Entity> callback) { callback.accept(link.element().entity()); }
    }
}
