/*
 * Runs a kinetic machine that takes items into an input slot, picks results from
 * SmeltingReversalLookup candidates, and after a configured number of ticks swaps the consumed
 * input for those results, pushing them out of the face opposite the input. Items arrive through
 * the capability handlers, belts feeding the input side or the bottom, belts passing underneath,
 * and item entities resting on top, and every route passes through inventory.insertItem. On the
 * server, tick syncs config values, collects and exports items, refreshes the candidate cache,
 * builds a plan, advances progress and completes the cycle. The plan, processingProgress and
 * pendingOutputs together make up the cycle state, and intake is refused while any of them is set.
 * Which face is the input follows the sign of the rotation speed, and write/read carry config
 * values to clients, which have no server config to read.
 */
package com.sydavan.createraw.block;

import com.sydavan.createraw.recipe.SmeltingReversalLookup;
import com.sydavan.createraw.registry.CRConfig;
import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.belt.BeltBlockEntity;
import com.simibubi.create.content.kinetics.belt.behaviour.DirectBeltInputBehaviour;
import com.simibubi.create.content.kinetics.belt.behaviour.TransportedItemStackHandlerBehaviour;
import com.simibubi.create.content.kinetics.belt.transport.TransportedItemStack;
import com.simibubi.create.content.logistics.chute.ChuteBlockEntity;
import com.simibubi.create.content.logistics.chute.SmartChuteBlock;
import com.simibubi.create.content.logistics.chute.SmartChuteBlockEntity;
import com.simibubi.create.content.redstone.thresholdSwitch.ThresholdSwitchObservable;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.CenteredSideValueBoxTransform;
import com.simibubi.create.foundation.blockEntity.behaviour.filtering.FilteringBehaviour;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.wrapper.RangedWrapper;

/**
 * Reports its total held item count to threshold switches through getCurrentValue.
 */
public class RawerBlockEntity extends KineticBlockEntity implements ThresholdSwitchObservable {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    private final ProcessingAnimation animation = new ProcessingAnimation();
    private final ProcessingItemPath itemPath = new ProcessingItemPath();
    /**
     * Whether the input face is opposite FACING; kept so the input side stays put while the speed
     * is zero.
     */
    private boolean flowReversed;
    /**
     * Set only while read runs, so that deserializing the inventory does not trigger
     * onContentsChanged side effects.
     */
    private boolean loading;

    public double getAnimationTravel(double partialTick) {
        // Positive when the input face equals FACING, negative when flow runs the other way, and
        // zero below the speed threshold, so the animation freezes while paused.
        float displaySpeed = isSpeedRequirementMet()
            ? getInputFace() == getBlockState().getValue(RawerBlock.FACING) ? Math.abs(getSpeed()) : -Math.abs(getSpeed())
            : 0.0F;
        return animation.sample(partialTick, displaySpeed);
    }

    public float getItemPathTravel(float partialTick) {
        return itemPath.sample(partialTick, getInputFace() != getBlockState().getValue(RawerBlock.FACING));
    }
    /**
     * One-item copy of the last seen input, compared in onContentsChanged so only a change of item
     * type resets the cycle, not a change of count.
     */
    private ItemStack observedInput = ItemStack.EMPTY;
    private float processingProgress;
    /**
     * Reversals chosen for the current cycle, one per batch entry; their summed inputCount is
     * extracted from the input slot when the cycle completes.
     */
    private List<SmeltingReversalLookup.Reversal> plan = new ArrayList<>();
    /**
     * Results that did not fit in the output slot; while non-empty they block both intake and
     * processing.
     */
    private final List<ItemStack> pendingOutputs = new ArrayList<>();
    /**
     * Cache of candidates for the item in the input slot, keyed by recipe collection identity,
     * blocked tag list and input item.
     */
    private Collection<RecipeHolder<?>> recipeSnapshot;
    private ItemStack lookupInput = ItemStack.EMPTY;
    private List<SmeltingReversalLookup.Reversal> candidates = List.of();
    private List<String> lookupBlockedTags = List.of();
    /**
     * Separate cache for stacks offered from outside that differ from the slot content, so probing
     * them does not disturb the slot cache.
     */
    private Collection<RecipeHolder<?>> intakeRecipeSnapshot;
    private ItemStack intakeLookupInput = ItemStack.EMPTY;
    private List<String> intakeLookupBlockedTags = List.of();
    private List<SmeltingReversalLookup.Reversal> intakeLookupCandidates = List.of();
    private FilteringBehaviour filtering;
    private DirectBeltInputBehaviour beltInput;
    /**
     * Values sent by the server and used on clients; these defaults apply only until the first
     * data packet arrives.
     */
    private float syncedDuration = 100F;
    private float syncedMinimumSpeed = 128F;
    private int syncedBatchSize = 1;

