// Stand-in for FML: the side this game runs as, CLIENT unless -Dfml.dist=DEDICATED_SERVER.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.valueOf(System.getProperty("fml.dist", "CLIENT"));
}
