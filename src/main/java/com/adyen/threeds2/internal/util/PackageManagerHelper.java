/*
 * Answers two questions about the running app through Android's PackageManager: whether its
 * installer package name equals an entry of a given collection, and which signing certificates it
 * has. Both methods start by folding the shared static counter and flag through arithmetic mod
 * 128, and the parity of those values decides between branches. isInstalledFromTrustedAppStore
 * reads getInstallerPackageName and walks the collection one entry at a time. getAppSignatures
 * uses GET_SIGNATURES below API level P and SigningInfo from P on. The methods share no other
 * state and need no call order.
 */
package com.adyen.threeds2.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.adyen.threeds2.internal.exception.NoConstructorException;

import java.util.Collection;
import java.util.Iterator;

public final class PackageManagerHelper {
    /**
     * Shared by both methods: each branch overwrites counter or flag with a value mod 128, and
     * later parity tests read them.
     */
    private static int counter = 1;
    private static int flag;

    /**
     * The class is used only through its static methods, and construction always throws
     * NoConstructorException.
     */
    private PackageManagerHelper() {
        throw new NoConstructorException();
    }

    /**
     * The result is false when the PackageManager is null, the installer name is null or empty, or
     * no entry matches; it is true at the first entry that equals the installer name, and entries
     * must be non-null because equals is called on each of them.
     */
    public static boolean isInstalledFromTrustedAppStore(Context context, Collection<String> trustedInstallers) {
        // These lines compute counter + 0x27 through the identity 2·(a|b) − (a^b) = a + b; with
        // the initial counter of 1 the flag becomes 40.
        int seed = counter;
        int orBits = seed | 0x27;
        int doubled = orBits << 1;
        int negated = -(~(seed & 0x27) & orBits);
        int step = (doubled & negated) + (negated | doubled);
        flag = step % 128;
        PackageManager packageManager = context.getPackageManager();
        int fallback = 49;
        // A null PackageManager leads to false when counter + 103 is even; from counter 1 that is
        // 104.
        if ((packageManager == null ? 32 : 7) != 7) {
            int current = counter;
            int mixed = (current & ~0x67 | ~current & 0x67) - ~-(-((current & 0x67) << 1)) - 1;
            flag = mixed % 128;
            int next = current + 105 - 1 - 1;
            flag = next % 128;
            if ((next % 2 == 0 ? 65 : fallback) == 65) {
                return false;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // getInstallerPackageName gives null when the installer is unknown, and that case skips
        // straight to the final false.
        String installerPackageName = packageManager.getInstallerPackageName(context.getPackageName());
        if ((installerPackageName != null ? 0 : 1) == 0) {
            int current = flag;
            // These two lines compute flag + 95: mixed is flag + 96, and the shift expression
            // subtracts one; from flag 40 the value is 135 and counter becomes 7, so only that odd
            // result goes on to the empty check.
            int mixed = (current ^ 0x60) + ((current & 0x60) << 1);
            int shifted = ((mixed | 0xffffffff) << 1) - ~mixed;
            counter = shifted % 128;
            if ((shifted % 2 == 0 ? 0 : 1) == 0) {
                installerPackageName.isEmpty();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // An empty installer name matches nothing and falls through to the final false.
            if ((installerPackageName.isEmpty() ? 1 : 0) != 1) {
                Iterator<String> iterator = trustedInstallers.iterator();
                int loopStep = counter + 83;
                flag = loopStep % 128;
                while (true) {
                    // An exhausted iterator means no match; exitStep is flag + 31, and an odd
                    // value returns false.
                    if ((iterator.hasNext() ? 82 : 38) != 82) {
                        int exitBase = flag;
                        int masked = exitBase & 0x1f;
                        int exitStep = masked + (exitBase ^ 0x1f | masked);
                        counter = exitStep % 128;
                        if ((exitStep % 2 == 0 ? 18 : 10) == 10) {
                            return false;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // Opaque predicate built from the current time.
                    int leftTime = (int) System.currentTimeMillis();
                    int left1 = 0x4d06eb81 & leftTime;
                    int left2 = ~left1 & (0x4d06eb81 | leftTime);
                    int left3 = left1 & left2 | left2 ^ left1;
                    int left4 = left3 & 0;
                    int left5 = (left3 | 0xffffffff) & ~(left3 & ~0) & ~0;
                    int left6 = left5 & left4 | left4 ^ left5;
                    int left7 = -(-((0x56302bee & left6 | 0x56302bee ^ left6) * 191));
                    int left8 = -((left7 | 0xffffffff) & ~(left7 & ~0));
                    int left9 = (0xcd7006db & left8) + (left8 | 0xcd7006db);
                    int left10 = (left9 & ~0) + (left9 | 0xffffffff);
                    int left11 = leftTime & ~0;
                    int left12 = (~leftTime | left11) & ~left11;
                    int left13 = left12 & 0x4d06eb81;
                    int left14 = (left12 | 0x4d06eb81) & ~left13;
                    int left15 = left14 & left13 | left14 ^ left13;
                    int left16 = (left15 | 0xffffffff) & ~(left15 & ~0);
                    int left17 = 0x1230006e & left16;
                    int left18 = (left16 | 0x1230006e) & ~left17;
                    int left19 = (left18 & left17 | left18 ^ left17) * 191;
                    int left = (left10 & left19) + (left10 | left19);
                    int rightTime = (int) System.currentTimeMillis();
                    int right1 = rightTime & ~0;
                    int right2 = ~rightTime;
                    int right3 = right2 | right1;
                    int right4 = ~(right1 & ~0) & (right1 | 0xffffffff) & right3;
                    int right5 = 0xb9711bbb ^ right4;
                    int right6 = 0xb9711bbb & right4;
                    int right7 = right6 & right5 | right5 ^ right6;
                    int right8 = (right7 | 0xffffffff) & ~(right7 & ~0);
                    int right9 = right2 & 0xe6efee45 | 0x191011ba & rightTime;
                    int right10 = 0xe6efee45 & rightTime;
                    int right11 = right10 & right9 | right9 ^ right10;
                    int right12 = right11 & ~0;
                    int right13 = (~right11 | right12) & ~right12;
                    int right14 = right8 & right13 | right8 ^ right13;
                    int right15 = ~0x210a01 & rightTime;
                    int right16 = (0xffdef5fe | rightTime) & ~right15;
                    int right17 = right16 & right15 | right16 ^ right15;
                    int right18 = (~right17 & ~0 | right17 & 0) & ~0 | right17 & 0;
                    int right19 = right14 & right18;
                    int right20 = (right14 | right18) & ~right19;
                    int right21 = (right20 & right19 | right20 ^ right19) * 765;
                    int right22 = 0xee89b006 ^ right21;
                    int right23 = ((0xee89b006 & right21 | right22) << 1) - ~-right22 - 1;
                    int right24 = (~right1 & ~0 | right1 & 0) & right3;
                    int right25 = 0xa0610a01 & right24;
                    int right26 = ~right25 & (0xa0610a01 | right24);
                    int right27 = right25 & right26 | right26 ^ right25;
                    int right28 = right27 & 0;
                    int right29 = (right27 | 0xffffffff) & ~(right27 & ~0) & ~0;
                    int right30 = right29 & right28 | right28 ^ right29;
                    int right31 = -(-((0x468ee444 & right30 | 0x468ee444 ^ right30) * 1530));
                    int right32 = ~right31 & right23 | ~right23 & right31;
                    int right33 = (right23 & right31) << 1;
                    int right34 = rightTime & 0xa0610a01 | 0xa0610a01 ^ rightTime;
                    int right35 = ~right34 & ~0 | right34 & 0;
                    int right36 = 0xb95011ba & right24 | 0xb95011ba ^ right24;
                    int right37 = right36 & 0xa0610a01 | ~right36 & 0x5f9ef5fe;
                    int right38 = 0x5f9ef5fe & right36;
                    int right39 = right38 & right37 | right37 ^ right38;
                    int right40 = right39 & ~0;
                    int right41 = (~right39 | right40) & ~right40;
                    int right42 = right35 & right41;
                    int right43 = (right41 | right35) & ~right42;
                    // Each pass through the loop takes exactly one entry from the iterator,
                    // whichever way this comparison goes.
                    if ((left > (right32 & right33) + (right33 | right32) - ~-(-((right43 & right42 | right43 ^ right42) * 765)) - 1 ? 0 : 1) == 1) {
                        // The collection entry's equals does the comparison, so a match must be
                        // exact and case-sensitive.
                        if ((iterator.next().equals(installerPackageName) ? 90 : 49) != 49) {
                            int matchBase = flag;
                            // matchStep equals flag + 23 by the same a + b identity.
                            int matchStep = (matchBase & 0x17) + (matchBase | 0x17);
                            counter = matchStep % 128;
                            return true;
                        }
                        int missBase = counter;
                        int missXor = missBase ^ 0x53;
                        int missShift = (missBase & 0x53) << 1;
                        // missStep equals counter + 83 (the xor part plus the doubled common
                        // bits), and it sets flag before the next entry is read.
                        int missStep = (missXor & missShift) + (missShift | missXor);
                        flag = missStep % 128;
                        continue;
                    }
                    iterator.next().equals(installerPackageName);
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }
        int endBase = flag;
        // endStep equals flag + 25; an odd value returns false.
        int endStep = (endBase & ~0x19 | ~endBase & 0x19) + ((endBase & 0x19) << 1);
        counter = endStep % 128;
        if ((endStep % 2 == 0 ? 48 : 95) == 95) {
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns null when the PackageManager is null, an empty array when the package lookup fails,
     * and otherwise the certificates read for the API level.
     */
    public static Signature[] getAppSignatures(Context context) {
        int base = flag;
        int masked = base & 0x75;
        int orBits = -(-(base | 0x75));
        // step equals flag + 0x75 (117) by the identity 2·(a|b) − (a^b) = a + b.
        int step = ((masked | orBits) << 1) - (orBits ^ masked);
        counter = step % 128;
        PackageManager packageManager = context.getPackageManager();
        if ((packageManager == null ? 53 : 37) != 53) {
            int zero = 0;
            // This empty array is what the method returns when getPackageInfo throws
            // NameNotFoundException, because the catch blocks jump past every assignment to the
            // final return.
            Signature[] signatures = new Signature[0];
            lookup: {
                PackageManager.NameNotFoundException notFound;
                signingInfoPath: {
                    try {
                        // From API level P the older GET_SIGNATURES lookup is skipped for the
                        // SigningInfo path.
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? 1 : 0) != 0) {
                            break signingInfoPath;
                        }
                        signatures = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                    } catch (PackageManager.NameNotFoundException caught) {
                        notFound = caught;
                        break lookup;
                    }
                    // legacyStep is flag + 99 before the signatures from GET_SIGNATURES are
                    // returned.
                    int legacyStep = flag + 100 - 0 - 1;
                    counter = legacyStep % 128;
                    int returnStep = counter + 47;
                    flag = returnStep % 128;
                    return signatures;
                }
                int infoStep = counter + 47;
                flag = infoStep % 128;
                resolved: {
                    SigningInfo signingInfo;
                    multipleSigners: {
                        try {
                            signingInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                            // The certificate history applies to a single signer, so a package
                            // with multiple signers takes its current signers from
                            // getApkContentsSigners.
                            if ((signingInfo.hasMultipleSigners() ? 94 : 75) == 94) {
                                break multipleSigners;
                            }
                            signatures = signingInfo.getSigningCertificateHistory();
                        } catch (PackageManager.NameNotFoundException caught) {
                            notFound = caught;
                            break lookup;
                        }
                        int historyBase = counter;
                        // historyStep is counter + 103.
                        int historyStep = (historyBase & 0x68) + (historyBase | 0x68) - 0 - 1;
                        flag = historyStep % 128;
                        break resolved;
                    }
                    int signersBase = counter;
                    // signersStep is counter + 89, and only an even value stores the result of
                    // getApkContentsSigners.
                    int signersStep = (signersBase ^ 0x59) + ((signersBase & 0x59) << 1);
                    flag = signersStep % 128;
                    int signersFlag = signersStep % 2 != 0 ? 1 : zero;
                    try {
                        if (false) {
                            throw (PackageManager.NameNotFoundException) null;
                        }
                        if (signersFlag != 1) {
                            signatures = signingInfo.getApkContentsSigners();
                            break resolved;
                        }
                        signingInfo.getApkContentsSigners();
                    } catch (PackageManager.NameNotFoundException caught) {
                        notFound = caught;
                        break lookup;
                    }
                    try {
                        try {
                            if (false) {
                                throw (PackageManager.NameNotFoundException) null;
                            }
                            throw null;
                        } catch (PackageManager.NameNotFoundException caught) {
                            notFound = caught;
                            break lookup;
                        }
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                int resolvedBase = counter;
                // resolvedStep is counter + 0x77 (119).
                int resolvedStep = (resolvedBase & 0x77) + (resolvedBase | 0x77);
                flag = resolvedStep % 128;
            }
            int doneStep = counter + 47;
            flag = doneStep % 128;
            return signatures;
        }
        // counter becomes (flag + 27) mod 128, and the following lines put that value plus 0x33
        // (51) mod 128 into flag before null is returned.
        int nullStep = flag + 27;
        int nullNext = nullStep % 128;
        counter = nullNext;
        int nullMasked = nullNext & 0x33;
        int nullShifted = (nullNext ^ 0x33 | nullMasked) << 1;
        int nullNegated = -((nullNext | 0x33) & ~nullMasked);
        int nullMixed = (nullShifted ^ nullNegated) + ((nullShifted & nullNegated) << 1);
        flag = nullMixed % 128;
        return null;
    }
}
