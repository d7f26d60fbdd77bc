package com.adyen.threeds2.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The EMV 3-D Secure protocol versions (message versions) this library supports.
 */
public enum Protocol {
    /**
     * Declaration order is the order all() returns, oldest first; add newer versions at the end.
     */
    VERSION_2_1_0("2.1.0"),
    VERSION_2_2_0("2.2.0");

    private final String version;

    Protocol(String version) {
        this.version = version;
    }

    /**
     * @return the supported message versions, oldest first
     */
    public static List<String> all() {
        // A fresh mutable list each call, so callers may change it freely.
        List<String> versions = new ArrayList<>();
        for (Protocol protocol : values()) {
            versions.add(protocol.version);
        }
        return versions;
    }
}
