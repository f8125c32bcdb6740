// Stand-in for Create: a rotating block entity with a speed and a stress impact on its network.
package com.simibubi.create.content.kinetics.base;

import java.util.List;

import com.simibubi.create.api.stress.BlockStressValues;
import com.simibubi.create.content.kinetics.KineticNetwork;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.utility.CreateLang;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity {
    protected float lastStressApplied;
    private float speed;
    private KineticNetwork network;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public void setSpeed(float speed) {
        float previous = this.speed;
        this.speed = speed;
        if (previous != speed)
            onSpeedChanged(previous);
    }

    public void onSpeedChanged(float previousSpeed) {
    }

    /**
     * Never zero for overstress here, unlike Create, where an overstressed block's getSpeed
     * returns zero.
     */
    public float getSpeed() {
        return speed;
    }

    public float getTheoreticalSpeed() {
        return speed;
    }

    public boolean hasNetwork() {
        return network != null;
    }

    public KineticNetwork getOrCreateNetwork() {
        if (network == null)
            new KineticNetwork().add(this);
        return network;
    }

    public void setNetwork(KineticNetwork network) {
        this.network = network;
    }

    public float calculateStressApplied() {
        lastStressApplied = (float) BlockStressValues.getImpact(getStressConfigKey());
        return lastStressApplied;
    }

    protected Block getStressConfigKey() {
        return getBlockState().getBlock();
    }

    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        float impact = calculateStressApplied();
        if (!IRotate.StressImpact.isEnabled() || impact == 0)
            return false;
        CreateLang.translate("gui.goggles.kinetic_stats").forGoggles(tooltip, 0);
        CreateLang.translate("tooltip.stressImpact").style(ChatFormatting.GRAY).forGoggles(tooltip, 0);
        CreateLang.number(impact * Math.abs(getTheoreticalSpeed())).translate("generic.unit.stress")
            .style(ChatFormatting.AQUA).text(" ").add(CreateLang.translate("gui.goggles.at_current_speed")
            .style(ChatFormatting.DARK_GRAY)).forGoggles(tooltip, 1);
        return true;
    }

    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        // Only the speed is saved; Create also saves the network, source and stress fields.
        tag.putFloat("Speed", speed);
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        speed = tag.getFloat("Speed");
    }
}
