package com.sydavan.createraw.block;

import com.sydavan.createraw.registry.CRBlockEntities;
import com.sydavan.createraw.registry.CRParticleTypes;
import com.simibubi.create.content.kinetics.base.HorizontalAxisKineticBlock;
import com.simibubi.create.content.kinetics.base.HorizontalKineticBlock;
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
 * The Rawer - a kinetic device that pulses items through a furnace recipe in
 * batches.
 */
public class RawerBlock extends HorizontalKineticBlock implements IBE<RawerBlockEntity> {

    // ``HORIZONTAL_FACING`` is the N/S/E/W facing property. The shaft axis lies
    // within the horizontal plane, perpendicular to ``FACING`` (see
    // ``getRotationAxis`` below).
    public static final Property<Direction> FACING = HORIZONTAL_FACING;
    /**
     * Client-side particles only show while this is true. The constructor sets it false as the
     * default state.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public RawerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(ACTIVE);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The shaft axis follows neighbouring shafts where possible. Facing points back at the
        // placer, but it must be perpendicular to the shaft (see getRotationAxis). So a facing
        // that lies on the shaft axis is turned a quarter clockwise.
        Direction.Axis shaftAxis = HorizontalAxisKineticBlock.getPreferredHorizontalAxis(context);
        Direction facing = context.getHorizontalDirection().getOpposite();
        if (shaftAxis != null && facing.getAxis() == shaftAxis)
            facing = facing.getClockWise();

        // A moving belt beside the block overrides the facing so the front points where items come
        // from. Belts at the same height and one block lower both count. Sides on the shaft axis
        // are skipped, so the result stays perpendicular to the shaft.
        Direction beltDirection = null;
        boolean conflictingBelts = false;
        BlockPos pos = context.getClickedPos();
        for (Direction side : Direction.Plane.HORIZONTAL) {
            if (shaftAxis != null && side.getAxis() == shaftAxis)
                continue;
            for (BlockPos offset : new BlockPos[]{pos.relative(side), pos.relative(side).below()}) {
                if (!(context.getLevel().getBlockEntity(offset) instanceof BeltBlockEntity belt))
                    continue;
                // Stopped belts are ignored, as are belt states that cannot carry objects.
                if (belt.getSpeed() == 0 || !BeltBlock.canTransportObjects(belt.getBlockState()))
                    continue;

                Direction movement = belt.getMovementFacing();
                // Only belts running straight toward or away from this side count. A belt passing
                // sideways tells nothing about direction.
                if (movement.getAxis() != side.getAxis())
                    continue;

                Direction output = movement.getOpposite();
                // Once two belts disagree, the flag stays set. No belt then decides the facing,
                // even if later belts agree with the first.
                if (beltDirection != null && output != beltDirection)
                    conflictingBelts = true;
                else
                    beltDirection = output;
            }
        }

        if (beltDirection != null && !conflictingBelts)
            facing = beltDirection;

        return defaultBlockState().setValue(FACING, facing);
    }

    @Override
    public BlockState getRotatedBlockState(BlockState originalState, Direction targetedFace) {
        // Rotate the whole block by turning FACING clockwise.
        return originalState.setValue(FACING, originalState.getValue(FACING).getClockWise());
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        // The shaft runs along the horizontal axis perpendicular to FACING.
        return state.getValue(FACING).getAxis() == Direction.Axis.Z
            ? Direction.Axis.X
            : Direction.Axis.Z;
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // No shaft on the front/back faces - only along the rotation axis
        // (see ``getRotationAxis``).
        Direction.Axis axis = getRotationAxis(state);
        return face.getAxis() == axis;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents drop only when the block really becomes another block, and only on the server.
        // State-only changes such as toggling ACTIVE keep the contents.
        if (!state.is(newState.getBlock()) && !level.isClientSide) {
            if (level.getBlockEntity(pos) instanceof RawerBlockEntity be)
                for (ItemStack stack : be.getContentsForDrops())
                    popResource(level, pos, stack);
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (player.isSpectator())
            return InteractionResult.PASS;
        // The client only reports success. Emptying the contents into the player's inventory
        // happens on the server.
        if (level.isClientSide)
            return InteractionResult.SUCCESS;
        return onBlockEntityUse(level, pos, be -> {
            for (ItemStack stack : be.takeContents())
                player.getInventory().placeItemBackInInventory(stack);
            return InteractionResult.SUCCESS;
        });
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // An empty hand falls through to useWithoutItem, which empties the block. Holding any item
        // skips that, so clicking with an item never takes the contents out.
        return stack.isEmpty() ? ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION : ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public void updateEntityAfterFallOn(BlockGetter worldIn, Entity entityIn) {
        super.updateEntityAfterFallOn(worldIn, entityIn);
        if (!(entityIn instanceof ItemEntity itemEntity) || entityIn.level().isClientSide)
            return;
        // An item resting on top has its block position in the block above the Rawer, so the
        // position below is checked too. The first Rawer found takes the item.
        BlockPos pos = entityIn.blockPosition();
        for (BlockPos offset : new BlockPos[]{pos, pos.below()})
            if (worldIn.getBlockEntity(offset) instanceof RawerBlockEntity be) {
                be.insertDroppedItem(itemEntity);
                return;
            }
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // This covers items inside the block's own space. Items landing on top go through
        // updateEntityAfterFallOn instead.
        if (!(entity instanceof ItemEntity itemEntity) || level.isClientSide)
            return;
        withBlockEntityDo(level, pos, be -> be.insertDroppedItem(itemEntity));
    }

    @Override
    protected boolean hasAnalogOutputSignal(BlockState state) {
        return true;
    }

    // Comparator output scales with the combined fill of all stacks held.
    @Override
    protected int getAnalogOutputSignal(BlockState state, Level level, BlockPos pos) {
        if (!(level.getBlockEntity(pos) instanceof RawerBlockEntity be))
            return 0;
        float fill = 0;
        for (ItemStack stack : be.getContentsForDrops())
            if (!stack.isEmpty())
                fill += (float) stack.getCount() / stack.getMaxStackSize();
        // Fill counts full stacks, so two full stacks give 1 + 14 = 15 and one full stack gives 1
        // + 7 = 8. Any non-empty content gives at least 1, and more than two stacks' worth stays
        // at 15.
        return fill == 0 ? 0 : Math.min(15, 1 + (int) (fill / 2 * 14));
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        if (!state.getValue(ACTIVE))
            return;
        if (!(level.getBlockEntity(pos) instanceof RawerBlockEntity rawer))
            return;
        float speed = Math.abs(rawer.getSpeed());
        if (speed <= 0)
            return;

        // Particles per tick: the whole part always spawns, and the fraction is a chance of one
        // more. At 256 RPM the rate is 0.5, so there is a 50% chance of one particle. At 1536 RPM
        // and above it is a flat 3, and it never falls below 0.15.
        float rate = Mth.clamp(speed / 512f, .15f, 3f);
        int count = (int) rate;
        if (random.nextFloat() < rate - count)
            count++;

        // Downward drift grows with speed. At 256 RPM it is .01 + .0625 = .0725, and it is capped
        // at .2 from about 778 RPM.
        double fallSpeed = -Mth.clamp(.01f + speed / 4096f, .01f, .2f);
        for (int i = 0; i < count; i++) {
            // x and z fall within 0.25 to 0.75 of the block, the middle half, starting three
            // quarters up.
            double x = pos.getX() + .25 + random.nextDouble() * 8 / 16.0;
            double z = pos.getZ() + .25 + random.nextDouble() * 8 / 16.0;
            double y = pos.getY() + .75;
            level.addParticle(CRParticleTypes.FAN_AIR.get(), x, y, z, 0, fallSpeed, 0);
        }
    }

    @Override
    public Class<RawerBlockEntity> getBlockEntityClass() {
        return RawerBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends RawerBlockEntity> getBlockEntityType() {
        return CRBlockEntities.RAWER.get();
    }
}
