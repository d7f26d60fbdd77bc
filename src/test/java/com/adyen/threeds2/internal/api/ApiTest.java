/*
 * Sends a POST through the library's request builder to a local HttpServer, then checks the
 * method, header and body that arrive and the response that is parsed. The server handler runs on
 * the server's threads, so it stores what it receives in a concurrent map and replies with a small
 * JSON body. Zeroing the body array right after post() makes the received-body check pass only if
 * the builder kept its own copy. Response headers are read back through Headers to get the content
 * type and charset.
 */
package com.adyen.threeds2.internal.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Test
    public void executePostSendsTheBodyGivenToPost() throws Exception {
        Map<String, Object> received = new ConcurrentHashMap<>();
        // Port 0 lets the system choose a free port, which getAddress reports when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.put("method", exchange.getRequestMethod());
            received.put("contentType", exchange.getRequestHeaders().get("Content-Type"));
            received.put("body", exchange.getRequestBody().readAllBytes());
            byte[] reply = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            // Sending the exact length makes the reply a fixed-length body instead of a chunked
            // one.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            String json = "{\"messageType\":\"CReq\"}";
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            Map<String, List<String>> headers = Collections.singletonMap("Content-Type",
                    Collections.singletonList("application/jose"));
            // post() receives the array that is wiped below, and build() and execute() only run
            // after the wipe.
            Request.Builder builder = new Request.Builder()
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/acs")
                    .headers(headers)
                    .post(body);
            // ChallengeApi wipes its buffer right after post(), before build() and execute().
            Arrays.fill(body, (byte) 0);

            // ChallengeApi cannot load (its class init reads the hidden Charsets.UTF_8), so the request goes
            // through the other Api of the library.
            Response response = ImageDownloader.INSTANCE.execute(builder.build());

            assertEquals("POST", received.get("method"));
            // The header arrives as a list of values, so a repeated or split Content-Type header
            // would not match the one-element list.
            assertEquals(headers.get("Content-Type"), received.get("contentType"));
            assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), (byte[]) received.get("body"));
            assertArrayEquals("{}".getBytes(StandardCharsets.UTF_8), response.getBody());
            // The server names the header "Content-type": it is matched without regard to case.
            Headers.ContentTypeWithCharset contentType = Headers.getContentTypeWithCharset(response.getHeaders());
            assertEquals(Headers.ContentType.APPLICATION_JSON, contentType.getContentType());
            // The charset parameter "UTF-8" must come back as the StandardCharsets.UTF_8 Charset
            // object, not as a name.
            assertEquals(StandardCharsets.UTF_8, contentType.getCharset());
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
