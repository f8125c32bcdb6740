// Stand-in for Create: Ponder's scene builder with Create's world steps (belts, kinetics, filters).
package com.simibubi.create.foundation.ponder;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;
import com.simibubi.create.foundation.ponder.element.BeltItemElement;

import net.createmod.ponder.api.element.ElementLink;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.Selection;
import net.createmod.ponder.foundation.PonderSceneBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CreateSceneBuilder extends PonderSceneBuilder {
    private final WorldInstructions world = new WorldInstructions();

    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) {
        super(baseSceneBuilder);
    }

    public WorldInstructions world() {
        return world;
    }

    public class WorldInstructions extends PonderWorldInstructions {
        public ElementLink<BeltItemElement> createItemOnBelt(BlockPos beltLocation, Direction insertionSide, ItemStack stack) {
            BeltItemElement element = new BeltItemElement();
            scene.add("createItemOnBelt", beltLocation, insertionSide, stack, element);
            return () -> element;
        }

        public void removeItemsFromBelt(BlockPos beltLocation) { scene.add("removeItemsFromBelt", beltLocation); }

        public void stallBeltItem(ElementLink<BeltItemElement> link, boolean stalled) { scene.add("stallBeltItem", link.element(), stalled); }

        /**
         * This stub also applies the speed at once to the scene's level, unlike Create, where the
         * step is queued and takes effect when the scene plays.
         */
        public void setKineticSpeed(Selection selection, float speed) {
            scene.add("setKineticSpeed", selection, speed);
            for (BlockPos pos : selection)
                if (scene.level().getBlockEntity(pos) instanceof KineticBlockEntity be)
                    be.setSpeed(speed);
        }

        /**
         * This stub sets the filter at once, not when the scene reaches this step.
         */
        public void setFilterData(Selection selection, Class<? extends BlockEntity> beType, ItemStack filter) {
            scene.add("setFilterData", selection, beType, filter);
            for (BlockPos pos : selection)
                if (scene.level().getBlockEntity(pos) instanceof SmartBlockEntity be && beType.isInstance(be)
                    && be.getBehaviour(FilteringBehaviour.TYPE) != null)
                    be.getBehaviour(FilteringBehaviour.TYPE).setFilter(filter);
        }
    }
}
