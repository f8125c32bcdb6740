/*
 * Checks what players see of a Rawer, with a server world simulating and a client world drawing.
 * render ticks both worlds, copies the server's block state and update tag to the client, runs the
 * registered block entity renderer once and returns the drawn item stacks as a compact string,
 * while PARTS records the model buffers used; visual builds the Flywheel visual instead and
 * returns its instances. ITEMS, PARTS and the visualization switch are static, so reset clears
 * them after each test. Further tests cover the animation and item-path helpers and the fan's air
 * particles.
 */
package com.sydavan.createraw;

import static org.junit.jupiter.api.Assertions.*;

import java.text.DecimalFormat;
import java.util.*;
import java.util.stream.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllSpriteShifts;
import com.simibubi.create.content.kinetics.base.RotatingInstance;
import com.simibubi.create.content.processing.burner.ScrollInstance;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.sydavan.createraw.block.*;
import com.sydavan.createraw.client.*;
import com.sydavan.createraw.registry.CRBlockEntities;

import dev.engine_room.flywheel.api.visual.*;
import dev.engine_room.flywheel.api.visualization.*;
import dev.engine_room.flywheel.lib.instance.ColoredLitOverlayInstance;
import net.createmod.catnip.render.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.*;

class RenderTest {
    static final BlockPos POS = BlockPos.ZERO;
    /**
     * The test reads these shared lists after each draw and clears them itself.
     */
    static final List<ItemRenderer.Rendered> ITEMS = Minecraft.getInstance().getItemRenderer().rendered;
    static final List<SuperByteBuffer> PARTS = CachedBuffers.ISSUED;
    final ServerLevel server = new ServerLevel(1L);
    final ClientLevel client = new ClientLevel();

    @AfterEach
    void reset() {
        VisualizationManager.ENABLED.set(false);
        ITEMS.clear();
        PARTS.clear();
    }

    /**
     * Inserts straight into slot 0 of the inventory rather than through the top-face capability.
     */
    void start(float rpm, Item filter, int ingots) {
        var rawer = TestGame.rawer(server, POS, Direction.EAST, rpm);
        rawer.getBehaviour(FilteringBehaviour.TYPE).setFilter(new ItemStack(filter));
        rawer.getInventory().insertItem(0, new ItemStack(Items.IRON_INGOT, ingots), false);
    }

    // The client copy gets the server's update tag, as the game's packet carries it.
    @SuppressWarnings("unchecked")
    String render(int ticks) {
        // The client ticks once after each server tick, so both have run the same count before
        // drawing.
        for (int i = 0; i < ticks; i++, client.tick()) server.tick();
        client.setBlock(POS, server.getBlockState(POS), 3);
        var access = server.registryAccess();
        client.getBlockEntity(POS).handleUpdateTag(server.getBlockEntity(POS).getUpdateTag(access), access);
        // Cleared after ticking so the lists hold only this draw, which uses partial tick 0, a
        // buffer source giving null, packed light 7 and overlay 0; turned expects that light 7 on
        // every part.
        ITEMS.clear();
        PARTS.clear();
        ((BlockEntityRendererProvider<RawerBlockEntity>) EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY_RENDERERS
            .get(CRBlockEntities.RAWER.get())).create(new BlockEntityRendererProvider.Context())
            .render((RawerBlockEntity) client.getBlockEntity(POS), 0, new PoseStack(), type -> null, 7, 0);
        // Each stack becomes name, translation and x scale, as in raw_iron(0.5 0 0.5)1:
        // substring(10) drops the 10-character minecraft: prefix and 0.### trims trailing zeros.
        var f = new DecimalFormat("0.###");
        return ITEMS.stream().map(r -> r.stack().getItem().toString().substring(10)
            + r.pose().getTranslation(new Vector3f()).toString(f) + f.format(r.pose().getScale(new Vector3f()).x))
            .collect(Collectors.joining(" "));
    }

    /**
     * Rebuilds the expected transform as a spin about Z, then a turn about Y, both around the
     * block centre, and also demands light 7 and exactly one draw call.
     */
    static boolean turned(double spinZ, double y, SuperByteBuffer part) {
        return new Matrix4f().translate(.5f, .5f, .5f).rotateZ((float) Math.toRadians(spinZ)).rotateY((float) Math.toRadians(y))
            .translate(-.5f, -.5f, -.5f)
            .equals(part.transform, 1e-4f) && part.light == 7 && part.draws.size() == 1;
    }

