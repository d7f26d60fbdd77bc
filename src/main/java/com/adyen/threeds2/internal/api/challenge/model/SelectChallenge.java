/*
 * Models a native challenge whose input is a choice among SelectInfo entries, built either from
 * challenge JSON or from a Parcel. The JSON constructor has SelectInfo.dispatch build the list and
 * throws a ThreeDS2ChallengeException when the list is empty. writeToParcel and the Parcel
 * constructor both handle superclass state first and the list second, so the two must stay in
 * step. After clear, equality, hashing and the getter all see a null list. Static counters are
 * stepped modulo 128 in most methods, and static char keys feed decrypt, which produces the error
 * message text.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import atd.util.Cursor;

import com.adyen.threeds2.ChallengeResultKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.json.JsonObject;

public final class SelectChallenge extends NativeChallengeWithInput {
    public static final Parcelable.Creator<SelectChallenge> CREATOR;

    /**
     * Set by either constructor and null after clear; the JSON constructor throws rather than keep
     * an empty list.
     */
    private List<SelectInfo> challengeSelectInfos;

    /**
     * keyA to keyD are set by initKeys from the static initializer and only read by decrypt, which
     * pairs keyA with keyB and keyD with keyC in each round.
     */
    private static char keyA;
    /**
     * Counters like this one are rewritten as another counter plus a constant, modulo 128, so from
     * their starting values they stay in 0..127; their values only choose between branches.
     */
    private static int callSeqA;
    private static int seqC;
    private static char keyD;
    private static char keyB;
    private static int seqD;
    private static char keyC;
    private static int callSeqB;

    @Override
    public final boolean equals(Object obj) {
        int i = seqC + 115;
        int i1 = i % 128;
        seqD = i1;
        if (this == obj) {
            i1 += 31;
            seqC = i1 % 128;
            return true;
        }
        if (obj != null) {
            i1 += 53;
            seqC = i1 % 128;
            // Comparing getClass values requires the exact runtime class rather than an instanceof
            // match.
            if (getClass() == obj.getClass()) {
                if (super.equals(obj)) {
                    SelectChallenge other = (SelectChallenge) obj;
                    // Objects.equals is null-safe, so two cleared instances, whose lists are both
                    // null, compare equal on this field.
                    return Objects.equals(challengeSelectInfos, other.challengeSelectInfos);
                }
                int i2 = seqD + 11;
                seqC = i2 % 128;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = seqD + 75;
        seqC = i % 128;
        int result;
        int listHash = 0;
        if (i % 2 == 0) {
            result = super.hashCode() << 30;
        } else {
            result = super.hashCode() * 31;
        }
        // A null list, as after clear, contributes 0 to the hash.
        if (challengeSelectInfos != null) {
            int i2 = seqD + 67;
            seqC = i2 % 128;
            listHash = challengeSelectInfos.hashCode();
        }
        int hash = result + listHash;
        int i3 = seqD + 41;
        seqC = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return hash;
    }

    @Override
    public final int describeContents() {
        seqC = (seqD + 57) % 128;
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = seqD + 87;
        seqC = i2 % 128;
        if (i2 % 2 != 0) {
            // Superclass fields are written first and the list after; the Parcel constructor reads
            // in the same order, so changing one side without the other misaligns every later
            // read.
            super.writeToParcel(parcel, i);
            parcel.writeTypedList(this.challengeSelectInfos);
            return;
        }
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.challengeSelectInfos);
        throw null;
    }

    @Override
    public final void clear() {
        super.clear();
        List<SelectInfo> list = this.challengeSelectInfos;
        if (list != null) {
            int i = seqC + 67;
            seqD = i % 128;
            Iterator<SelectInfo> it = list.iterator();
            if (i % 2 != 0) {
                throw new ArithmeticException();
            }
            // Each non-null entry is cleared before the list itself is emptied; null entries are
            // skipped.
            while (it.hasNext()) {
                SelectInfo next = it.next();
                if (next != null) {
                    next.clear();
                }
                int i2 = seqD + 113;
                seqC = i2 % 128;
            }
            this.challengeSelectInfos.clear();
            // Nulling the field makes a second clear do nothing, because the null check above then
            // fails.
            this.challengeSelectInfos = null;
        }
    }

    SelectChallenge(JsonObject jsonObject) throws ThreeDS2ChallengeException {
        super(jsonObject);
        // SelectInfo.dispatch builds the entry list from the same JSON given to the superclass,
        // and the result is cast to List<SelectInfo>.
        this.challengeSelectInfos = (List<SelectInfo>) SelectInfo.dispatch(new Object[]{jsonObject}, -1779367552,
                1779367552, (int) System.currentTimeMillis());
        if (!this.challengeSelectInfos.isEmpty()) {
            return;
        }
        // The error text comes from decrypt, is cut to this length and interned, then thrown with
        // the missing-data and empty-field codes for the challenge select info field.
        int length = Drawable.resolveOpacity(0, 0) + 20;
        Object[] out = new Object[1];
        decrypt("",
                length, out);
        String message = ((String) out[0]).intern();
        throw new ThreeDS2ChallengeException(message, ErrorType.DATA_ELEMENT_MISSING, ResultCode.MESSAGE_FIELD_EMPTY, MessageField.CHALLENGE_SELECT_INFO);
    }

    protected SelectChallenge(Parcel parcel) {
        super(parcel);
        // createTypedArrayList rebuilds each entry through SelectInfo.CREATOR, mirroring
        // writeTypedList in writeToParcel.
        this.challengeSelectInfos = parcel.createTypedArrayList(SelectInfo.CREATOR);
    }

    static {
        // initKeys runs first, so the keys are set before any call to decrypt.
        initKeys();
        seqC = 1;
        seqD = 0;
        callSeqB = 1;
        callSeqA = 0;
        // The creator delegates to readFromParcel and newChallengeArray, which Android's
        // Parcelable machinery calls to rebuild instances and arrays.
        CREATOR = new Parcelable.Creator<SelectChallenge>() {
            @Override
            public SelectChallenge createFromParcel(Parcel parcel) {
                return SelectChallenge.readFromParcel(parcel);
            }

            @Override
            public SelectChallenge[] newArray(int i) {
                return SelectChallenge.newChallengeArray(i);
            }
        };
        int i = seqC + 35;
        seqD = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private static void initKeys() {
        keyA = (char) 39829;
        keyB = (char) 5018;
        keyC = (char) 18633;
        keyD = (char) 22184;
    }

    // Decodes a hidden string two chars at a time; the result is stored in out[0].
    private static void decrypt(String encoded, int length, Object[] out) {
        char[] cipher = encoded != null ? encoded.toCharArray() : null;
        Cursor cursor = new Cursor();
        // Each pass of the loop reads the char at the cursor position and the one after it; plain
        // has the same size as the input until it is cut to length.
        char[] plain = new char[cipher.length];
        cursor.position = 0;
        char[] buf = new char[2];
        while (cursor.position < cipher.length) {
            int i = callSeqB + 37;
            callSeqA = i % 128;

            buf[0] = cipher[cursor.position];
            buf[1] = cipher[cursor.position + 1];
            int magic = 0xE370;
            // Each of the sixteen rounds first remixes buf[1] from buf[0] using keyA and keyB,
            // then remixes buf[0] from the new buf[1] using keyD and keyC, and lowers magic once
            // the round is done.
            for (int rounds = 0; rounds < 16; rounds++) {
                int i2 = callSeqA + 93;
                callSeqB = i2 % 128;
                char c1 = buf[1];
                char c2 = buf[0];

                char c1Mixed = JSONExtensionsKt.cipherRound(c1,
                        c2 + magic ^ (c2 << 4) + (char) (int) (keyA ^ 0xd03ebca401a9bc8eL), c2 >>> 5, keyB);
                buf[1] = c1Mixed;
                buf[0] = JSONExtensionsKt.cipherRound(buf[0],
                        c1Mixed + magic ^ (c1Mixed << 4) + (char) (int) (keyD ^ 0xd03ebca401a9bc8eL), c1Mixed >>> 5, keyC);
                magic -= 0x9E37;
            }

            plain[cursor.position] = buf[0];
            plain[cursor.position + 1] = buf[1];
            // ChallengeResultKt.advance updates the cursor, and the loop ends once its position
            // reaches the input length.
            ChallengeResultKt.advance(cursor, cursor);

            int i3 = callSeqB + 89;
            callSeqA = i3 % 128;
        }

        // Only the first length decoded chars become the result.
        String result = new String(plain, 0, length);
        int i4 = callSeqB + 91;
        callSeqA = i4 % 128;
        out[0] = result;
    }

    /**
     * Returns the stored list itself, not a copy, so it is null after clear.
     */
    public final List<SelectInfo> getChallengeSelectInfo() {
        int i = seqD + 105;
        int i1 = seqC = i % 128;
        List<SelectInfo> list = this.challengeSelectInfos;
        int i2 = i1 + 31;
        seqD = i2 % 128;
        if (i2 % 2 != 0) {
            throw new ArithmeticException();
        }
        return list;
    }

    private static SelectChallenge readFromParcel(Parcel parcel) {
        return new SelectChallenge(parcel);
    }

    private static SelectChallenge[] newChallengeArray(int i) {
        return new SelectChallenge[i];
    }
}