    /**
     * Slot 0 holds input and slot 1 holds finished results.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(2) {
        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (slot == INPUT_SLOT && !stack.isEmpty()) {
                if (!isSpeedRequirementMet()) return stack;
                ItemStack existing = getStackInSlot(INPUT_SLOT);
                // && binds tighter than ||, so this refuses when the output is occupied with no
                // chute budget, or when any cycle state is active.
                if (!inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()
                        && exactChuteAccumulationBudget(existing.isEmpty() ? stack : existing) == 0
                        || !pendingOutputs.isEmpty() || !plan.isEmpty() || processingProgress > 0F) {
                    return stack;
                }
                // Candidates come from the item already in the slot when there is one; otherwise
                // the offered stack decides.
                List<SmeltingReversalLookup.Reversal> possible = intakeCandidates(existing.isEmpty() ? stack : existing);
                if (possible.isEmpty()) return stack;
                // Once the slot holds enough for the cheapest recipe nothing more is accepted, and
                // a different item never joins an existing stack.
                int required = possible.stream().mapToInt(SmeltingReversalLookup.Reversal::inputCount).min().orElse(1);
                if (!existing.isEmpty() && (existing.getCount() >= required || !ItemStack.isSameItemSameComponents(existing, stack))) return stack;
                // Room for one full batch of the most expensive reversal, capped at 64; for
                // example batch 3 with a largest inputCount of 2 gives 6.
                int capacity = Math.min(64, Math.max(1, getCurrentBatchSize())
                    * possible.stream().mapToInt(SmeltingReversalLookup.Reversal::inputCount).max().orElse(1));
                // While results wait in the output slot, intake is further limited to what the
                // chute budget can absorb, scaled by the largest inputCount.
                if (!inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()) {
                    capacity = Math.min(capacity, exactChuteAccumulationBudget(existing.isEmpty() ? stack : existing)
                        * possible.stream().mapToInt(SmeltingReversalLookup.Reversal::inputCount).max().orElse(1));
                }
                // For example capacity 6, two already held and ten offered: 4 are passed on.
                int offered = Math.min(stack.getCount(), capacity - existing.getCount());
                if (offered <= 0) return stack;
                ItemStack remainder = super.insertItem(slot, stack.copyWithCount(offered), simulate);
                // The returned count is the part never offered plus what the parent rejected; ten
                // offered, four accepted fully, returns six.
                return stack.copyWithCount(stack.getCount() - offered + remainder.getCount());
            }
            // Output slot inserts and empty stacks take the default path, which isItemValid below
            // refuses for the output slot.
            return super.insertItem(slot, stack, simulate);
        }

        @Override
        protected void onContentsChanged(int slot) {
            // read fills the slots itself and then restores observedInput, so the reactions here
            // must not run.
            if (loading) return;
            if (slot == INPUT_SLOT) {
                ItemStack input = getStackInSlot(INPUT_SLOT);
                if (!ItemStack.isSameItemSameComponents(observedInput, input)) resetCycle();
                observedInput = input.copyWithCount(1);
            }
            setChanged();
            sendData();
            // Refreshes comparators next to the block on the server.
            if (level != null && !level.isClientSide) {
                level.updateNeighbourForOutputSignal(worldPosition, getBlockState().getBlock());
            }
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // ItemStackHandler.insertItem consults this, so the output slot cannot be filled
            // through insertItem; results reach it only through setStackInSlot.
            return slot == INPUT_SLOT && isSpeedRequirementMet() && level != null
                && !intakeCandidates(stack).isEmpty();
        }
    };

    public RawerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Records the flow direction from each non-zero speed and invalidates capabilities, because
     * the input and output faces swap roles when it flips.
     */
    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        // A zero speed keeps the last direction, so stopping the network does not swap the faces.
        if (speed == 0F) return;
        boolean reversed = inputForSpeed(speed) != getBlockState().getValue(RawerBlock.FACING);
        if (flowReversed == reversed) return;
        flowReversed = reversed;
        setChanged();
        if (level != null) invalidateCapabilities();
    }

    @Override
    public void onSpeedChanged(float previousSpeed) {
        super.onSpeedChanged(previousSpeed);
        // Clients need the new speed to evaluate the speed threshold and the displayed direction.
        if (level != null && !level.isClientSide) sendData();
    }

    @Override
    public float calculateStressApplied() {
        // Clients take the stress figure from the per-RPM config value instead of the server-side
        // calculation.
        if (level != null && level.isClientSide) {
            lastStressApplied = (float) CRConfig.stressImpactPerRpm(level);
            return lastStressApplied;
        }
        return super.calculateStressApplied();
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        super.addBehaviours(behaviours);
        // The filter slot is shown on the top and bottom faces, and changing it discards the cycle
        // in progress so a new plan is chosen under the new filter.
        filtering = new FilteringBehaviour(this, new CenteredSideValueBoxTransform((state, direction) ->
                direction == Direction.UP || direction == Direction.DOWN))
            .forRecipes()
            .withCallback(stack -> resetCycle());
        behaviours.add(filtering);
        // Belts may insert only while the machine is fast enough and only when arriving against
        // the input face or from below; the handler re-checks the side and then goes through
        // inventory.insertItem, so belt input obeys the same intake rules.
        beltInput = new DirectBeltInputBehaviour(this)
            .allowingBeltFunnels()
            .onlyInsertWhen(direction -> isSpeedRequirementMet()
                && (direction == getInputFace().getOpposite() || direction == Direction.DOWN))
            .considerOccupiedWhen(direction -> isIntakeOccupied())
            .setInsertionHandler((transported, direction, simulate) -> {
                if (!beltInput.canInsertFromSide(direction)) return transported.stack;
                return inventory.insertItem(INPUT_SLOT, transported.stack.copy(), simulate);
            });
        behaviours.add(beltInput);
    }

    /**
     * Returns the reversals an item could yield; the filter narrows them, but when no result
     * passes the filter all are returned, so a filter never makes an item unacceptable; failing
     * results are voided at completion instead.
     */
    private List<SmeltingReversalLookup.Reversal> intakeCandidates(ItemStack stack) {
        ItemStack existing = inventory.getStackInSlot(INPUT_SLOT);
        List<SmeltingReversalLookup.Reversal> possible = level == null ? List.of()
            : !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack) ? getCandidates()
            : getIncomingCandidates(stack);
        if (filtering == null || filtering.getFilter().isEmpty()) return possible;
        List<SmeltingReversalLookup.Reversal> accepted = possible.stream()
            .filter(reversal -> filtering.test(reversal.raw()))
            .toList();
        return accepted.isEmpty() ? possible : accepted;
    }

    /**
     * Recomputes only when the recipe collection object is a different instance, the blocked tag
     * list changes, or the item differs; otherwise the cached list is reused.
     */
    private List<SmeltingReversalLookup.Reversal> getIncomingCandidates(ItemStack stack) {
        Collection<RecipeHolder<?>> recipes = level.getRecipeManager().getRecipes();
        List<String> blockedTags = CRConfig.blockedInputTags(level);
        if (recipes != intakeRecipeSnapshot || !blockedTags.equals(intakeLookupBlockedTags)
                || !ItemStack.isSameItemSameComponents(intakeLookupInput, stack)) {
            intakeRecipeSnapshot = recipes;
            intakeLookupBlockedTags = blockedTags;
            intakeLookupInput = stack.copyWithCount(1);
            intakeLookupCandidates = SmeltingReversalLookup.findCandidates(stack, level);
        }
        return intakeLookupCandidates;
    }

    /**
     * Tells belts to hold their items while a cycle runs, outputs are queued, the output is
     * blocked without a chute budget, or the input already covers the cheapest recipe; with a
     * cheapest inputCount of 2 and one item held, intake stays open.
     */
    public boolean isIntakeOccupied() {
        if (!plan.isEmpty() || processingProgress > 0F) return true;
        if (!pendingOutputs.isEmpty()) return true;
        if (!inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()
                && exactChuteAccumulationBudget(inventory.getStackInSlot(INPUT_SLOT)) == 0) return true;
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        if (input.isEmpty()) return false;
        int required = intakeCandidates(input).stream().mapToInt(SmeltingReversalLookup.Reversal::inputCount).min().orElse(1);
        return input.getCount() >= required;
    }

    /**
     * Picks the input face along the FACING axis; the XOR flips the sense on the X axis. Positive
     * speed on Z gives NORTH and negative gives SOUTH; positive speed on X gives EAST.
     */
    private Direction inputForSpeed(float speed) {
        Direction.Axis axis = getBlockState().getValue(RawerBlock.FACING).getAxis();
        boolean negativeTravel = speed < 0 ^ axis == Direction.Axis.X;
        return Direction.fromAxisAndDirection(axis, negativeTravel ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE);
    }

    /**
     * Uses the theoretical speed, and at zero falls back to the remembered flowReversed.
     */
    public Direction getInputFace() {
        Direction facing = getBlockState().getValue(RawerBlock.FACING);
        float speed = getTheoreticalSpeed();
        return speed == 0F ? (flowReversed ? facing.getOpposite() : facing) : inputForSpeed(speed);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    /**
     * The input face and top expose only the input slot, with extraction blocked; the opposite
     * face and bottom expose the output slot; a null side gets the whole inventory and the two
     * remaining sides get nothing.
     */
    public IItemHandler getItemCapability(Direction side) {
        if (side == getInputFace() || side == Direction.UP) {
            return new RangedWrapper(inventory, INPUT_SLOT, INPUT_SLOT + 1) {
                @Override
                public ItemStack extractItem(int slot, int amount, boolean simulate) {
                    return ItemStack.EMPTY;
                }
            };
        }
        if (side == getInputFace().getOpposite() || side == Direction.DOWN) {
            return new RangedWrapper(inventory, OUTPUT_SLOT, OUTPUT_SLOT + 1);
        }
        return side == null ? inventory : null;
    }

    /**
     * Clears progress, the item path animation and the plan, but leaves items and pending outputs
     * in place.
     */
    private void resetCycle() {
        processingProgress = 0F;
        itemPath.reset();
        if (plan != null) plan.clear();
    }

    /**
     * Refreshes the slot candidate cache. On the server it also drops the current plan after a
     * recipe reload, or when any planned reversal no longer matches a candidate by recipe id,
     * inputCount and raw item.
     */
    private List<SmeltingReversalLookup.Reversal> getCandidates() {
        if (level == null) return List.of();
        Collection<RecipeHolder<?>> currentRecipes = level.getRecipeManager().getRecipes();
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        List<String> blockedTags = CRConfig.blockedInputTags(level);
        if (currentRecipes != recipeSnapshot || !blockedTags.equals(lookupBlockedTags)
                || !ItemStack.isSameItemSameComponents(lookupInput, input)) {
            lookupBlockedTags = blockedTags;
            // Only a change from an existing snapshot counts as a reload; the first fill after
            // loading keeps a plan read from NBT.
            boolean reloaded = recipeSnapshot != null && currentRecipes != recipeSnapshot;
            recipeSnapshot = currentRecipes;
            lookupInput = input.copyWithCount(1);
            candidates = SmeltingReversalLookup.findCandidates(input, level);
            if (!level.isClientSide && (reloaded || plan.stream().anyMatch(saved -> candidates.stream()
                    .noneMatch(candidate -> candidate.recipeId().equals(saved.recipeId())
                        && candidate.inputCount() == saved.inputCount()
                        && ItemStack.isSameItemSameComponents(candidate.raw(), saved.raw()))))) {
                resetCycle();
            }
        }
        return candidates;
    }

    /**
     * Applies the filter with the same fall-back-to-all rule as intakeCandidates, then keeps only
     * reversals whose inputCount fits in count.
     */
    private List<SmeltingReversalLookup.Reversal> availableCandidates(int count) {
        List<SmeltingReversalLookup.Reversal> available = getCandidates();
        List<SmeltingReversalLookup.Reversal> accepted = filtering.getFilter().isEmpty()
            ? available
            : available.stream().filter(reversal -> filtering.test(reversal.raw())).toList();
        return (accepted.isEmpty() ? available : accepted).stream()
            .filter(reversal -> reversal.inputCount() <= count)
            .toList();
    }

    /**
     * Fills the plan with up to one batch of randomly chosen reversals, each affordable from what
     * the earlier picks left; for example five items, batch 3 and candidates costing 2 give two
     * picks, leaving one item unused.
     */
    private void startCycle() {
        int remaining = inventory.getStackInSlot(INPUT_SLOT).getCount();
        int size = getCurrentBatchSize();
        // With results already in the output slot, the batch is cut to the chute budget so the
        // output reaches the chute's exact count and no further.
        if (!inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()) {
            size = Math.min(size, exactChuteAccumulationBudget(inventory.getStackInSlot(INPUT_SLOT)));
        }
        for (int i = 0; i < size; i++) {
            List<SmeltingReversalLookup.Reversal> available = availableCandidates(remaining);
            if (available.isEmpty()) break;
            SmeltingReversalLookup.Reversal selected = available.get(level.random.nextInt(available.size()));
            plan.add(selected);
            remaining -= selected.inputCount();
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (level == null || level.isClientSide) return;
        // When the stress recorded in the network differs from the configured impact, for example
        // after a config change, the network is told the new value.
        if (hasNetwork()) {
            KineticNetwork kineticNetwork = getOrCreateNetwork();
            Float recordedImpact = kineticNetwork.members.get(this);
            float configuredImpact = (float) BlockStressValues.getImpact(getStressConfigKey());
            if (recordedImpact != null && Float.compare(recordedImpact, configuredImpact) != 0) {
                kineticNetwork.updateStressFor(this, calculateStressApplied());
            }
        }
        // Server config values are compared with the last ones sent, and a change triggers a sync
        // so clients update their thresholds and durations.
        float duration = CRConfig.baseProcessingTicks();
        float minimum = CRConfig.minimumSpeed();
        int batch = getCurrentBatchSize();
        boolean configChanged = syncedDuration != duration || syncedMinimumSpeed != minimum || syncedBatchSize != batch;
        syncedDuration = duration;
        syncedMinimumSpeed = minimum;
        syncedBatchSize = batch;
        if (configChanged) sendData();
        // Dropped items are scanned only every fourth game tick.
        if (level.getGameTime() % 4 == 0) collectDroppedItems();
        collectLowerBeltInput();
        exportOutput();
        // Called for its side effect: it drops a plan that no longer matches the current recipes.
        getCandidates();
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        if (input.isEmpty()) {
            resetCycle();
            setActive(false);
            return;
        }
        // Pauses without resetting when too slow, when the output is blocked and no chute budget
        // applies, or when queued outputs remain.
        if (!isSpeedRequirementMet() || !(inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()
                || exactChuteAccumulationBudget(input) != 0) || !pendingOutputs.isEmpty()) {
            setActive(false);
            return;
        }
        // A plan that costs more than the input now holds, for example after items were taken out,
        // cannot complete and is discarded.
        if (!plan.isEmpty() && plan.stream().mapToInt(SmeltingReversalLookup.Reversal::inputCount).sum() > input.getCount()) {
            resetCycle();
        }
        if (plan.isEmpty()) startCycle();
        // No affordable candidate exists, so the machine idles with no progress.
        if (plan.isEmpty()) {
            resetCycle();
            setActive(false);
            return;
        }
        setActive(true);
        processingProgress += 1F;
        setChanged();
        // On completion the plan is copied before resetCycle clears it, the summed input is
        // extracted, results passing the filter are queued, and filtered results are voided with
        // smoke particles.
        if (processingProgress >= syncedDuration) {
            List<SmeltingReversalLookup.Reversal> completed = List.copyOf(plan);
            resetCycle();
            int consumed = completed.stream().mapToInt(SmeltingReversalLookup.Reversal::inputCount).sum();
            inventory.extractItem(INPUT_SLOT, consumed, false);
            for (SmeltingReversalLookup.Reversal result : completed) {
                if (filtering.test(result.raw())) queueOutput(result.raw().copy());
                else if (level instanceof ServerLevel server) {
                    server.sendParticles(ParticleTypes.SMOKE,
                        worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5,
                        4, 0.15, 0.1, 0.15, 0.01);
                }
            }
            exportOutput();
            setActive(false);
        }
        // Sent on every active tick so clients can render the current progress.
        sendData();
    }

    /**
     * Pulls items from a running belt that passes either under the input-side neighbour or under
     * the machine and moves toward the input side's opposite.
     */
    private void collectLowerBeltInput() {
        for (BlockPos beltPos : List.of(worldPosition.relative(getInputFace()).below(), worldPosition.below())) {
            if (!(level.getBlockEntity(beltPos) instanceof BeltBlockEntity belt) || belt.getSpeed() == 0F
                    || belt.getMovementFacing() != getInputFace().getOpposite()) continue;
            TransportedItemStackHandlerBehaviour handler = belt.getBehaviour(TransportedItemStackHandlerBehaviour.TYPE);
            if (handler == null) continue;
            // Items are handled once they reach the 0.55 point of the belt segment, and only items
            // with candidates are touched.
            handler.handleCenteredProcessingOnAllItems(0.55F, transported -> {
                if (intakeCandidates(transported.stack).isEmpty()) return TransportedItemStackHandlerBehaviour.TransportedResult.doNothing();
                ItemStack remainder = inventory.insertItem(INPUT_SLOT, transported.stack.copy(), false);
                if (remainder.isEmpty()) return TransportedItemStackHandlerBehaviour.TransportedResult.removeItem();
                // An item that cannot be fully taken is locked on the belt so it waits at the
                // intake instead of travelling past it.
                if (!transported.locked) {
                    transported.locked = true;
                    BeltBlockEntity controller = belt.getControllerBE();
                    if (controller != null) controller.notifyUpdate();
                }
                transported.lockedExternally = true;
                // Nothing accepted leaves the item unchanged but locked; a partial fit replaces it
                // with the remainder, still locked.
                if (remainder.getCount() == transported.stack.getCount()) return TransportedItemStackHandlerBehaviour.TransportedResult.doNothing();
                TransportedItemStack held = transported.copy();
                held.stack = remainder;
                held.locked = true;
                held.lockedExternally = true;
                return TransportedItemStackHandlerBehaviour.TransportedResult.convertTo(held);
            });
        }
    }

    // How many more results may be added to the output slot before it matches the exact count
    // requested by an unpowered smart chute below; 0 when no such chute setup applies.
    private int exactChuteAccumulationBudget(ItemStack input) {
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        // Needs results in the output slot, nothing queued, and an unpowered smart chute below
        // that holds nothing and whose item motion is below zero.
        if (level == null || output.isEmpty() || !pendingOutputs.isEmpty() || !(level.getBlockEntity(worldPosition.below()) instanceof SmartChuteBlockEntity chute)
                || !chute.getItem().isEmpty() || chute.getItemMotion() >= 0 || chute.getBlockState().getValue(SmartChuteBlock.POWERED)) return 0;
        FilteringBehaviour chuteFilter = chute.getBehaviour(FilteringBehaviour.TYPE);
        // The chute's filter must show an exact count, neither any amount nor up-to, and must
        // accept the item in the output slot.
        if (chuteFilter == null || !chuteFilter.isCountVisible() || chuteFilter.anyAmount() || chuteFilter.upTo
                || !chuteFilter.test(output)) return 0;
        int limit = Math.min(64, output.getMaxStackSize());
        if (chuteFilter.getAmount() > limit) return 0;
        // For example a chute asking for 16 with 10 in the output slot leaves a budget of 6.
        int budget = chuteFilter.getAmount() - output.getCount();
        if (budget <= 0) return 0;
        // Each possible result of the current input must stack with the output and pass this
        // machine's filter, otherwise a cycle could land a different item in front of the chute.
        if (!input.isEmpty()) {
            List<SmeltingReversalLookup.Reversal> possible = intakeCandidates(input);
            if (possible.isEmpty()) return 0;
            if (possible.stream().anyMatch(result -> !ItemStack.isSameItemSameComponents(result.raw(), output)
                    || !filtering.test(result.raw()))) return 0;
        }
        return budget;
    }

    /**
     * Merges into the output slot up to the smaller of 64 and the item's stack size, then into
     * matching queued stacks, then appends the rest; with 60 held and 8 arriving, 4 go into the
     * slot and 4 are queued.
     */
    private void queueOutput(ItemStack stack) {
        ItemStack output = inventory.getStackInSlot(OUTPUT_SLOT);
        if (ItemStack.isSameItemSameComponents(output, stack)) {
            int merged = Math.min(stack.getCount(), Math.min(64, output.getMaxStackSize()) - output.getCount());
            if (merged > 0) {
                inventory.setStackInSlot(OUTPUT_SLOT, output.copyWithCount(output.getCount() + merged));
                stack.shrink(merged);
                if (stack.isEmpty()) return;
            }
        }
        for (ItemStack pending : pendingOutputs) {
            if (ItemStack.isSameItemSameComponents(pending, stack) && pending.getCount() < pending.getMaxStackSize()) {
                int merged = Math.min(stack.getCount(), pending.getMaxStackSize() - pending.getCount());
                pending.grow(merged);
                stack.shrink(merged);
                if (stack.isEmpty()) return;
            }
        }
        pendingOutputs.add(stack);
    }

    /**
     * Runs only on the server and loops while each output stack is fully handed off, refilling the
     * slot from the queue between rounds.
     */
    private void exportOutput() {
        if (!(level instanceof ServerLevel)) return;
        while (true) {
            if (inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()) {
                if (pendingOutputs.isEmpty()) return;
                inventory.setStackInSlot(OUTPUT_SLOT, pendingOutputs.removeFirst());
            }
            ItemStack stack = inventory.getStackInSlot(OUTPUT_SLOT);
            // With a chute directly below, nothing is pushed sideways; the output slot stays for
            // the DOWN-side handler.
            if (level.getBlockEntity(worldPosition.below()) instanceof ChuteBlockEntity) return;
            Direction output = getInputFace().getOpposite();
            // A belt funnel is tried first; a null result means no funnel took part, and the other
            // targets are tried in turn.
            ItemStack remainder = beltInput.tryExportingToBeltFunnel(stack.copy(), output.getOpposite(), false);
            if (remainder == null) {
                BlockPos targetPos = worldPosition.relative(output);
                DirectBeltInputBehaviour target = BlockEntityBehaviour.get(level, targetPos, DirectBeltInputBehaviour.TYPE);
                if (target != null) {
                    remainder = target.canInsertFromSide(output) ? target.handleInsertion(stack.copy(), output, false) : stack;
                } else {
                    IItemHandler targetInventory = level.getCapability(Capabilities.ItemHandler.BLOCK, targetPos, output.getOpposite());
                    if (targetInventory != null) {
                        remainder = ItemHandlerHelper.insertItemStacked(targetInventory, stack.copy(), false);
                    } else if (!level.getBlockState(targetPos).getCollisionShape(level, targetPos).isEmpty()) {
                        remainder = stack;
                    } else if (level.getBlockEntity(targetPos.below()) instanceof BeltBlockEntity lowerBelt) {
                        DirectBeltInputBehaviour lowerInput = lowerBelt.getBehaviour(DirectBeltInputBehaviour.TYPE);
                        remainder = lowerInput != null && lowerBelt.getMovementFacing() == output
                            && lowerInput.canInsertFromSide(Direction.DOWN)
                            ? lowerInput.handleInsertion(stack.copy(), Direction.DOWN, false) : stack;
                    } else {
                        remainder = dropOutput(stack.copy()) ? ItemStack.EMPTY : stack;
                    }
                }
            }
            // No change means the target is full, so the loop stops; a fully delivered stack
            // continues with the next queued output.
            if (ItemStack.matches(stack, remainder)) return;
            inventory.setStackInSlot(OUTPUT_SLOT, remainder);
            if (remainder.isEmpty()) continue;
            return;
        }
    }

    /**
     * Spawns the item 0.7 blocks out from the centre on the output side with a small push outward
     * and upward; returns whether the world accepted the entity.
     */
    private boolean dropOutput(ItemStack stack) {
        Direction output = getInputFace().getOpposite();
        ItemEntity entity = new ItemEntity(level,
            worldPosition.getX() + 0.5 + output.getStepX() * 0.7,
            worldPosition.getY() + 0.45,
            worldPosition.getZ() + 0.5 + output.getStepZ() * 0.7, stack);
        entity.setDeltaMovement(output.getStepX() * 0.12, 0.1, output.getStepZ() * 0.12);
        entity.setDefaultPickUpDelay();
        return level.addFreshEntity(entity);
    }

    /**
     * Takes what the intake rules allow from an item entity, discarding it when fully taken and
     * shrinking its stack when partly taken.
     */
    public void insertDroppedItem(ItemEntity entity) {
        if (level == null || level.isClientSide || !entity.isAlive()) return;
        ItemStack original = entity.getItem();
        if (!isSpeedRequirementMet() || intakeCandidates(original).isEmpty()) return;
        ItemStack remainder = inventory.insertItem(INPUT_SLOT, original.copy(), false);
        if (remainder.isEmpty()) entity.discard();
        else if (remainder.getCount() != original.getCount()) entity.setItem(remainder);
    }

    private void collectDroppedItems() {
        // The machine's own cell raised by 0.75 blocks and trimmed 0.05 on the X and Z sides, so
        // it covers items resting on the top surface.
        AABB intake = new AABB(worldPosition).move(0D, 0.75, 0D).deflate(0.05, 0D, 0.05);
        for (ItemEntity entity : level.getEntitiesOfClass(ItemEntity.class, intake)) {
            insertDroppedItem(entity);
        }
    }

    /**
     * Includes queued outputs so that breaking the block loses nothing.
     */
    public List<ItemStack> getContentsForDrops() {
        List<ItemStack> contents = new ArrayList<>();
        for (int slot = 0; slot < inventory.getSlots(); slot++) {
            if (!inventory.getStackInSlot(slot).isEmpty()) contents.add(inventory.getStackInSlot(slot).copy());
        }
        pendingOutputs.forEach(stack -> contents.add(stack.copy()));
        return contents;
    }

    /**
     * Same contents as getContentsForDrops, then empties both slots, the queue and the cycle.
     */
    public List<ItemStack> takeContents() {
        List<ItemStack> contents = getContentsForDrops();
        pendingOutputs.clear();
        inventory.setStackInSlot(INPUT_SLOT, ItemStack.EMPTY);
        inventory.setStackInSlot(OUTPUT_SLOT, ItemStack.EMPTY);
        resetCycle();
        return contents;
    }

    @Override public int getMinValue() { return 0; }
    @Override public int getMaxValue() { return 128; }
    @Override public int getCurrentValue() {
        // Counts both slots plus queued outputs.
        return getContentsForDrops().stream().mapToInt(ItemStack::getCount).sum();
    }
    @Override public MutableComponent format(int value) {
        return Component.translatable("createraw.display.rawer_items", value);
    }

    /**
     * Writes the block state only when the ACTIVE value actually changes, avoiding a block update
     * every tick.
     */
    private void setActive(boolean active) {
        BlockState state = getBlockState();
        if (state.getValue(RawerBlock.ACTIVE) != active) {
            level.setBlock(worldPosition, state.setValue(RawerBlock.ACTIVE, active), Block.UPDATE_ALL);
        }
    }

    public int getCurrentBatchSize() {
        // Server and ponder scenes compute the size from speed and config: |speed| divided by the
        // minimum speed, at least 1 and at most the max batch; 256 RPM over a 128 minimum gives 2.
        // Clients use the synced value.
        if (isVirtual() || level == null || !level.isClientSide) {
            return Math.min(CRConfig.maxBatchSize(level),
                Math.max(1, (int) (Math.abs(getSpeed()) / CRConfig.minimumSpeed(level))));
        }
        return Math.max(1, syncedBatchSize);
    }

    /**
     * Shows the first planned result, or when nothing is planned the first affordable candidate
     * after filtering.
     */
    public Optional<ItemStack> getRawResultPreview() {
        getCandidates();
        if (!plan.isEmpty()) return Optional.of(plan.getFirst().raw().copy());
        ItemStack input = inventory.getStackInSlot(INPUT_SLOT);
        return availableCandidates(input.getCount()).stream()
            .findFirst()
            .map(reversal -> reversal.raw().copy());
    }

    /**
     * Indices outside the plan fall back to the general preview.
     */
    public Optional<ItemStack> getRawResultPreview(int index) {
        if (index >= 0 && index < plan.size()) return Optional.of(plan.get(index).raw().copy());
        return getRawResultPreview();
    }

    public int getPlannedBatchSize() {
        return plan.isEmpty() ? getCurrentBatchSize() : plan.size();
    }

    public boolean isCurrentResultFiltered() {
        return getRawResultPreview().map(result -> !filtering.test(result)).orElse(false);
    }

    public float getProcessingProgress() { return processingProgress; }

    /**
     * Only in virtual scenes: the plan becomes the first candidate whose result matches the
     * requested item, or stays empty.
     */
    public void setPonderResult(ItemStack result) {
        if (!isVirtual()) return;
        plan.clear();
        getCandidates().stream()
            .filter(candidate -> ItemStack.isSameItemSameComponents(candidate.raw(), result))
            .findFirst()
            .ifPresent(plan::add);
    }

    public void setPonderProgress(float progress) {
        if (isVirtual()) {
            // Clamped to the range from 0 to the processing duration.
            processingProgress = Math.max(0F, Math.min(getProcessingDuration(), progress));
        }
    }
    public float getRenderedProgress(float partialTicks) {
        // Interpolates between ticks only while a cycle is actually running, so a paused machine
        // does not creep forward visually.
        boolean moving = isSpeedRequirementMet() && processingProgress > 0F
            && !inventory.getStackInSlot(INPUT_SLOT).isEmpty();
        return Math.min(getProcessingDuration(), processingProgress + (moving ? partialTicks : 0F));
    }

    public float getProcessingDuration() {
        // Server and virtual instances read config directly, while clients rely on the synced
        // duration.
        return isVirtual() || level == null || !level.isClientSide
            ? CRConfig.baseProcessingTicks(level)
            : syncedDuration;
    }
    public boolean isSpeedRequirementMet() {
        return Math.abs(getSpeed()) >= (isVirtual() || level == null || !level.isClientSide
            ? CRConfig.minimumSpeed(level)
            : syncedMinimumSpeed);
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        tag.put("Inventory", inventory.serializeNBT(registries));
        tag.putFloat("Progress", processingProgress);
        // Stored from the current input face rather than the field, so a reversal taken from the
        // live speed is saved too.
        tag.putBoolean("FlowReversed", getInputFace() != getBlockState().getValue(RawerBlock.FACING));
        ListTag planned = new ListTag();
        for (SmeltingReversalLookup.Reversal reversal : plan) {
            CompoundTag entry = new CompoundTag();
            entry.putString("Recipe", reversal.recipeId().toString());
            // Each plan entry keeps recipe id, raw result and input cost, enough to rebuild the
            // Reversal in read.
            entry.put("Raw", reversal.raw().saveOptional(registries));
            entry.putInt("InputCount", reversal.inputCount());
            planned.add(entry);
        }
        tag.put("Plan", planned);
        ListTag outputs = new ListTag();
        pendingOutputs.forEach(stack -> outputs.add(stack.saveOptional(registries)));
        tag.put("PendingOutputs", outputs);
        // Config values ride along for clients, which read them into the synced fields.
        tag.putFloat("Duration", CRConfig.baseProcessingTicks());
        tag.putFloat("MinimumSpeed", CRConfig.minimumSpeed());
        tag.putInt("BatchSize", getCurrentBatchSize());
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        // Input face and input item are captured before the tag overwrites them, for the checks
        // after loading.
        Direction previousInputFace = getInputFace();
        ItemStack previousInput = inventory.getStackInSlot(INPUT_SLOT).copyWithCount(1);
        loading = true;
        try {
            super.read(tag, registries, clientPacket);
            // When the tag has no FlowReversed key, the direction is derived from the loaded
            // theoretical speed, and counts as not reversed at zero.
            flowReversed = tag.contains("FlowReversed")
                ? tag.getBoolean("FlowReversed")
                : getTheoreticalSpeed() != 0F
                    && inputForSpeed(getTheoreticalSpeed()) != getBlockState().getValue(RawerBlock.FACING);
            if (tag.contains("Inventory")) inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
            observedInput = inventory.getStackInSlot(INPUT_SLOT).copyWithCount(1);
            processingProgress = Math.max(0F, tag.getFloat("Progress"));
            // The item path animation restarts only when no cycle was in progress or the input
            // item changed, so sync packets do not make it jump.
            if (processingProgress == 0F || !ItemStack.isSameItemSameComponents(previousInput, inventory.getStackInSlot(INPUT_SLOT))) {
                itemPath.reset();
            }
            plan.clear();
            for (Tag value : tag.getList("Plan", Tag.TAG_COMPOUND)) {
                CompoundTag entry = (CompoundTag) value;
                ItemStack raw = ItemStack.parseOptional(registries, entry.getCompound("Raw"));
                ResourceLocation recipe = ResourceLocation.tryParse(entry.getString("Recipe"));
                int cost = entry.getInt("InputCount");
                // Entries with an empty result, an unparsable recipe id or a non-positive cost are
                // skipped.
                if (!raw.isEmpty() && recipe != null && cost > 0) {
                    plan.add(new SmeltingReversalLookup.Reversal(recipe, raw.copyWithCount(1), cost));
                }
            }
            pendingOutputs.clear();
            for (Tag value : tag.getList("PendingOutputs", Tag.TAG_COMPOUND)) {
                ItemStack output = ItemStack.parseOptional(registries, (CompoundTag) value);
                if (!output.isEmpty()) pendingOutputs.add(output);
            }
            // Clamped to at least 1 so a missing tag cannot give a zero duration, a zero speed
            // threshold or a zero batch.
            syncedDuration = Math.max(1F, tag.getFloat("Duration"));
            syncedMinimumSpeed = Math.max(1F, tag.getFloat("MinimumSpeed"));
            syncedBatchSize = Math.max(1, tag.getInt("BatchSize"));
        } finally {
            loading = false;
        }
        // Capabilities depend on the input face, so they are rebuilt when loading moved it.
        if (level != null && previousInputFace != getInputFace()) invalidateCapabilities();
    }

    @Override
    public void setBlockState(BlockState state) {
        Direction previous = getBlockState().getValue(RawerBlock.FACING);
        super.setBlockState(state);
        if (previous != state.getValue(RawerBlock.FACING)) invalidateCapabilities();
    }

    private void tooltip(List<Component> lines, String key, ChatFormatting color, Object... args) {
        // Adds an indented goggle line from the translation key under the createraw.gui.goggles
        // prefix.
        lines.add(Component.literal("    ")
            .append(Component.translatable("createraw.gui.goggles." + key, args).withStyle(color)));
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> lines, boolean sneaking) {
        boolean added = super.addToGoggleTooltip(lines, sneaking);
        // An empty machine adds nothing beyond the kinetic lines.
        if (inventory.getStackInSlot(INPUT_SLOT).isEmpty()
                && inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()) return added;
        tooltip(lines, "rawer_stats", ChatFormatting.GOLD);
        Optional<ItemStack> preview = getRawResultPreview();
        // Output with no input is reported as blocked output.
        if (inventory.getStackInSlot(INPUT_SLOT).isEmpty()) {
            tooltip(lines, "rawer_output_blocked", ChatFormatting.RED);
        } else if (preview.isEmpty()) {
            tooltip(lines, "rawer_no_recipe", ChatFormatting.RED);
        } else {
            tooltip(lines, "rawer_produces", ChatFormatting.GRAY, preview.get().getHoverName());
            // Status is chosen in order: filtered result, too slow, occupied output, then progress
            // as a whole percentage of the duration.
            if (isCurrentResultFiltered()) tooltip(lines, "rawer_filtered_out", ChatFormatting.RED);
            else if (!isSpeedRequirementMet()) tooltip(lines, "rawer_paused", ChatFormatting.RED);
            else if (!inventory.getStackInSlot(OUTPUT_SLOT).isEmpty()) tooltip(lines, "rawer_output_blocked", ChatFormatting.RED);
            else tooltip(lines, "rawer_progress", ChatFormatting.GRAY,
                (int) ((processingProgress / getProcessingDuration()) * 100F));
        }
        return true;
    }
}
