// Stand-in for Create: Create's config groups.
package com.simibubi.create.infrastructure.config;

public class AllConfigs {
    private static final CServer SERVER = new CServer();

    public static CServer server() {
        return SERVER;
    }
}
