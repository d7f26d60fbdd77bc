package com.adyen.threeds2.internal.api.json;

import com.adyen.threeds2.internal.api.Headers;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request headers for the bodies of the challenge message exchange: JWE-encrypted (JOSE) and plain
 * JSON.
 */
public final class Json {

    private Json() {
    }

    /**
     * @return the headers for a JWE-encrypted body
     */
    public static Map<String, List<String>> getJoseHeaders() {
        return contentTypeHeaders(Headers.ContentType.APPLICATION_JOSE);
    }

    /**
     * @return the headers for a plain JSON body
     */
    public static Map<String, List<String>> getJsonHeaders() {
        return contentTypeHeaders(Headers.ContentType.APPLICATION_JSON);
    }

    private static Map<String, List<String>> contentTypeHeaders(Headers.ContentType contentType) {
        // For example, the JSON header value becomes the content type followed by ";
        // charset=UTF-8".
        String value = contentType.getValue() + "; charset=" + StandardCharsets.UTF_8.name();
        // Both the map and its list are immutable, so callers that add headers must copy them
        // first.
        return Collections.singletonMap(Headers.CONTENT_TYPE, Collections.singletonList(value));
    }
}
