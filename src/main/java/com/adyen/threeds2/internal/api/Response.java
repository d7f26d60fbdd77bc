package com.adyen.threeds2.internal.api;

import java.util.List;
import java.util.Map;

/**
 * An HTTP response read by an {@link Api}: status code, headers, status message and raw body.
 */
public final class Response {

    private final int code;
    private final Map<String, List<String>> headers;
    private final String message;
    private final byte[] body;

    /**
     * The headers and the body array are stored by reference, without copies.
     */
    private Response(Builder builder) {
        this.code = builder.code;
        this.headers = builder.headers;
        this.message = builder.message;
        this.body = builder.body;
    }

    /**
     * @return the response headers as the connection reported them (the status line has a null key)
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * @return the raw body, or null if the connection had no stream to read
     */
    public byte[] getBody() {
        return body;
    }

    /**
     * Builds a {@link Response}.
     */
    public static final class Builder {

        /**
         * Stays 0 when code() is never called.
         */
        private int code;
        private Map<String, List<String>> headers;
        private String message;
        private byte[] body;

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder body(byte[] body) {
            // Not copied, so the caller must not reuse the array after handing it over.
            this.body = body;
            return this;
        }

        public Response build() {
            return new Response(this);
        }
    }
}
