/*
 * Models the challenge screen type that an ACS message asks for, reads it from a JSON object and
 * carries it through an Android Parcel. The static parse method reads the ACS UI type field, maps
 * it to a ChallengeType and builds the matching subclass. The instance keeps only that type,
 * writes it to a Parcel as one int id and reads it back in the Parcel constructor. CREATOR sends
 * both Parcelable entry points through one invoke method, which picks a worker by the sum of two
 * int keys. Pairs of static counters, each kept modulo 128, are updated on most calls, and their
 * parity picks which branch runs.
 */
package com.adyen.threeds2.internal.api.challenge.model;

import android.os.Parcel;
import android.os.Parcelable;

import atd.cipher.IndexCounter;

import com.adyen.threeds2.internal.api.JsonObjectExtensionsKt;
import com.adyen.threeds2.internal.api.challenge.model.type.ChallengeType;
import com.adyen.threeds2.internal.deviceinfo.DeviceInformation;
import com.adyen.threeds2.internal.deviceinfo.parameter.common.Locale;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.UsbMassStorageEnabled;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.util.JSONExtensionsKt;

import kotlinx.serialization.json.JsonObject;

public class Challenge implements Parcelable {
    /**
     * decodeState and decodeRound are updated only inside decodeString.
     */
    private static int decodeState;
    private static int decodeRound = 1;
    /**
     * flowState and flowRound are shared by every instance method and by parse, so any call
     * changes the parity later calls see.
     */
    private static int flowState;
    /**
     * The character table that decodeString slices; initEncodedChars fills it during static init.
     */
    private static char[] encodedChars;
    public static final Parcelable.Creator<Challenge> CREATOR;
    private static int flowRound;
    /**
     * The only instance state: it is set by both constructors, written by writeToParcel, compared
     * by equals, set to null by clear and returned by getAcsUiType.
     */
    private ChallengeType challengeType;

