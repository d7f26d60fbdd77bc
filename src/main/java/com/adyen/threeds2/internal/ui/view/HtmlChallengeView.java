package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.challenge.model.HtmlChallenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.listener.HtmlChallengeListener;

/**
 * Shows an HTML challenge in a web view. The ACS form submits to the challenge URL that EMV 3-D
 * Secure defines; that request's query goes to the {@link HtmlChallengeListener} and no page is
 * loaded for it or any other link.
 */
public final class HtmlChallengeView extends LinearLayout implements ChallengeView, View.OnClickListener {

    private static final String CHALLENGE_URL = "https://emv3ds/challenge";

    private final WebView webView;

    private ChallengeListener challengeListener;

    public HtmlChallengeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.a3ds2_view_challenge_html, this, true);
        findViewById(R.id.button_cancel).setOnClickListener(this);
        webView = findViewById(R.id.webView_challengeHtml);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (challengeListener != null && url.regionMatches(true, 0, CHALLENGE_URL, 0, CHALLENGE_URL.length())) {
                    ((HtmlChallengeListener) challengeListener).submitHtmlChallenge(Uri.parse(url).getEncodedQuery());
                }
                // Returning true for every URL keeps the web view from loading any page, the
                // challenge URL included.
                return true;
            }
        });
    }

    public void bindChallenge(HtmlChallenge challenge) {
        showHtml(challenge.getAcsHtml());
    }

    /**
     * Shows the challenge's refresh HTML in place, or its HTML when it has none.
     */
    public void refreshChallenge(HtmlChallenge challenge) {
        String refreshHtml = challenge.getAcsHtmlRefresh();
        // A null refresh HTML falls back to the full HTML, while an empty one is shown as is.
        showHtml(refreshHtml != null ? refreshHtml : challenge.getAcsHtml());
    }

    @Override
    public void setChallengeListener(ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button has this listener, so any click here cancels.
        if (challengeListener != null) {
            challengeListener.cancelChallenge();
        }
    }

    private void showHtml(String html) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
