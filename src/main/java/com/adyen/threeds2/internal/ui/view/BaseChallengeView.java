package com.adyen.threeds2.internal.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adyen.threeds2.R;
import com.adyen.threeds2.internal.api.ImageDownloader;
import com.adyen.threeds2.internal.api.challenge.model.Image;
import com.adyen.threeds2.internal.api.challenge.model.NativeChallenge;
import com.adyen.threeds2.internal.ui.listener.ChallengeListener;
import com.adyen.threeds2.internal.ui.widget.ExpandableInfoTextView;

/**
 * Base of the views that show a native challenge. It inflates the subclass's layout, shows the
 * challenge's issuer and payment system images, heading, info text, whitelisting question and
 * expandable infos, and reports the toolbar's cancel button to the challenge listener. An image or
 * a text the challenge lacks is hidden.
 */
public abstract class BaseChallengeView extends LinearLayout implements ChallengeView, View.OnClickListener {

    private final ImageView issuerImageView;

    private final ImageView paymentSystemImageView;

    private final TextView headingTextView;

    private final TextView infoTextView;

    private final CompoundButton whitelistingCheckBox;

    private final ExpandableInfoTextView whyInfoView;

    private final ExpandableInfoTextView expandInfoView;

    private ChallengeListener challengeListener;

    public BaseChallengeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflation happens in the constructor, before subclass fields are set, so
        // getChallengeLayoutId must not read them.
        LayoutInflater.from(context).inflate(getChallengeLayoutId(), this, true);
        // Every layout must contain button_cancel and each of the views looked up below.
        findViewById(R.id.button_cancel).setOnClickListener(this);
        issuerImageView = findViewById(R.id.imageView_issuer);
        paymentSystemImageView = findViewById(R.id.imageView_paymentSystem);
        headingTextView = findViewById(R.id.textView_challengeInfoHeader);
        infoTextView = findViewById(R.id.textView_challengeInfoText);
        whitelistingCheckBox = findViewById(R.id.checkBox_whitelisting);
        whyInfoView = findViewById(R.id.expandableInfoTextView_whyInfo);
        expandInfoView = findViewById(R.id.expandableInfoTextView_expandInfo);
    }

    /**
     * Shows the images and texts common to native challenges, then the subclass's own.
     */
    public void bindChallenge(NativeChallenge challenge) {
        showImage(issuerImageView, challenge.getIssuerImage());
        showImage(paymentSystemImageView, challenge.getPsImage());
        showText(headingTextView, challenge.getChallengeInfoHeader());
        showText(infoTextView, challenge.getChallengeInfoText());
        // An empty whitelisting text hides the box, which makes getWhitelistStatus return null.
        showText(whitelistingCheckBox, challenge.getWhitelistingInfoText());
        showExpandableInfo(whyInfoView, challenge.getWhyInfoLabel(), challenge.getWhyInfoText());
        showExpandableInfo(expandInfoView, challenge.getExpandInfoLabel(), challenge.getExpandInfoText());
        // The subclass binds last, after all common views are filled.
        bindChallengeImpl(challenge);
    }

    protected abstract void bindChallengeImpl(NativeChallenge challenge);

    /**
     * @return The layout inflated into this view. It holds the toolbar, the scrollView_content and
     * the views of the common texts.
     */
    protected abstract int getChallengeLayoutId();

    @Override
    public void setChallengeListener(ChallengeListener challengeListener) {
        this.challengeListener = challengeListener;
    }

    protected ChallengeListener getChallengeListener() {
        return challengeListener;
    }

    /**
     * @return Whether the cardholder ticked the whitelisting box, or null when the challenge did not
     * ask.
     */
    protected Boolean getWhitelistStatus() {
        // Visibility stands for whether the challenge asked: a hidden box gives null, a shown box
        // gives its state.
        return whitelistingCheckBox.getVisibility() == VISIBLE ? Boolean.valueOf(whitelistingCheckBox.isChecked()) : null;
    }

    /**
     * Handles the toolbar's cancel button; subclasses handle their own buttons after calling this.
     */
    @Override
    public void onClick(View v) {
        // Only the cancel button is handled here, and only once a listener is set.
        if (v.getId() == R.id.button_cancel && challengeListener != null) {
            challengeListener.cancelChallenge();
        }
    }

    private static void showImage(ImageView imageView, Image image) {
        // Visibility is set before the download, and a null image hides the view.
        imageView.setVisibility(image == null ? GONE : VISIBLE);
        ImageDownloader.INSTANCE.downloadImage(imageView, image);
    }

    private static void showText(TextView textView, CharSequence text) {
        textView.setText(text);
        // Null and empty text both hide the view.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static void showExpandableInfo(ExpandableInfoTextView view, CharSequence title, CharSequence info) {
        view.setTitle(title);
        view.setInfo(info);
        // Only the title decides visibility, so info without a title stays hidden.
        view.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
