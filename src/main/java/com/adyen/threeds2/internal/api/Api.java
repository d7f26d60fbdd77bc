package com.adyen.threeds2.internal.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * <p>A base class for APIs that implements the most common REST-ish client functionality, roughly
 * being:
 * <ul>
 *     <li>Build and send <code>HTTP</code> requests.
 *     <li>Read the status, headers and raw body of the response.
 * </ul>
 */
public abstract class Api {

    private final ConnectionFactory connectionFactory = new DefaultConnectionFactory();

    /**
     * These constants are never read here; the timeouts actually applied come from
     * getConnectTimeout and getReadTimeout.
     */
    static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(60);
    static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(60);

    /**
     * Sends requests to the server based on the assigned request method and request body
     */
    protected Response execute(Request request) throws IOException {
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = createConnection(request);
            urlConnection.connect();
            // The body is written only for methods that report doOutput, matching setDoOutput in
            // createConnection; writing to a connection without doOutput set fails.
            if (request.getMethod().isDoOutput()) {
                OutputStream out = urlConnection.getOutputStream();
                out.write(request.getBody());
                out.flush();
                out.close();
            }
            return readResponse(urlConnection);
        } finally {
            if (urlConnection != null) {
                // Closing the streams alone would let the connection be reused; disconnect runs on
                // every path, including when a write or read throws, so each request releases its
                // connection.
                urlConnection.disconnect();
            }
        }
    }

    private HttpURLConnection createConnection(Request request) throws IOException {
        HttpURLConnection conn = connectionFactory.open(request.getUrl());
        conn.setRequestMethod(request.getMethod().getValue());
        conn.setConnectTimeout(getConnectTimeout());
        conn.setReadTimeout(getReadTimeout());
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(request.getMethod().isDoOutput());
        Map<String, List<String>> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, List<String>> headerEntry : headers.entrySet()) {
                String key = headerEntry.getKey();
                // A header with several values is sent once per value, because addRequestProperty
                // adds to the header instead of replacing it.
                for (String value : headerEntry.getValue()) {
                    conn.addRequestProperty(key, value);
                }
            }
        }
        return conn;
    }

    private static Response readResponse(HttpURLConnection urlConnection) throws IOException {
        Response.Builder builder = new Response.Builder()
                .code(urlConnection.getResponseCode())
                .headers(urlConnection.getHeaderFields())
                .message(urlConnection.getResponseMessage());
        // Error responses carry their body in the error stream
        InputStream in = urlConnection.getErrorStream();
        // With no error stream, a successful response is read from the input stream.
        if (in == null) {
            in = urlConnection.getInputStream();
        }
        builder.body(readBytes(in));
        return builder.build();
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        // A null stream gives a null body, not an empty array.
        if(in == null) return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Example: a 2500-byte body is read as chunks of 1024, 1024 and 452.
        byte[] buf = new byte[1024];
        int bytesRead = in.read(buf);
        // Reading stops at end of stream (-1); a zero-length read also ends the loop.
        while (bytesRead > 0) {
            baos.write(buf, 0, bytesRead);
            bytesRead = in.read(buf);
        }
        in.close();
        return baos.toByteArray();
    }

    /** @return the connect timeout, in milliseconds */
    protected abstract int getConnectTimeout();

    /** @return the read timeout, in milliseconds */
    protected abstract int getReadTimeout();
}