    @SuppressWarnings("unchecked")
    static List<ColoredLitOverlayInstance> visual(RawerBlockEntity be) {
        // Runs the visual through one update, frame, tick and light pass, gathers its instances
        // through collectCrumblingInstances, then deletes it, so callers can also check that each
        // instance was released.
        var visual = (RawerVisual) ((BlockEntityVisualizer<RawerBlockEntity>) VisualizerRegistry
            .getVisualizer(CRBlockEntities.RAWER.get())).createVisual(new VisualizationContext() {}, be, 0);
        visual.update(0);
        visual.beginFrame(new DynamicVisual.Context() {});
        visual.tick(new TickableVisual.Context() {});
        visual.updateLight(0);
        List<ColoredLitOverlayInstance> instances = new ArrayList<>();
        visual.collectCrumblingInstances(i -> instances.add((ColoredLitOverlayInstance) i));
        visual.delete();
        return instances;
    }

    @Test
    void job17Render() {
        // The first two entries are the filter item at y 0 and y 1, then three lanes at z 0.4, 0.5
        // and 0.6; after 30 ticks they are still ingots at x 0.676, and 30 ticks later the same
        // lanes show raw iron at x 0.412.
        start(512, Items.RAW_IRON, 4);
        String lanes = "raw_iron(0.5 0 0.5)1 raw_iron(0.5 1 0.5)1 %1$s 0.38 0.4)0.26 %1$s 0.38 0.5)0.26 %1$s 0.38 0.6)0.26";
        assertEquals(lanes.formatted("iron_ingot(0.676"), render(30));
        String drawn = lanes.formatted("raw_iron(0.412");
        assertEquals(drawn, render(30));
        // Names are the model path minus its first 12 characters, in draw order, which the index
        // checks below rely on.
        assertEquals("[shaft_west, shaft_east, fan, belt_top, belt_ends]",
            PARTS.stream().map(b -> b.partial.modelLocation().getPath().substring(12)).toList().toString());
        // Shafts: 22.5 + 60 ticks x 153.6 degrees; fan: 30 ticks x 153.6.
        assertTrue(turned(238.5, -90, PARTS.get(0)) && turned(238.5, -90, PARTS.get(1)) && turned(0, 198, PARTS.get(2)));
        // Belt parts only take the facing turn; their scroll is checked as V offset 11/42 on
        // Create's belt sprite shift.
        for (SuperByteBuffer belt : PARTS.subList(3, 5))
            assertTrue(turned(0, -90, belt) && belt.spriteShift == AllSpriteShifts.BELT && Math.abs(belt.scrollV - 11 / 42f) < 1e-6);

        // With visualization on, the renderer still draws the items but no model parts.
        VisualizationManager.ENABLED.set(true);
        assertEquals(drawn, render(0));
        assertTrue(PARTS.isEmpty());
        var instances = visual((RawerBlockEntity) client.getBlockEntity(POS));
        RotatingInstance west = (RotatingInstance) instances.get(0), fan = (RotatingInstance) instances.get(2);
        ScrollInstance belt = (ScrollInstance) instances.get(4);
        // The west shaft carries the 512 RPM speed itself, the fan a speed of 0 with the 288
        // degree angle as its offset, and the belt an offsetV of 11/21, twice the buffer path's
        // 11/42.
        assertEquals(List.of(Direction.Axis.Z, 512f, Direction.Axis.Y, 0f, 288f, 11 / 21f, POS, POS),
            List.of(west.rotationAxis, west.rotationalSpeed, fan.rotationAxis, fan.rotationalSpeed, fan.rotationOffset,
                belt.offsetV, fan.lightPos, belt.lightPos));
        // The belt shares the shaft's facing rotation, and visual deleted every instance.
        assertTrue(belt.rotation.equals(west.rotation, 0) && belt.spriteShift == AllSpriteShifts.BELT
            && instances.stream().allMatch(i -> i.deleted));
    }

    @Test
    void filteredResultShrinksAway() {
        // At 256 RPM two lanes at z 0.45 and 0.55 carry the ingots at scale 0.13; with diamond
        // matching no result they are no longer drawn by tick 55, leaving only the filter item.
        start(256, Items.DIAMOND, 2);
        String filter = "diamond(0.5 0 0.5)1 diamond(0.5 1 0.5)1";
        assertEquals(filter + " iron_ingot(0.22 0.315 0.45)0.13 iron_ingot(0.22 0.315 0.55)0.13", render(45));
        assertEquals(filter, render(10));
    }

