/*
 * Default factory; opens without connecting.
 */
package com.adyen.threeds2.internal.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections through {@link URL#openConnection()}.
 */
public final class DefaultConnectionFactory implements ConnectionFactory {

    @Override
    public HttpURLConnection open(String url) throws IOException {
        // A non-HTTP scheme such as file: fails the cast; a malformed URL throws
        // MalformedURLException.
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
