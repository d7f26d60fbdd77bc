/*
 * Turns base64 certificate text into X509Certificate objects and checks a certificate chain
 * against one root with PKIX. generateCertificates feeds each string to generateCertificate, which
 * wraps it in a decoded format template and hands the UTF-8 bytes to parseCertificate, which reads
 * them with the shared certificateFactory. verifyChain puts the root in a fresh in-memory
 * KeyStore, chooses revocation settings by API level and responder availability, then validates.
 * Every literal it needs comes from decodeString, so initStringTable must fill encodedChars and
 * keyMask before any decode; the static block does this first. Security and I/O failures surface
 * as CRYPTO_FAILURE runtime errors.
 */
package com.adyen.threeds2.internal.jose.util;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decoding.support.LoopCounter;

import com.adyen.threeds2.internal.Charsets;
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Radio;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.system.MuteStreamsAffected;
import com.adyen.threeds2.internal.error.SdkRuntimeError;
import com.adyen.threeds2.internal.exception.NoConstructorException;
import com.adyen.threeds2.internal.jose.jwa.contentencryption.ContentEncryptionKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

public final class X509Util {
    // Counters stepped by the branch conditions.
    private static int lastIndex = 0;
    private static int nextIndex = 1;
    private static int seedA = 0;
    private static int seedB = 1;
    /**
     * Source characters for decodeString; it indexes them by offset plus position, so every offset
     * and length passed in must stay inside this array.
     */
    private static char[] encodedChars;
    /**
     * Created once in the static block and reused by parseCertificate and verifyChain; it is
     * final, so the static block must assign it or fail.
     */
    private static final CertificateFactory certificateFactory;
    /**
     * Mixed into every decoded character together with the per-call key.
     */
    private static long keyMask;

    private X509Util() {
        // Throwing here blocks instances even when the private constructor is reached by
        // reflection.
        throw new NoConstructorException();
    }

    /**
     * Keeps input order, one result per string; an empty list gives an empty list, and the first
     * CertificateException stops the loop.
     */
    public static List<X509Certificate> generateCertificates(final List<String> base64EncodedCertificates) throws CertificateException {
        final List<X509Certificate> results = new ArrayList<>();
        final Iterator<String> iterator = base64EncodedCertificates.iterator();
        final int step = nextIndex + 65;
        lastIndex = step % 128;
        while (iterator.hasNext()) {
            final int nextStep = nextIndex + 105;
            lastIndex = nextStep % 128;
            results.add(generateCertificate(iterator.next()));
        }
        return results;
    }

    public static X509Certificate generateCertificate(final String base64EncodedCertificate) throws CertificateException {
        final char key = (char) ExpandableListView.getPackedPositionGroup(0L);
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        // The sign of the scroll friction adds -1, 0 or 1 to 55, so a positive friction gives a
        // length of 56.
        final int length = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 55;
        final int offset = View.MeasureSpec.getSize(0);
        final Object[] format = new Object[1];
        decodeString(key, length, offset, format);
        // The decoded template is filled with the caller's string, and the result is encoded as
        // UTF-8 before parsing.
        final byte[] certificateData = String.format(((String) format[0]).intern(), base64EncodedCertificate)
                .getBytes(Charsets.UTF_8);
        X509Certificate certificate = parseCertificate(new ByteArrayInputStream(certificateData));
        final int step = lastIndex + 47;
        nextIndex = step % 128;
        return certificate;
    }

    // Decodes length characters of the string table, starting at offset, into result[0].
    private static void decodeString(final char key, final int length, final int offset, final Object[] result) {
        // The counter object is shared by both loops and reset to 0 between them; advance moves it
        // on until index reaches length.
        final LoopCounter counter = new LoopCounter();
        final long[] decoded = new long[length];
        counter.index = 0;
        while (counter.index < length) {
            final int step = seedA + 121;
            seedB = step % 128;
            if (step % 2 == 0) {
                // Each source character goes through mixChar, then decodeChar with its position,
                // keyMask and the caller's key.
                decoded[counter.index] = Radio.Companion.decodeChar(((MuteStreamsAffected.Companion) null)
                        .mixChar(encodedChars[offset << counter.index]), counter.index, keyMask, key);
            } else {
                decoded[counter.index] = Radio.Companion.decodeChar(((MuteStreamsAffected.Companion) null)
                        .mixChar(encodedChars[counter.index + offset]), counter.index, keyMask, key);
            }
            ContentEncryptionKey.advance(counter, counter);
            final int nextStep = seedB + 63;
            seedA = nextStep % 128;
        }
        // The second pass narrows each decoded long to a char to build the string returned in
        // result[0].
        final char[] chars = new char[length];
        counter.index = 0;
        while (counter.index < length) {
            final int step = seedB + 61;
            seedA = step % 128;
            chars[counter.index] = (char) decoded[counter.index];
            ContentEncryptionKey.advance(counter, counter);
        }
        result[0] = new String(chars);
    }

