/*
 * Registers one shared JCA security provider whose single service entry names the Bouncy Castle
 * SHA-256 RSA-PSS signature class. The static block loads the key, decodes the name and a label
 * formatted with version 1.0, and only then builds INSTANCE, because the constructor reads
 * providerLabel. Every string passes through decodeString, which mixes each character with keyLong
 * through helpers that step a DecodeState.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import atd.decoding.DecodeState;

import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.HapticFeedbackEnabled;
import com.adyen.threeds2.internal.deviceinfo.parameter.webview.WebViewUserAgent;

import java.security.Provider;
import java.util.Locale;

import org.bouncycastle.jcajce.provider.asymmetric.rsa.PSSSignatureSpi;

@SuppressWarnings("SameParameterValue")
public final class AdyenProvider extends Provider {
    private static int flowState;
    private static int flowStateNext = 1;
    private static int baseState;
    /**
     * Mask input for decodeString; initKey must set it before any string is decoded.
     */
    private static long keyLong;
    public static final String NAME;
    public static final AdyenProvider INSTANCE;
    private static final String providerLabel;
    private static int keyState;

    static {
        keyState = 1;
        // Runs before any decode. keyLong is still 0 until this call, so moving the call later
        // would change every decoded string.
        initKey();
        NAME = decodeName(Color.blue(0) + 4391);
        // Locale.US fixes the decimal separator used when 1.0 is formatted into the decoded
        // pattern.
        providerLabel = String.format(Locale.US, decodeName(View.combineMeasuredStates(0, 0) + 64513), 1.0d);
        // Created last, because the constructor passes providerLabel to super, and that field
        // would still be null if this line came first.
        INSTANCE = new AdyenProvider();
        int next = baseState + 121;
        keyState = next % 128;
    }

    private static String decodeName(int baseKey) {
        Object[] result = new Object[1];
        decodeString("", baseKey, result);
        return ((String) result[0]).intern();
    }

    private AdyenProvider() {
        // The shift is 0 for any long-press timeout under 65536 ms, so this decodes with the same
        // key as NAME.
        super(decodeName((ViewConfiguration.getLongPressTimeout() >> 16) + 4391), 1.0d, providerLabel);
        // Maps the decoded service key to the PSS signature class name.
        put(decodeName(25840 - TextUtils.indexOf("", '0', 0, 0)), PSSSignatureSpi.SHA256withRSA.class.getName());
    }

    // Decodes a hidden string and stores the result in result[0].
    private static void decodeString(String encoded, int baseKey, Object[] result) {
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
            int next = flowStateNext + 103;
            flowState = next % 128;
        }
        DecodeState state = new DecodeState();
        state.key = baseKey;
        int length = chars.length;
        long[] values = new long[length];
        state.index = 0;
        int next = flowStateNext + 41;
        flowState = next % 128;
        while (state.index < chars.length) {
            values[state.index] = HapticFeedbackEnabled.Companion.scramble(chars[state.index], state, state)
                    ^ (keyLong ^ 0xd47e510bbefc6a78L);
            WebViewUserAgent.Companion.nextIndex(state, state);
        }
        // The second pass narrows each long to its low 16 bits as a char.
        char[] decoded = new char[length];
        state.index = 0;
        while (state.index < chars.length) {
            decoded[state.index] = (char) (int) values[state.index];
            WebViewUserAgent.Companion.nextIndex(state, state);
        }
        result[0] = new String(decoded);
    }

    static void initKey() {
        keyLong = -1495026060894894610L;
    }
}
