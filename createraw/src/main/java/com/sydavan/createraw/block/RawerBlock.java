/*
 * A Create kinetic block whose stored items live in RawerBlockEntity. Items that land on it or
 * enter its space are passed to that entity, and an empty-hand use takes them out. Breaking the
 * block drops them, and comparators read how full it is. Placement starts from the player's
 * facing, then may align against a moving belt beside it, and flips if the neighbouring shafts
 * spin negatively. The shaft axis is always the horizontal axis that crosses the facing. Falling
 * air particles show only while the ACTIVE state flag is true.
 */
package com.sydavan.createraw.block;

import com.sydavan.createraw.registry.CRBlockEntities;
import com.sydavan.createraw.registry.CRParticleTypes;
import com.simibubi.create.content.kinetics.base.HorizontalAxisKineticBlock;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.belt.BeltBlock;
import com.simibubi.create.content.kinetics.belt.BeltBlockEntity;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Horizontal kinetic block that takes in dropped items and holds them as contents;
 * using it with an empty hand hands the contents back to the player.
 */
public class RawerBlock extends HorizontalKineticBlock implements IBE<RawerBlockEntity> {

    /**
     * This is another name for the inherited horizontal facing property, so both names set the
     * same state value.
     */
    public static final Property<Direction> FACING = HORIZONTAL_FACING;
    /**
     * animateTick reads this flag, and this class never sets it to true.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public RawerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts from the parent default, which keeps its facing value, and forces only ACTIVE
        // off.
        registerDefaultState(defaultBlockState().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // Without this, ACTIVE is not part of the state definition, and setting it in the
        // constructor would throw.
        builder.add(ACTIVE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Example: the player looks north, so the facing is south, on the Z axis. If the preferred
        // axis is also Z, the facing turns clockwise to west. The shaft then runs along Z,
        // matching the preferred axis.
        Direction.Axis preferredAxis = HorizontalAxisKineticBlock.getPreferredHorizontalAxis(context);
        Direction facing = context.getHorizontalDirection().getOpposite();
        if (preferredAxis != null && facing.getAxis() == preferredAxis)
            facing = facing.getClockWise();

        // Face against the travel direction of a moving belt next to (or one below) the block
        Direction beltFacing = null;
        boolean conflicting = false;
        BlockPos pos = context.getClickedPos();
        for (Direction side : Direction.Plane.HORIZONTAL) {
            // A belt on the preferred axis would give a facing on that axis and turn the shaft off
            // it, so those sides are skipped.
            if (preferredAxis != null && side.getAxis() == preferredAxis)
                continue;
            // Checks both the neighbour and the block below it, so a belt one level down also
            // counts.
            for (BlockPos beltPos : new BlockPos[] { pos.relative(side), pos.relative(side).below() }) {
                // Only a belt that is moving and whose state can carry objects counts.
                if (!(context.getLevel()
                    .getBlockEntity(beltPos) instanceof BeltBlockEntity belt) || belt.getSpeed() == 0
                    || !BeltBlock.canTransportObjects(belt.getBlockState()))
                    continue;
                Direction movement = belt.getMovementFacing();
                // The belt must run along the line joining it to this block. A belt passing
                // sideways is skipped.
                if (movement.getAxis() != side.getAxis())
                    continue;
                Direction direction = movement.getOpposite();
                // Example: belts on the east and west sides both moving west each give east, so
                // they agree. If one gave a different facing, conflicting would be set and the
                // player-based facing would be kept.
                if (beltFacing == null || direction == beltFacing)
                    beltFacing = direction;
                else
                    conflicting = true;
            }
        }
        if (beltFacing != null && !conflicting) {
            Direction.Axis shaftAxis = beltFacing.getAxis() == Direction.Axis.Z ? Direction.Axis.X : Direction.Axis.Z;
            // The shaft lies across the belt facing. If the shafts feeding that axis spin
            // negatively, the facing flips to point along the belt's own movement.
            facing = hasNegativeShaftPower(context, context.getClickedPos(), shaftAxis) ? beltFacing.getOpposite()
                : beltFacing;
        }

        return defaultBlockState().setValue(FACING, facing);
    }

    /**
     * Looks at the two neighbours along shaftAxis. A neighbour counts only if it rotates on that
     * axis, has a shaft toward this block, and has a kinetic block entity with nonzero theoretical
     * speed. Example: west at -32 and east at 0 returns true. West at -32 and east at 16 returns
     * false. If no neighbour counts, negative stays null and the result is false.
     */
    private static boolean hasNegativeShaftPower(BlockPlaceContext context, BlockPos pos, Direction.Axis shaftAxis) {
        Boolean negative = null;
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (side.getAxis() != shaftAxis)
                continue;
            BlockPos neighborPos = pos.relative(side);
            BlockState state = context.getLevel()
                .getBlockState(neighborPos);
            if (!(state.getBlock() instanceof IRotate rotate) || rotate.getRotationAxis(state) != shaftAxis
                || !rotate.hasShaftTowards(context.getLevel(), neighborPos, state, side.getOpposite()))
                continue;
            if (!(context.getLevel()
                .getBlockEntity(neighborPos) instanceof KineticBlockEntity kinetic))
                continue;
            float speed = kinetic.getTheoreticalSpeed();
            if (speed == 0)
                continue;
            boolean current = speed < 0;
            // A second counted neighbour whose sign differs from the first returns false right
            // away.
            if (negative != null && negative != current)
                return false;
            negative = current;
        }
        return Boolean.TRUE.equals(negative);
    }

    // -- Kinetics --------------------------------------------------------
    @Override
    public BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        // The clicked face is ignored, and each rotation turns the facing clockwise. For example,
        // north becomes east, which moves the shaft from X to Z.
        return originalState.setValue(FACING, originalState.getValue(FACING)
            .getClockWise());
    }

    // The shaft lies perpendicular to the facing.
    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.getValue(FACING)
            .getAxis() == Direction.Axis.Z ? Direction.Axis.X : Direction.Axis.Z;
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state,
        Direction face) {
        // Example: a facing of north puts the shaft on the X axis, so only the east and west faces
        // connect.
        return face.getAxis() == getRotationAxis(state);
    }

    // -- Block UX --------------------------------------------------------

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
        // Contents drop only on the server, and only when the block becomes a different block, not
        // on an ACTIVE change. They are read before IBE.onRemove destroys the block entity, which
        // lets its filter slot drop a filter item.
        if (!state.is(newState.getBlock()) && !level.isClientSide
            && level.getBlockEntity(pos) instanceof RawerBlockEntity be)
            for (ItemStack stack : be.getContentsForDrops())
                popResource(level, pos, stack);
        IBE.onRemove(state, level, pos, newState);
        // The parent removal logic runs last, once the contents and the block entity have been
        // handled.
        super.onRemove(state, level, pos, newState, moving);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
        BlockHitResult hit) {
        // Spectators pass, so the block does nothing for them.
        if (player.isSpectator())
            return InteractionResult.PASS;
        // The client reports success without touching the contents, and the transfer happens only
        // on the server.
        if (level.isClientSide)
            return InteractionResult.SUCCESS;
        return onBlockEntityUse(level, pos, be -> {
            // Each stack taken out goes into the player's inventory, and whatever does not fit is
            // dropped at the player.
            for (ItemStack stack : be.takeContents())
                player.getInventory()
                    .placeItemBackInInventory(stack);
            return InteractionResult.SUCCESS;
        });
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
        Player player, InteractionHand hand, BlockHitResult hit) {
        // Only an empty hand goes on to useWithoutItem.
        if (stack.isEmpty())
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public void updateEntityAfterFallOn(BlockGetter world, Entity entity) {
        // Keep the default landing behavior, then hand a landed item to a block entity
        // at the landing position or the one below it.
        super.updateEntityAfterFallOn(world, entity);
        // Only item entities are handled, and only on the server.
        if (!(entity instanceof ItemEntity item) || entity.level().isClientSide)
            return;

        BlockPos landing = entity.blockPosition();
        // An item resting on top of the block has its position in the block above, so the block
        // below is checked next. The first block entity found gets the item, and the return stops
        // it from being inserted twice.
        for (BlockPos candidate : new BlockPos[] { landing, landing.below() })
            if (world.getBlockEntity(candidate) instanceof RawerBlockEntity be) {
                be.insertDroppedItem(item);
                return;
            }
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // This also catches items that reach the block's own space rather than landing on it.
        if (entity instanceof ItemEntity item && !level.isClientSide) {
            withBlockEntityDo(level, pos, be -> be.insertDroppedItem(item));
        }
    }

    // -- Comparator (stock level) ---------------------------------------

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        // With no rawer block entity present, the signal is 0.
        if (!(level.getBlockEntity(pos) instanceof RawerBlockEntity be))
            return 0;
        float fill = 0;
        for (ItemStack stack : be.getContentsForDrops()) {
            if (stack.isEmpty()) continue;
            // Each stack adds its count divided by its max stack size, so one full stack adds 1.0
            // whatever the item is.
            fill += (float) stack.getCount() / stack.getMaxStackSize();
        }
        // Example: one full stack gives 1 + (int)(0.5 * 14) = 8. Two full stacks give 15. A single
        // item out of 64 gives 1. Any non-empty contents give at least 1, and the result is capped
        // at 15.
        return fill == 0 ? 0 : Math.min(15, 1 + (int) (fill / 2f * 14f));
    }

    // -- Client FX ------------------------------------------------------

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.getValue(ACTIVE))
            return;
        // Air particles fall through the middle of the block; their number grows with speed.
        if (!(level.getBlockEntity(pos) instanceof RawerBlockEntity rawer))
            return;
        // The absolute speed is used, so both spin directions make particles.
        float speed = Math.abs(rawer.getSpeed());
        if (speed <= 0)
            return;
        // The whole part of chance is the particle count, and the fraction is the odds of one
        // more. Example: speed 256 gives 0.5, so there is a 50% chance of one particle. Speed 64
        // is raised to the 0.15 floor, and speed 2048 is capped at 3 particles.
        float chance = Mth.clamp(speed / 512f, 0.15f, 3.0f);
        int count = (int) chance;
        if (random.nextFloat() < chance - count)
            count++;
        // Example: speed 256 gives a fall speed of 0.01 + 0.0625 = 0.0725. The fall speed reaches
        // the 0.20 cap at about speed 778.
        double speedY = -Mth.clamp(0.01f + speed / 4096f, 0.01f, 0.20f);
        for (int i = 0; i < count; i++) {
            // x and z fall in the central half of the block, from 0.25 to 0.75 of a block.
            double x = pos.getX() + 0.25 + random.nextDouble() * (8.0 / 16.0);
            double z = pos.getZ() + 0.25 + random.nextDouble() * (8.0 / 16.0);
            // Spawn in the upper part of the block and drift downward.
            double y = pos.getY() + 0.75;
            level.addParticle(CRParticleTypes.FAN_AIR.get(),
                x, y, z, 0.0, speedY, 0.0);
        }
    }

    @Override
    public Class<RawerBlockEntity> getBlockEntityClass() {
        return RawerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends RawerBlockEntity> getBlockEntityType() {
        // Together with getBlockEntityClass, this ties the block to the registered RAWER block
        // entity type used by the IBE helpers here.
        return CRBlockEntities.RAWER.get();
    }
}