    public static void verifyChain(final X509Certificate rootCertificate, final List<X509Certificate> certificateChain) {
        try {
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null sets up an empty store; setCertificateEntry would fail on a store
            // that was never loaded.
            keyStore.load(null, null);
            final float minVolume = AudioTrack.getMinVolume();
            // The sign of the minimum volume shifts the key around 13545.
            final char aliasKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13545);
            // normalizeMetaState(0) gives 0, so the alias is 4 characters long.
            final int aliasLength = 4 - KeyEvent.normalizeMetaState(0);
            final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            final Object[] alias = new Object[1];
            decodeString(aliasKey, aliasLength, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 55, alias);
            keyStore.setCertificateEntry(((String) alias[0]).intern(), rootCertificate);
            final PKIXParameters pkixParameters = new PKIXParameters(keyStore);
            final char algorithmKey = (char) Color.green(0);
            final int algorithmLength = Color.alpha(0) + 4;
            final long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            // A thread time of -1 or more adds 1, giving offset 60.
            final int algorithmOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 59;
            final Object[] algorithm = new Object[1];
            decodeString(algorithmKey, algorithmLength, algorithmOffset, algorithm);
            final CertPathValidator validator = CertPathValidator.getInstance(((String) algorithm[0]).intern());
            // getRevocationChecker needs API 24, so older devices validate with revocation
            // checking turned off.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                pkixParameters.setRevocationEnabled(false);
            }
            else {
                final int step = nextIndex + 83;
                lastIndex = step % 128;
                final PKIXRevocationChecker revocationChecker = (PKIXRevocationChecker)validator.getRevocationChecker();
                boolean revocationSourceAvailable = true;
                if (revocationChecker.getOcspResponder() == null) {
                    // indexOf on an empty string returns -1, so the key is -1 - (-1) = 0.
                    final char propertyKey = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    // A tap timeout below 65536 shifts to 0, leaving a length of 17.
                    final int propertyLength = 17 - (ViewConfiguration.getTapTimeout() >> 16);
                    final int propertyOffset = ExpandableListView.getPackedPositionGroup(0L) + 64;
                    final Object[] property = new Object[1];
                    decodeString(propertyKey, propertyLength, propertyOffset, property);
                    // With no OCSP responder set on the checker, revocation is only used when the
                    // security property named by the decoded string exists.
                    revocationSourceAvailable = Security.getProperty(((String) property[0]).intern()) != null;
                }
                if (revocationSourceAvailable) {
                    // With SOFT_FAIL, a revocation status that cannot be fetched does not fail the
                    // chain, but a revoked certificate still does.
                    revocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL));
                    pkixParameters.addCertPathChecker(revocationChecker);
                }
                else {
                    // Revocation is turned off only because no responder or property was found;
                    // the chain itself is still checked.
                    pkixParameters.setRevocationEnabled(false);
                    final int nextStep = lastIndex + 79;
                    nextIndex = nextStep % 128;
                }
            }
            // The list order must run from the leaf toward the root, since that order becomes the
            // CertPath.
            final CertPathValidatorResult validationResult = validator.validate(X509Util.certificateFactory.generateCertPath(certificateChain), pkixParameters);
            if (validationResult != null) {
                final int step = nextIndex + 113;
                lastIndex = step % 128;
                if (step % 2 != 0) {
                    int trap = 96 / 0;
                }
                return;
            }
            final int step = lastIndex + 49;
            nextIndex = step % 128;
            // A null validation result is treated as a failure, like a thrown exception.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException();
        }
        catch (GeneralSecurityException | IOException ex) {
            // Both checked exceptions, from the keystore, algorithm lookup or validation, are
            // wrapped with their cause.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(ex);
        }
    }

    private static X509Certificate parseCertificate(final InputStream inputStream) throws CertificateException {
        final int step = nextIndex + 107;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            // The stream is read once; a result that is not an X509Certificate leads to a
            // CertificateException with a decoded message.
            final Certificate certificate = X509Util.certificateFactory.generateCertificate(inputStream);
            if (certificate instanceof X509Certificate) {
                final int nextStep = nextIndex + 25;
                lastIndex = nextStep % 128;
                if (nextStep % 2 == 0) {
                    return (X509Certificate)certificate;
                }
                ((Object) null).hashCode();
                throw null;
            }
            final char key = (char) Color.argb(0, 0, 0, 0);
            final int length = 38 - ImageFormat.getBitsPerPixel(0);
            // A fade duration below 65536 shifts to 0, so the offset is 81.
            final int offset = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 81;
            final Object[] message = new Object[1];
            decodeString(key, length, offset, message);
            throw new CertificateException(((String) message[0]).intern());
        }
        final boolean isX509 = X509Util.certificateFactory.generateCertificate(inputStream) instanceof X509Certificate;
        ((Object) null).hashCode();
        throw null;
    }

    static void initStringTable() {
        // Must run before any decodeString call, because decoding reads both keyMask and
        // encodedChars.
        X509Util.keyMask = -1452247829201692748L;
        X509Util.encodedChars = new char[] {};
    }
    
    static {
        // Fills the table first, since the factory type below is decoded from it.
        initStringTable();
        Gravity.getAbsoluteGravity(0, 0);
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        try {
            final char key = (char) Gravity.getAbsoluteGravity(0, 0);
            // A maximum fling velocity below 65536 shifts to 0, giving a type name 5 characters
            // long.
            final int length = 5 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            final int offset = 120 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            final Object[] type = new Object[1];
            decodeString(key, length, offset, type);
            certificateFactory = CertificateFactory.getInstance(((String) type[0]).intern());
        }
        catch (CertificateException ex) {
            // A missing certificate type fails class setup, so no method of this class can then be
            // used.
            throw SdkRuntimeError.CRYPTO_FAILURE.toSdkRuntimeException(ex);
        }
        final int step = nextIndex + 39;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 17 / 0;
        }
    }
}
