// Stand-in for Minecraft: a world of block states, block entities and entities, ticked by the host.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelAccessor {
    public final boolean isClientSide;
    public final RandomSource random;
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RecipeManager recipeManager = new RecipeManager();
    private long gameTime;

    protected Level(boolean isClientSide) {
        this(isClientSide, 0L);
    }

    protected Level(boolean isClientSide, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    public BlockState getBlockState(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * The flags are ignored and no neighbours are updated; Minecraft sends neighbour and client
     * updates according to them.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state)
            return false;
        if (state.isAir())
            states.remove(pos);
        else
            states.put(pos, state);
        if (!isClientSide)
            old.onRemove(this, pos, state, false);
        if (!old.is(state.getBlock()))
            removeBlockEntity(pos);
        BlockEntity be = blockEntities.get(pos);
        if (be != null)
            be.setBlockState(state);
        else if (state.getBlock() instanceof EntityBlock block && (be = block.newBlockEntity(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
            be.onLoad();
        }
        return true;
    }

    /**
     * Does nothing in this stub, while Minecraft's levels send or render the change.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null)
            be.setRemoved();
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities))
            if (entity.isAlive())
                entity.tick();
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(be.getBlockPos());
            if (be.isRemoved() || !(state.getBlock() instanceof EntityBlock block))
                continue;
            BlockEntityTicker<BlockEntity> ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) be.getType());
            if (ticker != null)
                ticker.tick(this, be.getBlockPos(), state, be);
        }
        entities.removeIf(e -> !e.isAlive());
    }

    public long getGameTime() { return gameTime; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    /**
     * Returns an empty registry access, where Minecraft gives the world's registries.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(e -> e.isAlive() && type.isInstance(e) && e.getBoundingBox().intersects(area))
            .map(type::cast).toList();
    }

    // Where comparators were told to read again, for a run to see.
    public final List<BlockPos> outputSignalUpdates = new ArrayList<>();

    /**
     * No comparator is updated here; Minecraft notifies the comparators next to the position.
     */
    public void updateNeighbourForOutputSignal(BlockPos pos, Block block) {
        outputSignalUpdates.add(pos);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> cap, BlockPos pos, C context) {
        return cap.getCapability(this, pos, context);
    }
}
