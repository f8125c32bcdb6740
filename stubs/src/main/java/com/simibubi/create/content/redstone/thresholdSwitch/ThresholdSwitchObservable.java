// Stand-in for Create: a block entity a Threshold Switch can read.
package com.simibubi.create.content.redstone.thresholdSwitch;

import net.minecraft.network.chat.MutableComponent;

public interface ThresholdSwitchObservable {
    int getMinValue();

    int getMaxValue();

    int getCurrentValue();

    MutableComponent format(int value);
}