    @Test
    void visualTurnsAndLightsByFacing() {
        // Facing and side turn clockwise together, NORTH with WEST, EAST with NORTH and so on, and
        // each step turns the first shaft a further -90 degrees about Y; the first two instances
        // take their light from the side neighbour and its opposite.
        Direction facing = Direction.NORTH, side = Direction.WEST;
        for (int steps = 0; steps < 4; steps++, facing = facing.getClockWise(), side = side.getClockWise()) {
            BlockPos pos = new BlockPos(steps * 4, 0, 0);
            var parts = visual(TestGame.rawer(client, pos, facing, 0));
            assertTrue(((RotatingInstance) parts.get(0)).rotation.equals(new Quaternionf().rotationY((float) -Math.PI / 2 * steps), 1e-6f));
            assertEquals(List.of(pos.relative(side), pos.relative(side.getOpposite())), List.of(parts.get(0).lightPos, parts.get(1).lightPos));
        }
    }

    @Test
    void animationTravelAndBeltPhase() {
        ProcessingAnimation animation = new ProcessingAnimation();
        // Traced: 10 to 12 at 256 RPM gives 2 × 256 = 512, repeating 12 or stepping back to 11
        // adds nothing, and 11 to 12 at -128 takes off 128, leaving 384, which fits the step back
        // having moved the reference time.
        assertEquals(List.of(0d, 512d, 512d, 512d, 384d), List.of(animation.sample(10, 256), animation.sample(12, 256),
            animation.sample(12, 256), animation.sample(11, 256), animation.sample(12, -128)));
        // beltPhase is the fraction of -distance / 504 in 0 to 1: 252 gives 0.5, 126 gives 0.75,
        // -126 gives 0.25 and 504 wraps to 0.
        assertEquals(List.of(0f, 0.5f, 0.75f, 0.25f, 0f),
            DoubleStream.of(0, 252, 126, -126, 504).mapToObj(ProcessingAnimation::beltPhase).toList());
    }

    @Test
    void itemPathClampsAndInverts() {
        ProcessingItemPath path = new ProcessingItemPath();
        // Reading the numbers: -1 clamps to 0, 0.3 after 0.5 holds 0.5 rather than stepping back,
        // and once inverted the path falls from the held 0.5 to 0.25 at 0.875 and to 0 past the
        // end; reset drops the held value, so an inverted 0.25 gives 1 - 0.25 = 0.75.
        assertEquals(List.of(0f, 0.5f, 0.5f, 0.5f, 0.25f, 0f), List.of(path.sample(-1, false), path.sample(0.5f, false),
            path.sample(0.3f, false), path.sample(0.75f, true), path.sample(0.875f, true), path.sample(2, true)));
        path.reset();
        assertEquals(0.75f, path.sample(0.25f, true));
    }

    List<Particle> fanAir(float rpm, boolean active) {
        // ACTIVE is set by hand rather than by running a batch, and animateTick runs 1000 times
        // with no particle ticks between, so every spawned particle is still alive; the returned
        // list is the engine's own, so it empties as they die.
        client.setBlock(POS, TestGame.rawer(client, POS, Direction.NORTH, rpm).getBlockState().setValue(RawerBlock.ACTIVE, active), 3);
        client.particleEngine.particles.clear();
        for (int i = 0; i < 1000; i++) client.animateTick(0, 0, 0);
        return client.particleEngine.particles;
    }

    @Test
    void job18FanAir() {
        var air = fanAir(256, true);
        // At 256 RPM about one puff per two calls, 500 ± 40 of 1000.
        assertEquals(500, air.size(), 40);
        Particle puff = assertInstanceOf(FanAirParticle.class, air.getFirst());
        int ticks = 0;
        // Follows the first puff: its height never rises from its start at or below 0.75, stays
        // above 0.17 while alive, and it lives 8 engine ticks, by which time all the others are
        // gone too.
        for (double y = 0.75; puff.isAlive(); ticks++) {
            assertTrue(puff.getPos().y <= y && y > 0.17);
            y = puff.getPos().y;
            client.particleEngine.tick();
        }
        assertEquals(List.of(8, List.of()), List.of(ticks, air));
        // At 1024 RPM each call spawns exactly 2, and an inactive or stopped Rawer spawns none.
        assertEquals(List.of(2000, 0, 0), List.of(fanAir(1024, true).size(), fanAir(1024, false).size(), fanAir(0, true).size()));
    }
}
