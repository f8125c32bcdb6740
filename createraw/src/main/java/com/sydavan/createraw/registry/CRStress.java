/*
 * Registers the Rawer's stress impact with Create, read from the config through a supplier.
 */
package com.sydavan.createraw.registry;

import com.simibubi.create.api.stress.BlockStressValues;

public class CRStress {
    public static void register() {
        BlockStressValues.IMPACTS.register(CRBlocks.RAWER.get(), CRConfig::stressImpactPerRpm);
    }
}
