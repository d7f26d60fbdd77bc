/*
 * Tests that challenge-screen images are downloaded into their ImageViews, and that failed or
 * superseded downloads leave a view alone. setUp starts a local HttpServer on its own thread pool
 * that serves blank PNGs whose pixel sizes tell them apart: 3 x 2 is small and 5 x 4 is large. The
 * server records each path after its reply is closed and can hold /slow.png until a latch opens.
 * Tests poll with waitUntil, which sleeps and idles the main looper in turn so results posted to
 * the main thread are applied, and assertSize identifies the file that landed by its bitmap size.
 */
package com.adyen.threeds2.internal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.Image;
import com.adyen.threeds2.internal.ui.activity.ChallengeActivity;
import com.adyen.threeds2.internal.ui.activity.ChallengeScreen;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {

    /**
     * A copy-on-write list, because server threads add paths while the test thread calls contains.
     */
    private final List<String> served = new CopyOnWriteArrayList<>();
    /**
     * A count of one, so a single countDown releases every request waiting on /slow.png.
     */
    private final CountDownLatch slowRelease = new CountDownLatch(1);
    /**
     * A cached pool lets /large.png be served while another thread is blocked on /slow.png.
     */
    private final ExecutorService serverThreads = Executors.newCachedThreadPool();
    private HttpServer server;
    private ImageView view;

    @Before
    public void setUp() throws IOException {
        byte[] small = png(3, 2);
        byte[] large = png(5, 4);
        // Serves /small.png and /large.png; /slow.png (3 x 2) waits for slowRelease; anything else is a 404.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(serverThreads);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Any path other than /large.png and /missing.png, /slow.png included, gets the small
            // image; only /missing.png gets no body.
            byte[] body = path.equals("/large.png") ? large : path.equals("/missing.png") ? null : small;
            try {
                if (path.equals("/slow.png")) {
                    // The wait is capped at five seconds, so a test that never opens the latch
                    // does not block a server thread indefinitely.
                    slowRelease.await(5, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 tells HttpServer that no body follows the 404, whereas 0 would mean a
            // chunked body.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
            // The path is added only after close, so its presence in served means the server has
            // finished sending the reply.
            served.add(path);
        });
        server.start();
        // The view is placed in a fully set-up activity, so it has an activity context and is
        // attached like a view on a screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new ImageView(activity);
        activity.setContentView(view);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // shutdownNow interrupts a handler still waiting on slowRelease; that handler restores the
        // interrupt flag and sends its reply.
        serverThreads.shutdownNow();
    }

    @Test
    public void challengeScreenShowsIssuerAndPaymentSystemImages() throws Exception {
        // The test screen is mdpi (160 dpi), so the medium URLs are fetched.
        String images = String.format("\"issuerImage\":{\"medium\":\"%1$s/small.png\",\"high\":\"%1$s/large.png\"},"
                + "\"psImage\":{\"medium\":\"%1$s/large.png\"}", base());
        // Each acsUiType value builds its own screen, and the "03" case also carries a
        // challengeSelectInfo list; the same image checks must hold on all three screens.
        for (String challenge : new String[]{"\"01\"", "\"03\",\"challengeSelectInfo\":[{\"sms\":\"By SMS\"}]", "\"04\""}) {
            ChallengeActivity activity = ChallengeScreen.start(
                    ChallengeScreen.parse("{\"acsUiType\":" + challenge + "," + images + "}"), null).get();
            ImageView issuer = activity.findViewById(R.id.imageView_issuer);
            ImageView paymentSystem = activity.findViewById(R.id.imageView_paymentSystem);
            waitUntil(() -> issuer.getDrawable() != null && paymentSystem.getDrawable() != null);
            // The issuer's high URL would give 5 x 4, so 3 x 2 proves the medium URL was chosen;
            // the payment-system image has only a medium URL, which points at the large file.
            assertSize(issuer, 3, 2);
            assertSize(paymentSystem, 5, 4);
        }

        // A screen without image fields must hide both views and leave them without a drawable.
        ChallengeActivity activity = ChallengeScreen.start(ChallengeScreen.parse("{\"acsUiType\":\"01\"}"), null).get();
        for (int id : new int[]{R.id.imageView_issuer, R.id.imageView_paymentSystem}) {
            ImageView image = activity.findViewById(id);
            assertEquals(View.GONE, image.getVisibility());
            assertNull(image.getDrawable());
        }
    }

    @Test
    public void downloadImageOfMissingFileLeavesViewAsItWas() {
        view.setImageBitmap(Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888));
        // The image has only a medium URL, and the view already shows a 3 x 2 bitmap that must
        // survive the 404.
        ImageDownloader.INSTANCE.downloadImage(view, image("/missing.png", null, null));
        waitUntil(() -> served.contains("/missing.png"));
        // The extra 200 ms and idle give a late result time to be posted and run before the size
        // check.
        idleFor(200);
        assertSize(view, 3, 2);
    }

    @Test
    public void downloadImageDropsResultOfReplacedImage() {
        ImageDownloader.INSTANCE.downloadImage(view, image("/slow.png", null, null));
        // The second image has only a high URL, and it replaces the slow request on the same view
        // before that request is answered.
        ImageDownloader.INSTANCE.downloadImage(view, image(null, "/large.png", null));
        waitUntil(() -> view.getDrawable() != null);
        // 5 x 4 can only come from /large.png, so the high URL is used when no medium URL exists.
        assertSize(view, 5, 4);

        // The slow 3 x 2 reply now arrives after the large image is shown; the view must stay 5 x
        // 4, so the earlier request's result is dropped.
        slowRelease.countDown();
        waitUntil(() -> served.contains("/slow.png"));
        idleFor(200);
        assertSize(view, 5, 4);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private Image image(String medium, String high, String extraHigh) {
        String base = base();
        Parcel parcel = Parcel.obtain();
        // The write order of medium, high and extra high must match the order in which
        // Image.CREATOR reads them; a missing URL is written as a null string.
        parcel.writeString(medium != null ? base + medium : null);
        parcel.writeString(high != null ? base + high : null);
        parcel.writeString(extraHigh != null ? base + extraHigh : null);
        // The position is rewound to 0 after writing, otherwise createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        Image image = Image.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return image;
    }

    private static void assertSize(ImageView view, int width, int height) {
        // The cast expects a BitmapDrawable, so any other drawable type fails the test with a
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality of 100; the bitmaps are blank, so only their
        // sizes distinguish them.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    private static void waitUntil(BooleanSupplier condition) {
        // 500 rounds of 10 ms make about five seconds of sleep, plus the time each idle takes.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idleFor(10);
        }
        // The final check turns a timeout into an assertion failure instead of letting the test
        // continue.
        assertTrue(condition.getAsBoolean());
    }

    private static void idleFor(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Sleeping first gives server and download threads time to post their results, and idle
        // then runs those posts on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
