// Stand-in for Create: Create's server config.
package com.simibubi.create.infrastructure.config;

import net.createmod.catnip.config.ConfigBase;

public class CServer extends ConfigBase {
    public final CKinetics kinetics = new CKinetics();
}