    static {
        flowRound = 1;
        // The table is filled before CREATOR is built, so any decodeString call made from the
        // class finds a non-null array.
        initEncodedChars();
        // creatorState and creatorRound belong to this creator and are separate from the outer
        // class's counters.
        CREATOR = new Parcelable.Creator() {
            private static int creatorState;
            private static int creatorRound = 1;

            // Picks the implementation from an opcode derived from the three keys
            public static Object invoke(Object[] args, int first, int second, int third) {
                int notFirst = ~first;
                int notSecond = ~second;
                int either = notFirst | notSecond;
                int notThird = ~third;
                // The bitwise terms reduce to first + second, and third plays no part. Checking
                // each bit pattern of (first, second, third), the three 920-weighted terms sum to
                // first + second per bit, so -919(first + second) + 920(first + second) leaves
                // first + second. For example, -1940499095 + 1940499096 = 1 selects
                // createFromParcelImpl, 2 selects constructFromParcel, 3 selects newArrayImpl, and
                // any other sum, such as 2038251053 + -2038251053 = 0, selects allocateArray.
                int opcode = first * -919 + second * -919 + (~(either | third) | ~(notSecond | notThird | first)) * 920 + (~either | ~(notFirst | notThird)) * 920
                        + (~(first | notSecond | third) | (~(second | notFirst | third) | ~(either | notThird))) * 920;
                return opcode != 1 ? opcode != 2 ? opcode != 3 ? allocateArray(args) : newArrayImpl(args) : constructFromParcel(args)
                        : createFromParcelImpl(args);
            }

            // Reached with opcode 1 from createFromParcel. args[0] is the creator and args[1] the
            // Parcel. It re-enters invoke with keys summing to 2, so the time value passed as
            // third has no effect.
            private static Object createFromParcelImpl(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                Parcel parcel = (Parcel) args[1];
                int state = creatorState;
                int low = state & 3;
                int next = low + (state ^ 3 | low);
                creatorRound = next % 128;
                Challenge challenge = (Challenge) invoke(new Object[]{parcel}, -1619429756, 1619429758,
                        (int) System.currentTimeMillis());
                int round = creatorRound;
                int shared = round & 0x4b;
                int following = ((round ^ 0x4b | shared) << 1)
                        - ~-((round | 0x4b) & ~shared) - 1;
                creatorState = following % 128;
                if ((following % 2 != 0 ? 97 : 77) != 97) {
                    return challenge;
                }
                try {
                    int unused = 90 / 0;
                    return challenge;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Reached with opcode 3 from newArray. args[1] holds the requested length, which is
            // boxed again and passed to invoke with keys summing to 0, which reaches
            // allocateArray.
            private static Object newArrayImpl(Object[] args) {
                Parcelable.Creator creator = (Parcelable.Creator) args[0];
                int size = ((Number) args[1]).intValue();
                int next = creatorRound + 55;
                creatorState = next % 128;
                Challenge[] challenges = (Challenge[]) invoke(new Object[]{Integer.valueOf(size)}, 2038251053,
                        -2038251053, size);
                int round = creatorRound;
                int following = (round ^ 0x47)
                        + ((round & 0x47) << 1);
                creatorState = following % 128;
                if ((following % 2 == 0 ? 1 : 0) == 1) {
                    return challenges;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Opcode 2 builds a plain Challenge, not a subclass, through the protected Parcel
            // constructor, so only the type id is read from the Parcel.
            private static Object constructFromParcel(Object[] args) {
                Parcel parcel = (Parcel) args[0];
                Challenge challenge = new Challenge(parcel);
                int state = creatorState;
                int next = ((state | 0xd) << 1) - (state ^ 0xd);
                creatorRound = next % 128;
                if ((next % 2 == 0 ? 52 : 71) != 52) {
                    return challenge;
                }
                try {
                    int unused = 39 / 0;
                    return challenge;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Opcode 0 allocates an empty Challenge array of the given length, with every slot
            // null. A negative length makes the array allocation throw NegativeArraySizeException.
            private static Object allocateArray(Object[] args) {
                int size = ((Number) args[0]).intValue();
                int round = creatorRound;
                int next = ((round | 0x4f) << 1)
                        - (round ^ 0x4f);
                int state = next % 128;
                creatorState = state;
                int marker = next % 2 != 0 ? 99 : 86;
                Challenge[] challenges = new Challenge[size];
                if (marker == 86) {
                    state += 120;
                    int following = state - 1;
                    creatorRound = following % 128;
                    return challenges;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }

            // Android calls this to rebuild an instance. The identity hash passed as third does
            // not change the chosen opcode.
            @Override
            public final Object createFromParcel(Parcel parcel) {
                return invoke(new Object[]{this, parcel}, -1940499095, 1940499096,
                        System.identityHashCode(this));
            }

            // The keys sum to 3, and size is passed only as the unused third key and inside args.
            @Override
            public final Object[] newArray(int size) {
                return (Object[]) invoke(new Object[]{this, Integer.valueOf(size)}, -1462823520, 1462823523, size);
            }

            // Has the same route as newArrayImpl's inner call, going straight to allocateArray.
            private static Challenge[] newChallengeArray(int size) {
                return (Challenge[]) invoke(new Object[]{Integer.valueOf(size)}, 2038251053, -2038251053, size);
            }

            // Has the same route as createFromParcelImpl's inner call, going straight to
            // constructFromParcel.
            private static Challenge readChallenge(Parcel parcel) {
                return (Challenge) invoke(new Object[]{parcel}, -1619429756, 1619429758,
                        (int) System.currentTimeMillis());
            }
        };
        int next = flowState + 59;
        flowRound = next % 128;
    }

    /**
     * Builds the concrete challenge for a JSON message and passes the whole object to the chosen
     * constructor, so each subclass reads its own fields from it.
     */
    public static Challenge parse(JsonObject object) throws ThreeDS2ChallengeException {
        int next = flowState + 87;
        flowRound = next % 128;
        // A missing or non-integer ACS UI type field surfaces through getOrThrow before any type
        // mapping takes place.
        int uiType = JsonObjectExtensionsKt.getInt(object, MessageField.ACS_UI_TYPE).getOrThrow()
                .intValue();
        ChallengeType type = ChallengeType.of(uiType);
        switch (type) {
            case SINGLE_TEXT_INPUT:
                return new TextChallenge(object);
            case SINGLE_SELECT:
            // Single-select and multi-select share one model class, and the subclass can tell them
            // apart by the type stored in the object.
            case MULTI_SELECT:
                return new SelectChallenge(object);
            case OUT_OF_BAND:
                return new OutOfBandChallenge(object);
            case HTML_UI:
                {
                    HtmlChallenge challenge = new HtmlChallenge(object);
                    int step = flowState + 85;
                    flowRound = step % 128;
                    if ((step % 2 == 0 ? 87 : 34) != 87) {
                        return challenge;
                    }
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            // Reached for any ChallengeType constant not listed above. The exception message ends
            // with the numeric UI type that was read, so the log shows the rejected value.
            default:
                {
                    StringBuilder builder = new StringBuilder();
                    int[] params = {};
                    Object[] out = new Object[1];
                    decodeString("",
                            false, params, out);
                    String message = builder.append(((String) out[0]).intern()).append(uiType).toString();
                    throw new RuntimeException(message);
                }
        }
    }

    /**
     * Reads the same ACS UI type field as parse. It is package-private, so only code in this
     * package can build an instance straight from JSON.
     */
    Challenge(JsonObject object) throws ThreeDS2ChallengeException {
        challengeType = ChallengeType.of(JsonObjectExtensionsKt.getInt(object,
                MessageField.ACS_UI_TYPE).getOrThrow().intValue());
    }

    /**
     * Reads back the single int id that writeToParcel writes. ChallengeType.of declares a checked
     * exception, which Parcelable creation cannot throw, so it is wrapped in a RuntimeException
     * that keeps the message and the cause.
     */
    protected Challenge(Parcel parcel) {
        try {
            challengeType = ChallengeType.of(parcel.readInt());
        } catch (ThreeDS2ChallengeException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Two challenges are equal when they have the same runtime class and the same type constant.
     * Because ChallengeType is switched on by constant name, it is an enum, so == compares
     * constants.
     */
    @Override
    public boolean equals(Object o) {
        int round = Challenge.flowRound;
        int next = round + 55;
        int state = next % 128;
        flowState = state;
        if (this == o) {
            state += 125;
            Challenge.flowRound = state % 128;
            if (state % 2 != 0) {
                return true;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // A null argument always gives false. Otherwise the classes must match exactly, so a
        // subclass instance never equals a base Challenge with the same type.
        if (o != null) {
            round += 69;
            flowState = round % 128;
            if ((round % 2 != 0 ? 78 : 25) != 25) {
                Class ownClass = getClass();
                Class otherClass = o.getClass();
                try {
                    int unused = 88 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (ownClass != otherClass) {
                    return false;
                }
            } else if (getClass() != o.getClass()) {
                return false;
            }
            Challenge challenge = (Challenge) o;
            return (challengeType == challenge.challengeType ? 1 : 0) == 1;
        }
        return false;
    }

    /**
     * Follows equals by hashing only the type. The null check lets an instance cleared by clear
     * still hash, giving 0.
     */
    @Override
    public int hashCode() {
        int next = flowRound + 83;
        int state = next % 128;
        flowState = state;
        ChallengeType type = this.challengeType;
        if ((type != null ? 0 : 1) != 1) {
            state += 79;
            flowRound = state % 128;
            if ((state % 2 == 0 ? 38 : 68) != 38) {
                int hashCode = type.hashCode();
                int following = flowState + 47;
                flowRound = following % 128;
                if (following % 2 == 0) {
                    try {
                        int unused = 93 / 0;
                        return hashCode;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return hashCode;
            }
            type.hashCode();
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return 0;
    }

    /**
     * No file descriptors are written, so the flags value returned is 0.
     */
    @Override
    public int describeContents() {
        int next = flowState + 87;
        int round = flowRound = next % 128;
        int following = round + 53;
        flowState = following % 128;
        if ((following % 2 != 0 ? 1 : 0) != 1) {
            return 0;
        }
        try {
            int unused = 97 / 0;
            return 0;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes only the type id, and the Parcel constructor reads it back in the same position. Any
     * field added to the Parcel must be written here and read there in the same order.
     * challengeType.getId() is called without a null check, so the type must not have been
     * cleared.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int next = flowRound + 87;
        flowState = next % 128;
        parcel.writeInt(challengeType.getId());
        int following = flowState + 125;
        flowRound = following % 128;
        if ((following % 2 == 0 ? 14 : 79) != 14) {
            return;
        }
        try {
            int unused = 60 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Drops the type reference. Afterwards getAcsUiType returns null and hashCode returns 0.
     */
    public void clear() {
        int next = flowState + 37;
        int round = next % 128;
        flowRound = round;
        if ((next % 2 == 0 ? 33 : 58) == 58) {
            challengeType = null;
            round += 65;
            flowState = round % 128;
            if ((round % 2 != 0 ? 0 : 1) == 1) {
                return;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        challengeType = null;
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the stored type, which is null after clear. The reads and writes of flowRound around
     * it do not affect the value returned.
     */
    public ChallengeType getAcsUiType() {
        int state = Challenge.flowState;
        int next = state + 67;
        flowRound = next % 128;
        ChallengeType type = this.challengeType;
        int following = state + 39;
        flowRound = following % 128;
        return type;
    }

    // Decodes a slice of the encoded character table; params hold offset, length, bias and rotation
    private static void decodeString(String encoded, boolean reverse, int[] params, Object[] out) {
        try {
            // Each byte of encoded is a flag for the character at the same position. A null
            // encoded skips the per-character pass entirely.
            byte[] flags = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            IndexCounter counter = new IndexCounter();
            int offset = params[0];
            int length = params[1];
            int bias = params[2];
            int rotation = params[3];
            char[] source = Challenge.encodedChars;
            // Every character of the table is first mapped through Locale.Companion.mapChar into a
            // fresh array, so the static table itself is never changed.
            if ((source != null ? 0 : 1) == 0) {
                int round = decodeRound;
                int next = round + 71;
                decodeState = next % 128;
                int sourceLength;
                char[] mapped;
                int index;
                if (next % 2 != 0) {
                    sourceLength = source.length;
                    mapped = new char[sourceLength];
                    index = 1;
                } else {
                    sourceLength = source.length;
                    mapped = new char[sourceLength];
                    index = 0;
                }
                round += 45;
                decodeState = round % 128;
                while (index < sourceLength) {
                    int step = decodeRound + 5;
                    decodeState = step % 128;
                    if (step % 2 != 0) {
                        mapped[index] = Locale.Companion.mapChar(source[index]);
                        index += 0;
                        continue;
                    }
                    mapped[index] = Locale.Companion.mapChar(source[index]);
                    index++;
                }
                source = mapped;
            }
            char[] chars = new char[length];
            // Takes params[1] characters starting at params[0]. A slice that runs past the table's
            // end makes arraycopy throw, and that error is rethrown below.
            System.arraycopy(source, offset, chars, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                counter.index = 0;
                char previous = '\0';
                while ((counter.index < length ? 1 : 0) != 0) {
                    int step = decodeRound + 75;
                    decodeState = step % 128;
                    // A flag of 1 sends the character to decodeMarkedChar and any other flag sends
                    // it to decodePlainChar. Both receive the character decoded just before it,
                    // with '\0' for the first, so each output character depends on the one before
                    // it.
                    if ((flags[counter.index] == 1 ? 0 : 1) != 1) {
                        int branch = decodeState + 89;
                        decodeRound = branch % 128;
                        if (branch % 2 == 0) {
                            decoded[counter.index] = JSONExtensionsKt.decodeMarkedChar(chars[counter.index],
                                    previous);
                            try {
                                ((Object) null).hashCode();
                                throw null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        decoded[counter.index] = JSONExtensionsKt.decodeMarkedChar(chars[counter.index],
                                previous);
                    } else {
                        decoded[counter.index] = UsbMassStorageEnabled.Companion.decodePlainChar(chars[counter.index],
                                previous);
                    }
                    previous = decoded[counter.index];
                    // The shared IndexCounter is moved on by
                    // DeviceInformation.Companion.advanceIndex rather than by an increment here.
                    DeviceInformation.Companion.advanceIndex(counter, counter);
                }
                chars = decoded;
            }
            int enabledMarker = 90;
            if ((rotation > 0 ? 90 : 50) == 90) {
                int step = decodeState + 13;
                decodeRound = step % 128;
                if ((step % 2 == 0 ? 1 : 0) != 1) {
                    // Rotates left by rotation places. With length 5 and rotation 2, "abcde"
                    // becomes "cdeab": copy[2..5) moves to the front and copy[0..2) goes to the
                    // end, starting at split 3.
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 1, chars, length >>> rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length + rotation);
                }
            }
            // The reversal runs after the rotation, so the order of these two steps changes the
            // result.
            if (reverse) {
                char[] reversed = new char[length];
                counter.index = 0;
                while (counter.index < length) {
                    reversed[counter.index] = chars[length
                            - counter.index - 1];
                    counter.index++;
                }
                chars = reversed;
            }
            if ((bias <= 0 ? 56 : enabledMarker) != 56) {
                counter.index = 0;
                while (counter.index < length) {
                    int step = decodeState + 83;
                    decodeRound = step % 128;
                    int nextIndex;
                    if (step % 2 == 0) {
                        chars[counter.index] = (char) (chars[counter.index]
                                / params[3]);
                        nextIndex = counter.index % 0;
                    } else {
                        // On this branch params[2] is subtracted from every character. A value of
                        // 0 or less skips the whole pass.
                        chars[counter.index] = (char) (chars[counter.index]
                                - params[2]);
                        nextIndex = counter.index + 1;
                    }
                    counter.index = nextIndex;
                }
            }
            // The result goes back through out[0] because the method returns void, and callers
            // cast it to String.
            out[0] = new String(chars);
        } catch (Throwable thrown) {
            // Any failure, including an encoding or array error, is rethrown unchanged rather than
            // wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Assigns a new array literal to encodedChars. It runs in static init before decodeString can
     * be reached.
     */
    static void initEncodedChars() {
        encodedChars = new char[]{};
    }

    /**
     * Because generics are erased, the cast to T does nothing at run time, so a checked exception
     * escapes without being declared. The RuntimeException return type lets callers write throw at
     * the call site.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
