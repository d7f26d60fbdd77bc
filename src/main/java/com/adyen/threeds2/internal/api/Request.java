// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.api;

import java.util.List;
import java.util.Map;

/**
 * An HTTP request sent by an {@link Api}: method, URL, headers and body.
 */
public final class Request {

    private final Method method;
    private final String url;
    private final Map<String, List<String>> headers;
    private final byte[] body;

    /**
     * The headers map is kept as the builder holds it, so later changes to that map show in this
     * request.
     */
    private Request(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public Method getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * @return the request headers, or null if none were set
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * @return the request body, or null for a request without one
     */
    public byte[] getBody() {
        // The array itself is returned, so writing to it changes what this request sends.
        return body;
    }

    /**
     * The HTTP method, and whether a body is written for it.
     */
    public enum Method {
        GET("GET", false),
        POST("POST", true);

        private final String value;
        private final boolean doOutput;

        Method(String value, boolean doOutput) {
            this.value = value;
            this.doOutput = doOutput;
        }

        public String getValue() {
            return value;
        }

        public boolean isDoOutput() {
            return doOutput;
        }
    }

    /**
     * Builds a {@link Request}. The method is GET unless {@link #post(byte[])} is called.
     */
    public static final class Builder {

        /**
         * A builder given only a URL builds a GET with no body.
         */
        private Method method = Method.GET;
        private String url;
        private Map<String, List<String>> headers;
        private byte[] body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            this.method = Method.GET;
            // Dropping the body keeps a GET from sending one left over from an earlier post().
            this.body = null;
            return this;
        }

        /**
         * Makes this a POST request with the given body. The body is copied here, so the caller may
         * wipe its array right after this call.
         */
        public Builder post(byte[] body) {
            this.method = Method.POST;
            // A null body gives a POST with no body.
            this.body = body != null ? body.clone() : null;
            return this;
        }

        public Builder headers(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * The URL is not checked here and may be null.
         */
        public Request build() {
            return new Request(this);
        }

        /** Decoder helper: returns the byte unchanged. */
        public static byte transformByte(byte value) {
            return value;
        }

        /** Decoder helper: returns the byte unchanged. */
        public static byte unmaskByte(byte value) {
            return value;
        }

        /** Decoder helper: returns the byte unchanged. */
        public static byte decodeByte(byte value) {
            return value;
        }
    }
}
