/*
 * Loads a challenge image into an ImageView by picking one of its three URL variants by screen
 * density, fetching the bytes on a shared thread pool through the inherited request execution,
 * then posting the decoded bitmap back to the view. The view's tag holds the URL last requested,
 * so a late response for an older URL is dropped.
 */
package com.adyen.threeds2.internal.api;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.adyen.threeds2.internal.api.challenge.model.Image;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ImageDownloader extends Api {

    public static final ImageDownloader INSTANCE = new ImageDownloader();
    /**
     * Shared by every call, so at most two downloads run at once and further ones queue.
     */
    private static final Executor executor = Executors.newFixedThreadPool(2);

    private ImageDownloader() {
    }

    public final void downloadImage(final ImageView view, final Image image) {
        if (view == null || image == null) {
            return;
        }
        // For example, 480 dpi exceeds the extra-high bucket and tries extra-high first, 240 dpi
        // tries medium first, and exactly 320 dpi takes the high-first branch.
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        // Prefer the image size that matches the screen density, falling back to the others.
        if (densityDpi > DisplayMetrics.DENSITY_XHIGH) {
            loadFirstAvailable(view, image.getExtraHigh(), image.getHigh(), image.getMedium());
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            loadFirstAvailable(view, image.getMedium(), image.getHigh(), image.getExtraHigh());
        } else {
            loadFirstAvailable(view, image.getHigh(), image.getMedium(), image.getExtraHigh());
        }
    }

    @Override
    protected final int getReadTimeout() {
        return Api.READ_TIMEOUT_MS;
    }

    @Override
    protected final int getConnectTimeout() {
        return Api.CONNECT_TIMEOUT_MS;
    }

    private void downloadTo(final WeakReference<ImageView> reference, final String url) {
        ImageView view = reference.get();
        if (view == null) {
            return;
        }
        // The tag marks which URL the view is currently waiting for.
        view.setTag(url);
        // The tag is set before submitting, so a later request for the same view overwrites it
        // even if this download finishes last.
        executor.execute(() -> runDownload(url, reference));
    }

    private void loadFirstAvailable(final ImageView view, final String... urls) {
        // Reads exactly three entries, matching every caller; if all three are null nothing loads
        // and the view's tag is left unchanged.
        for (int i = 0; i < 3; i++) {
            String url = urls[i];
            if (url == null) {
                continue;
            }
            downloadTo(new WeakReference<>(view), url);
            return;
        }
    }

    private void runDownload(final String url, final WeakReference<ImageView> reference) {
        final byte[] body;
        final ImageView view;
        try {
            body = execute(new Request.Builder().url(url).get().build()).getBody();
            view = reference.get();
        } catch (IOException e) {
            // A failed request leaves the view showing whatever it had before.
            return;
        }
        // Skip the result if the view was collected or has since been assigned another URL.
        if (view != null && view.getTag().equals(url)) {
            final Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
            // The download runs on a pool thread, so the bitmap is handed to the view's own thread
            // before being set.
            view.post(() -> setBitmap(view, bitmap));
        }
    }

    private static void setBitmap(final ImageView view, final Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
