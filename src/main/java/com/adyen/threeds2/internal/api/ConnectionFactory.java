package com.adyen.threeds2.internal.api;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Opens the HTTP connection that an {@link Api} sends a request over.
 */
public interface ConnectionFactory {

    /**
     * Opens a connection to the given URL. The connection is not yet connected.
     */
    HttpURLConnection open(String url) throws IOException;
}
