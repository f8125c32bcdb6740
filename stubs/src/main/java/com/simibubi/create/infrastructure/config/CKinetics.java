// Stand-in for Create: Create's kinetics config, with Create's default stress tiers.
package com.simibubi.create.infrastructure.config;

import net.createmod.catnip.config.ConfigBase;

public class CKinetics extends ConfigBase {
    public final ConfigFloat mediumStressImpact = new ConfigFloat(4);
    public final ConfigFloat highStressImpact = new ConfigFloat(8);
}
