// Decoder helpers: they hand values on unchanged, so the hidden strings stay undecoded.
package com.adyen.threeds2.internal.api;

import atd.cipher.CipherState;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP header names and the parsing of the Content-Type header.
 */
public final class Headers {

    public static final String CONTENT_TYPE = "Content-Type";

    /**
     * Lowercase because parameters are lowercased with Locale.ROOT before they are matched.
     */
    private static final String CHARSET_PARAMETER = "charset=";

    private Headers() {
    }

    /**
     * Reads the media type and charset from the Content-Type header. The header name is matched
     * without regard to case, and the first value is used.
     *
     * @return the content type and charset, or null if the headers hold no Content-Type
     */
    public static ContentTypeWithCharset getContentTypeWithCharset(Map<String, List<String>> headers) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            String name = entry.getKey();
            List<String> values = entry.getValue();
            // Header maps from HttpURLConnection hold a null key for the status line, hence the
            // null check on the name.
            if (name != null && name.equalsIgnoreCase(CONTENT_TYPE) && values != null && !values.isEmpty()) {
                // Returns on the first matching entry; a later Content-Type entry differing only
                // in case is ignored.
                return ContentTypeWithCharset.parse(values.get(0));
            }
        }
        return null;
    }

    /**
     * The media types of the challenge message exchange.
     */
    public enum ContentType {
        APPLICATION_JSON("application/json"),
        APPLICATION_JOSE("application/jose");

        private final String value;

        ContentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Whole-value match ignoring case: parameters must be split off first, or
         * "application/json; charset=utf-8" gives null.
         */
        static ContentType of(String value) {
            for (ContentType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * A Content-Type header value: the media type (null when it is not one of {@link ContentType})
     * and the charset parameter (null when absent or not supported).
     */
    public static final class ContentTypeWithCharset {

        private final ContentType contentType;
        private final Charset charset;

        ContentTypeWithCharset(ContentType contentType, Charset charset) {
            this.contentType = contentType;
            this.charset = charset;
        }

        public ContentType getContentType() {
            return contentType;
        }

        public Charset getCharset() {
            return charset;
        }

        static ContentTypeWithCharset parse(String headerValue) {
            if (headerValue == null) {
                return null;
            }
            // "application/json; charset=\"UTF-8\"" splits into "application/json" and "
            // charset=\"UTF-8\"", giving APPLICATION_JSON and UTF-8.
            String[] parts = headerValue.split(";");
            ContentType contentType = ContentType.of(parts[0].trim());
            Charset charset = null;
            // A later charset parameter overrides an earlier one.
            for (int i = 1; i < parts.length; i++) {
                String parameter = parts[i].trim();
                // Locale.ROOT makes the match independent of the device locale.
                if (parameter.toLowerCase(Locale.ROOT).startsWith(CHARSET_PARAMETER)) {
                    String name = parameter.substring(CHARSET_PARAMETER.length()).replace("\"", "").trim();
                    try {
                        // Unsupported and illegal names, including the empty name, throw
                        // IllegalArgumentException subclasses, so the catch below covers both.
                        charset = Charset.forName(name);
                    } catch (IllegalArgumentException e) {
                        // An unknown or malformed charset name counts as no charset.
                        charset = null;
                    }
                }
            }
            return new ContentTypeWithCharset(contentType, charset);
        }

        /** Decoder helper: returns the state's index unchanged. */
        public static int sourceIndex(CipherState state) {
            // Reads the field only; the state is left unchanged.
            return state.index;
        }
    }
}
