/*
 * Runs one challenge exchange for the whole process through a single shared handler. start creates
 * a client, a listener, a request counter and a timeout timer, then sends the first request. Every
 * request goes through send, which stamps the next counter value on it, keeps it as pendingRequest
 * and passes it to the client. Responses and failures come back through the Callback methods, are
 * checked against pendingRequest, and end in one listener event. submitChallengeInput builds
 * follow-up requests from the first request, and TimeoutTask posts onTimeout to the main looper;
 * reset clears everything, after which each callback and send returns early because active is
 * false.
 */
package com.adyen.threeds2.internal;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Consumer;

import decoding.support.DecodeState;

import com.adyen.threeds2.CompletionEvent;
import com.adyen.threeds2.ProtocolErrorEvent;
import com.adyen.threeds2.RuntimeErrorEvent;
import com.adyen.threeds2.internal.api.Callback;
import com.adyen.threeds2.internal.api.Request;
import com.adyen.threeds2.internal.api.challenge.ThreeDS2ChallengeClient;
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput;
import com.adyen.threeds2.internal.api.challenge.input.ChallengeInput;
import com.adyen.threeds2.internal.api.challenge.model.Challenge;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.ChallengeMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.ErrorMessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorType;
import com.adyen.threeds2.internal.api.challenge.model.type.ErrorTypeKt;
import com.adyen.threeds2.internal.api.challenge.model.type.MessageType;
import com.adyen.threeds2.internal.api.challenge.model.type.TransactionStatusType;
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.secure.AndroidId;
import com.adyen.threeds2.internal.error.RuntimeError;
import com.adyen.threeds2.internal.event.CompletionEventImpl;
import com.adyen.threeds2.internal.event.ErrorMessageImpl;
import com.adyen.threeds2.internal.event.ProtocolErrorEventImpl;
import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;
import com.adyen.threeds2.internal.jose.jwk.JsonWebKey;
import com.adyen.threeds2.internal.result.AdditionalDetailsUtilsKt;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;
import com.adyen.threeds2.internal.result.models.TransactionIdentifiers;
import com.adyen.threeds2.internal.util.DestroyableString;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A single shared instance that implements Callback. setUp passes it to ThreeDS2ChallengeClient as
 * that client's callback, so onResponse and onFailure receive the client's results.
 */
public final class ThreeDS2ChallengeHandler implements Callback {
    /**
     * decodeTick and decodeTock are counters in 0..127 that only decodeString updates; their
     * parity picks between branches there.
     */
    private static int decodeTick;
    private static int decodeTock = 1;
    /**
     * flowSeed and flowState are counters in 0..127. Almost every method adds a constant to one of
     * them and stores the remainder mod 128 in the other, and only their parity is read, to pick a
     * branch. flowSeed starts at 1 and flowState at 0, and the static block moves flowState to (1
     * + 87) % 128 = 88.
     */
    private static int flowSeed = 1;
    /**
     * The shared handler returned by getInstance. reset sets it to null, so the next getInstance
     * builds a fresh handler whose active flag is false.
     */
    private static ThreeDS2ChallengeHandler instance;
    /**
     * decodeMask, decodeBase and decodeIndexKey are fixed keys set by initTables and read only by
     * decodeString.
     */
    private static int decodeMask;
    /**
     * Byte table that decodeString reads characters from, filled once by initTables.
     */
    private static byte[] encodedBytes;
    private static int decodeBase;
    private static short[] encodedShorts;
    private static int decodeIndexKey;
    private static int flowState;
    /**
     * Gate for the entry points. It is true from setUp until reset; while it is false, isInactive
     * makes the callbacks, submitChallengeInput and send return early, and getListener returns
     * null.
     */
    private boolean active;
    /**
     * Submits requests. It is created in setUp with this handler as its callback, and reset clears
     * it and drops it. Once it is null, the runWith-style submit in send does nothing.
     */
    private ThreeDS2ChallengeClient client;
    /**
     * Holds the single TimeoutTask scheduled by setUp; reset cancels it and drops it.
     */
    private Timer timer;
    /**
     * The first request passed to start. Follow-up requests copy its transaction identifiers, app
     * URL and message version, and every protocol or runtime error event reads the message version
     * from it. This is why send never clears it when it is replaced.
     */
    private ChallengeMessageRequest challengeRequest;
    /**
     * Receives every status event; getListener hands it out only while active.
     */
    private ChallengeStatusListener listener;
    /**
     * The last request sent. Responses are checked against its message version and counter, and
     * error reports take their transaction identifiers from it.
     */
    private MessageRequest pendingRequest;
    /**
     * Source of sdkCounterStoA values. setUp creates it at 0, and each sent request takes the next
     * value.
     */
    private AtomicInteger requestCounter;
    /**
     * The most recent response, cleared when a newer one replaces it. submitChallengeInput only
     * sends while this is non-null.
     */
    private MessageResponse lastResponse;

    static {
        // The tables and keys must be filled before any decodeString call; this static block runs
        // before any method of the class can be used.
        initTables();
        int step = flowSeed + 87;
        flowState = step % 128;
    }

    // Routes a call to one of the handler's targets; the three int arguments select the target.
    public static Object dispatchCall(Object[] args, int selector, int offset, int noise) {
        int notOffset = ~offset;
        int notNoise = ~noise;
        // Checked bit by bit, the expression reduces to selector + offset, and noise has no
        // effect. For example, 2124446560 + -2124446555 gives 5, and 109125418 + -109125417 gives
        // 1.
        int target = selector * 989 + offset * -987 + (~(notOffset | notNoise | selector) | ~(selector | offset | noise)) * 988 + (selector | notOffset) * -988
                + (~(selector | notNoise | offset) | (~(noise | notOffset) | ~(~selector | notOffset))) * 988;
        Object result;
        // Target 1 handles a response inline. Target 2 goes to doIsChallengeCancelled, 3 to
        // doNotifyCancelled, 4 to doIsConnectionFailure and 5 to doRunWith. Any other value, such
        // as 0 from -1960211223 + 1960211223, goes to doHandleErrorResponse.
        if (target != 1) {
            result = target != 2
                    ? target != 3 ? target != 4 ? target != 5 ? doHandleErrorResponse(args) : doRunWith(args) : doIsConnectionFailure(args)
                    : doNotifyCancelled(args) : doIsChallengeCancelled(args);
        } else {
            // Target 1 expects args in the form {handler, response}, which is the shape onResponse
            // builds.
            ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) args[0];
            MessageResponse response = (MessageResponse) args[1];
            // Responses that arrive after reset are dropped without any event.
            if (!handler.isInactive()) {
                // A non-null response takes the main path. A null response is treated as an empty
                // message and reported against pendingRequest in the else branch.
                if ((response != null ? 0 : 1) != 1) {
                    // The previous response is cleared before the new one replaces it, so the
                    // handler holds only the latest response.
                    MessageResponse lastResponse = handler.lastResponse;
                    if (lastResponse != null) {
                        lastResponse.clear();
                        int step = flowSeed + 69;
                        flowState = step % 128;
                    }
                    handler.lastResponse = response;
                    // Challenge responses and error responses each have their own handler. Any
                    // other message type is reported as invalid against the pending request.
                    switch (response.getMessageType()) {
                        case CHALLENGE_RESPONSE:
                            handler.handleChallengeResponse((ChallengeMessageResponse) response);
                            break;
                        case ERROR:
                            handler.handleErrorResponse((ErrorMessageResponse) response);
                            break;
                        default:
                            {
                                // Runs reportInvalidMessageType with pendingRequest through target
                                // 5, doRunWith, which skips the call when no request is pending.
                                dispatchCall(new Object[]{handler.pendingRequest,
                                        (Consumer<MessageRequest>) request -> handler.reportInvalidMessageType(request)}, 2124446560,
                                        -2124446555, (int) System.currentTimeMillis());
                                break;
                            }
                    }
                } else {
                    // Same routing through doRunWith: handleMissingResponse runs only if a request
                    // is pending.
                    dispatchCall(new Object[]{handler.pendingRequest,
                            (Consumer<MessageRequest>) request -> handler.handleMissingResponse(request)}, 2124446560,
                            -2124446555, (int) System.currentTimeMillis());
                    int step = flowSeed + 101;
                    flowState = step % 128;
                }
            }
            result = null;
        }
        return result;
    }

    @Override
    public final void onResponse(Object response) {
        int step = flowSeed + 93;
        flowState = step % 128;
        int branch = step % 2 != 0 ? 59 : 53;
        onResponse((MessageResponse) response);
        if (branch != 59) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates the shared handler lazily under the class lock, so concurrent callers get the same
     * object. After reset, the next call returns a new handler that stays inactive until start.
     */
    public static synchronized ThreeDS2ChallengeHandler getInstance() {
        int step = flowState + 57;
        flowSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 1) {
            if (ThreeDS2ChallengeHandler.instance == null) {
                ThreeDS2ChallengeHandler.instance = new ThreeDS2ChallengeHandler();
            }
            ThreeDS2ChallengeHandler instance = ThreeDS2ChallengeHandler.instance;
            int nextStep = flowSeed + 37;
            flowState = nextStep % 128;
            return instance;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Private, so getInstance is the only way to get a handler. All fields start null and active
     * starts false.
     */
    private ThreeDS2ChallengeHandler() {
    }

    /**
     * Sends this handler and the response to target 1 of dispatchCall (109125418 + -109125417 =
     * 1), which is the inline response handling.
     */
    public final void onResponse(MessageResponse response) {
        int step = flowSeed + 59;
        flowState = step % 128;
        dispatchCall(new Object[]{this, response}, 109125418, -109125417,
                System.identityHashCode(this));
        int nextStep = flowState + 35;
        flowSeed = nextStep % 128;
        if ((nextStep % 2 == 0 ? 80 : 35) == 35) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void onFailure(Throwable throwable, String failureMessage) {
        int step = flowSeed + 31;
        flowState = step % 128;
        if (isInactive()) {
            int nextStep = flowSeed + 89;
            flowState = nextStep % 128;
            return;
        }
        // A throwable that is not a ThreeDS2ChallengeException is reported as text made of
        // failureMessage, a decoded text and the throwable's localized message, joined in that
        // order.
        if ((throwable instanceof ThreeDS2ChallengeException ? 1 : 0) != 1) {
            StringBuilder builder = new StringBuilder().append(failureMessage);
            // The five values passed to decodeString are fixed numbers adjusted by framework calls
            // on constant inputs. Each call site uses its own set, and that set selects the text
            // decodeString produces.
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int lengthSeed = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 60;
            byte xorKey = (byte) TextUtils.getTrimmedLength("");
            int offset = -1778408478 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
            int seedKey = -268640168 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            short addend = (short) (-127 - Color.red(0));
            Object[] os = new Object[1];
            decodeString(lengthSeed, xorKey, offset, seedKey, addend, os);
            String text = builder.append(((String) os[0]).intern()).append(throwable.getLocalizedMessage()).toString();
            // This path only raises a runtime error; no error message request is sent.
            notifyRuntimeError(RuntimeError.UNKNOWN.toUnknownRuntimeErrorEvent(text));
            return;
        }
        ThreeDS2ChallengeException challengeException = (ThreeDS2ChallengeException) throwable;
        ErrorType protocolErrorType = challengeException.getProtocolErrorType();
        String message = challengeException.getMessage();
        // An error message request is sent unless the type is a connection failure (target 4,
        // since -1371680094 + 1371680098 = 4) or isExceptionMessageMatch holds. The request is
        // built from pendingRequest, so nothing is sent when no request is pending.
        if (!(Boolean) dispatchCall(new Object[]{protocolErrorType}, -1371680094, 1371680098,
                (int) System.currentTimeMillis()) && !isExceptionMessageMatch(challengeException)) {
            dispatchCall(new Object[]{pendingRequest,
                    (Consumer<MessageRequest>) request -> {
                int innerStep = flowState + 83;
                flowSeed = innerStep % 128;
                send(ErrorTypeKt.toErrorMessageRequest(protocolErrorType, request, message));
                int innerNextStep = flowSeed + 89;
                flowState = innerNextStep % 128;
            }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
        }
        // TRANSACTION_TIMED_OUT and SYSTEM_CONNECTION_FAILURE fall through to the runtime error at
        // the end. Every other type becomes a protocol error and returns.
        if (!isTransactionTimedOut(protocolErrorType)) {
            int nextStep = flowState + 33;
            flowSeed = nextStep % 128;
            int parity = nextStep % 2;
            int fallback = 63;
            if ((parity == 0 ? 63 : 80) != 80) {
                ((Boolean) dispatchCall(new Object[]{protocolErrorType}, -1371680094, 1371680098,
                        (int) System.currentTimeMillis())).booleanValue();
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // The connection-failure check runs again here. Only when it is false does the
            // protocol error path run.
            if ((((Boolean) dispatchCall(new Object[]{protocolErrorType}, -1371680094, 1371680098,
                    (int) System.currentTimeMillis())).booleanValue() ? 39 : fallback) != 39) {
                // The protocol error event takes its transaction identifiers from pendingRequest
                // and its result code and message field from the exception. If no request is
                // pending, doRunWith skips it and no event is raised.
                dispatchCall(new Object[]{pendingRequest,
                        (Consumer<MessageRequest>) request -> {
                    int innerStep = flowSeed + 41;
                    flowState = innerStep % 128;
                    if ((innerStep % 2 != 0 ? 64 : 34) != 64) {
                        notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(protocolErrorType,
                                request.getTransactionIdentifiers(), message, challengeException.getResultCode(),
                                challengeException.getMessageField(),
                                challengeRequest.getMessageVersion().getValue()));
                        return;
                    }
                    notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(protocolErrorType,
                            request.getTransactionIdentifiers(), message, challengeException.getResultCode(),
                            challengeException.getMessageField(),
                            challengeRequest.getMessageVersion().getValue()));
                    try {
                        ((Object) null).hashCode();
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
                return;
            }
        }
        // Reached for timeouts and connection failures. The runtime error carries the exception's
        // result code and the first request's message version.
        notifyRuntimeError(ErrorTypeKt.toRuntimeErrorEvent(protocolErrorType,
                pendingRequest.getTransactionIdentifiers(), message, challengeException.getResultCode(),
                challengeRequest.getMessageVersion().getValue()));
        int nextStep = flowSeed + 87;
        flowState = nextStep % 128;
    }

    /**
     * Returns true only when the type is DATA_ELEMENT_INVALID_FORMAT and the exception message
     * contains a decoded text; onFailure then skips sending an error message. Any other type
     * returns false without decoding anything.
     */
    private static boolean isExceptionMessageMatch(ThreeDS2ChallengeException e) {
        int step = flowState + 33;
        flowSeed = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 0) {
            if ((e.getProtocolErrorType().equals(ErrorType.DATA_ELEMENT_INVALID_FORMAT) ? 0 : 1) != 1) {
                String message = e.getMessage();
                int lengthSeed = -60 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                byte xorKey = (byte) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                int offset = -1778408477 - ExpandableListView.getPackedPositionType(0L);
                float length = PointF.length(0.0F, 0.0F);
                int seedKey = -268640105 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                short addend = (short) (106 - View.MeasureSpec.getMode(0));
                Object[] os = new Object[1];
                decodeString(lengthSeed, xorKey, offset, seedKey, addend, os);
                // The decoded text is interned before the substring search on the exception
                // message.
                if (message.contains(((String) os[0]).intern())) {
                    return true;
                }
            }
            int nextStep = flowState + 41;
            flowSeed = nextStep % 128;
            return false;
        }
        e.getProtocolErrorType().equals(ErrorType.DATA_ELEMENT_INVALID_FORMAT);
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable ex) {
            throw ex;
        }
    }

    /**
     * Sends the user's input as a new ChallengeMessageRequest. Nothing is sent after reset or
     * before any response has arrived, because the send runs through doRunWith on lastResponse.
     */
    public final void submitChallengeInput(ChallengeInput input, String whitelistingDataEntry) {
        int step = flowState + 71;
        flowSeed = step % 128;
        int parity = step % 2;
        int one = 1;
        if ((parity == 0 ? 1 : 0) != 1) {
            if (isInactive()) {
                return;
            }
            dispatchCall(new Object[]{this.lastResponse,
                    (Consumer<MessageResponse>) response -> {
                // The request reuses the first request's data: a copy of its transaction
                // identifiers, its app URL value (null if absent), its message version, and this
                // input. whitelistingDataEntry is wrapped in a DestroyableString only when it is
                // non-null.
                send(new ChallengeMessageRequest(challengeRequest.getTransactionIdentifiers().copy(),
                        challengeRequest.getThreeDSRequestorAppURL() != null
                        ? challengeRequest.getThreeDSRequestorAppURL().getValue() : null,
                        challengeRequest.getMessageVersion().getValue(), input,
                        whitelistingDataEntry != null ? new DestroyableString(whitelistingDataEntry) : null));
            }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
            int nextStep = flowState + 97;
            flowSeed = nextStep % 128;
            if ((nextStep % 2 != 0 ? 32 : one) == 32) {
                return;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        isInactive();
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes one of the hidden strings; the result is stored in out[0].
    private static void decodeString(int lengthSeed, byte xorKey, int offset, int seedKey, short addend, Object[] out) {
        // Builds text from encodedBytes (or encodedShorts) using the five arguments and writes it
        // to out[0]. Callers read os[0] and intern it.
        DecodeState state = new DecodeState();
        StringBuilder builder = new StringBuilder();
        // charCount is the number of characters to produce, derived from lengthSeed and decodeBase
        // by AndroidId.Companion.combine. The table-based recount below can run only when this
        // gives -1.
        int charCount = AndroidId.Companion.combine(lengthSeed, decodeBase);
        int fromTable;
        if ((charCount == -1 ? 1 : 0) != 0) {
            int step = decodeTock + 35;
            decodeTick = step % 128;
            if (step % 2 == 0) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
        } else {
            fromTable = 0;
        }
        if (fromTable != 0) {
            int step = decodeTock + 67;
            decodeTick = step % 128;
            byte[] bytes;
            loadBytes: {
                if (step % 2 != 0) {
                    bytes = ThreeDS2ChallengeHandler.encodedBytes;
                    int marker;
                    try {
                        int trap = 56 / 0;
                        marker = bytes != null ? 59 : 97;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker != 59) {
                        break loadBytes;
                    }
                } else {
                    bytes = ThreeDS2ChallengeHandler.encodedBytes;
                    if (bytes == null) {
                        break loadBytes;
                    }
                }
                int length = bytes.length;
                byte[] unmasked = new byte[length];
                int index = 0;
                while (index < length) {
                    int loopStep = decodeTock + 45;
                    decodeTick = loopStep % 128;
                    if (loopStep % 2 != 0) {
                        unmasked[index] = Request.Builder.unmaskByte(bytes[index]);
                        index >>= 1;
                        continue;
                    }
                    unmasked[index] = Request.Builder.unmaskByte(bytes[index]);
                    index++;
                }
                bytes = unmasked;
            }
            // When no byte table is available, the length is read from encodedShorts; otherwise it
            // is read from encodedBytes. Both paths mix in decodeBase.
            if ((bytes != null ? 0 : 1) != 0) {
                charCount = (short) ((short) (int) (encodedShorts[offset + (int) (decodeIndexKey ^ 0x22a72a72832e1589L)]
                        ^ 0x22a72a72832e1589L) + (int) (decodeBase ^ 0x22a72a72832e1589L));
            } else {
                charCount = (byte) ((byte) (int) (ThreeDS2ChallengeHandler.encodedBytes[AndroidId.Companion.combine(offset,
                        decodeIndexKey)] ^ 0x22a72a72832e1589L) + (int) (decodeBase ^ 0x22a72a72832e1589L));
            }
        }
        // When charCount is zero or negative, nothing is appended and out[0] becomes the empty
        // string.
        if (charCount > 0) {
            int start = offset + charCount - 2 + (int) (decodeIndexKey ^ 0x22a72a72832e1589L);
            int skip;
            if (fromTable != 0) {
                int step = decodeTick + 115;
                decodeTock = step % 128;
                skip = 1;
            } else {
                skip = 0;
            }
            // Reading starts near offset + charCount and moves down one entry per character. The
            // first character is whatever state.current holds after JsonWebKey.seedDecoder runs.
            state.position = start + skip;
            ((StringBuilder) JsonWebKey.seedDecoder(state, seedKey, decodeMask, builder)).append(state.current);
            state.previous = state.current;
            byte[] bytes = ThreeDS2ChallengeHandler.encodedBytes;
            if (bytes != null) {
                int length = bytes.length;
                byte[] unmasked = new byte[length];
                for (int index = 0; index < length; index++) {
                    int loopStep = decodeTock + 121;
                    decodeTick = loopStep % 128;
                    unmasked[index] = (byte) (int) (bytes[index] ^ 0x22a72a72832e1589L);
                }
                bytes = unmasked;
            }
            // Chooses which table the loop reads: encodedBytes when present, otherwise
            // encodedShorts.
            int hasBytes = bytes != null ? 1 : 0;
            state.count = 1;
            // The first character is already appended, so the loop runs charCount - 1 times, and
            // position moves down by one each time.
            while ((state.count < charCount ? 0 : 1) == 0) {
                int loopStep = decodeTick + 7;
                decodeTock = loopStep % 128;
                if (loopStep % 2 != 0) {
                    if ((hasBytes != 0 ? 1 : 0) != 0) {
                        byte tableByte = (byte) (int) (ThreeDS2ChallengeHandler.encodedBytes[state.position--]
                                ^ 0x22a72a72832e1589L);
                        // Each character is the previous one plus ((unmasked table entry + addend)
                        // ^ xorKey), so each character depends on all earlier ones. For example,
                        // with previous 'A' (65), entry 3, addend 2 and xorKey 0, the next
                        // character is 65 + 5 = 70, which is 'F'.
                        state.current = (char) (state.previous
                                + ((byte) (tableByte + addend) ^ xorKey));
                    } else {
                        short tableShort = (short) (int) (encodedShorts[state.position--] ^ 0x22a72a72832e1589L);
                        state.current = (char) (state.previous
                                + ((short) (tableShort + addend) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.count++;
                    continue;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        // Always written, even when the result is empty, since builder.toString() never returns
        // null.
        out[0] = builder.toString();
    }

    /**
     * Starts a session and sends the first request. i is the timeout in minutes passed to setUp,
     * and s and context go to the new client.
     */
    final void start(String s, CryptoContext context, ChallengeMessageRequest request, int i,
            ChallengeStatusListener listener) {
        int i1 = flowSeed + 91;
        flowState = i1 % 128;
        // setUp must run before send, because send returns early while active is false and relies
        // on the counter and client created there.
        setUp(s, context, i, listener);
        // Stored before sending, so that send's identity check keeps this request from being
        // cleared once a follow-up replaces it.
        this.challengeRequest = request;
        send(request);
        int i3 = flowSeed + 19;
        flowState = i3 % 128;
        if ((i3 % 2 != 0 ? 97 : 65) != 97) {
            return;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reached from TimeoutTask on the main thread. Unless the handler was reset, it sends a
     * TRANSACTION_TIMED_OUT error message built from pendingRequest with a decoded description,
     * then raises timedout on the listener.
     */
    final void onTimeout() {
        int i = flowState + 45;
        flowSeed = i % 128;
        if (isInactive()) {
            return;
        }
        dispatchCall(new Object[]{pendingRequest,
                (Consumer<MessageRequest>) request -> {
            int i4 = flowState + 21;
            flowSeed = i4 % 128;
            ErrorType type = ErrorType.TRANSACTION_TIMED_OUT;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            byte b = (byte) TextUtils.getTrimmedLength("");
            int i6 = MotionEvent.axisFromString("") - 1778408330;
            int i7 = -268640093 - View.MeasureSpec.getMode(0);
            short s = (short) (ExpandableListView.getPackedPositionType(0L) + 1);
            Object[] os = new Object[1];
            decodeString(-59 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), b, i6, i7, s, os);
            // toErrorMessageRequest takes the timeout type, the pending request and the decoded
            // description, and send delivers the result without a processing event.
            send(ErrorTypeKt.toErrorMessageRequest(type, request, ((String) os[0]).intern()));
            int i8 = flowState + 103;
            flowSeed = i8 % 128;
            if ((i8 % 2 != 0 ? 0 : 1) != 0) {
                try {
                    int i9 = 55 / 0;
                    return;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
        // The listener hears of the timeout even when no request was pending and therefore no
        // error message was sent.
        notifyTimedOut();
        int i2 = flowState + 49;
        flowSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 52 : 91) != 52) {
            return;
        }
        try {
            int i3 = 42 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Tears down the session under the instance lock. A second call does nothing because active is
     * already false. It clears the client, the pending and last responses and the first request,
     * cancels the timer, drops the listener, and clears the shared handler.
     */
    final synchronized void reset() {
        if (isInactive()) {
            return;
        }
        // The client is cleared before it is dropped. Later runWith calls on the null client skip
        // the submit.
        ThreeDS2ChallengeClient client = this.client;
        if ((client != null ? 64 : 40) != 40) {
            client.clear();
            this.client = null;
        }
        // Dropped here; setUp creates a new counter that starts again at 0.
        requestCounter = null;
        // A timeout already posted to the main looper still reaches getInstance().onTimeout. That
        // call gets a handler whose active flag is false and returns.
        Timer currentTimer = timer;
        if ((currentTimer != null ? 7 : 93) != 93) {
            int i = flowState + 101;
            flowSeed = i % 128;
            currentTimer.cancel();
            timer = null;
        }
        // When no follow-up request was sent, pendingRequest can be the same object as
        // challengeRequest, so that object is cleared here and again below.
        MessageRequest pendingRequest = this.pendingRequest;
        if (pendingRequest != null) {
            pendingRequest.clear();
            this.pendingRequest = null;
        }
        MessageResponse lastResponse = this.lastResponse;
        if ((lastResponse != null ? 1 : 0) != 0) {
            lastResponse.clear();
            this.lastResponse = null;
            int i = flowState + 49;
            flowSeed = i % 128;
        }
        if (listener != null) {
            listener = null;
        }
        MessageRequest challengeRequest = this.challengeRequest;
        if (challengeRequest != null) {
            challengeRequest.clear();
            this.challengeRequest = null;
        }
        // From here on, isInactive is true and getListener returns null, so every notify method
        // does nothing.
        active = false;
        // Clears the static reference no matter which handler this is.
        instance = null;
        int i = flowSeed + 113;
        flowState = i % 128;
    }

    /**
     * Target 5: calls the consumer with the first element only when that element is non-null, and
     * returns null. This is the null guard behind every runWith-style call, for example skipping a
     * submit when the client is null.
     */
    private static Object doRunWith(Object[] os) {
        Object o = os[0];
        Consumer consumer = (Consumer) os[1];
        int i = flowState + 39;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            if ((o != null ? 76 : 81) != 81) {
                consumer.accept(o);
            }
            int i1 = flowSeed + 77;
            flowState = i1 % 128;
            return null;
        }
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates the session objects: the client (with this handler as callback), the listener and
     * the counter. It also schedules one TimeoutTask after i minutes; for example, i = 5 gives
     * 300000 ms, and a negative i makes Timer.schedule throw IllegalArgumentException.
     */
    private synchronized void setUp(String s, CryptoContext context, int i,
            ChallengeStatusListener listener) {
        client = new ThreeDS2ChallengeClient(s, context, this);
        this.listener = listener;
        requestCounter = new AtomicInteger();
        (timer = new Timer()).schedule(new TimeoutTask(), TimeUnit.MINUTES.toMillis(i));
        // Set last, after everything send and the callbacks need is in place.
        active = true;
        int i1 = flowState + 61;
        flowSeed = i1 % 128;
    }

    /**
     * Target 3: tells the listener the challenge was cancelled, unless the handler is inactive or
     * has no listener. handleChallengeResponse uses this in place of completed when the pending
     * request carried a CancelledChallengeInput.
     */
    private static Object doNotifyCancelled(Object[] os) {
        int i = 0;
        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) os[0];
        if (handler.isInactive()) {
            int i1 = flowSeed + 43;
            flowState = i1 % 128;
            if ((i1 % 2 != 0 ? 93 : 88) == 88) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // getListener already returns null when inactive; the null check also covers a session
        // started with no listener.
        ChallengeStatusListener listener = handler.getListener();
        if ((listener != null ? 1 : i) == 1) {
            int i1 = flowState + 33;
            flowSeed = i1 % 128;
            if (i1 % 2 == 0) {
                listener.cancelled();
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            listener.cancelled();
        }
        return null;
    }

    /**
     * Sends a request: raises processing for challenge requests, stamps the next counter value,
     * swaps the request in as pendingRequest, and submits it through the client. Nothing happens
     * after reset.
     */
    private void send(MessageRequest request) {
        if (isInactive()) {
            return;
        }
        // Only a ChallengeMessageRequest raises processing; error message requests are sent
        // without a listener event.
        if (request instanceof ChallengeMessageRequest) {
            int i = flowState + 101;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                notifyProcessing();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            notifyProcessing();
        }
        // getAndIncrement gives 0 to the first request and 1 to the next. handleChallengeResponse
        // requires the response's acsCounterAtoS to equal this value.
        dispatchCall(new Object[]{requestCounter, (Consumer<AtomicInteger>) counter -> {
            int i3 = flowSeed + 115;
            flowState = i3 % 128;
            int i4 = i3 % 2 != 0 ? 90 : 44;
            request.setSdkCounterStoA(counter.getAndIncrement());
            if (i4 == 90) {
                try {
                    int i5 = 60 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
        // The replaced pending request is cleared, unless it is the first request, which later
        // requests and error events still read from.
        MessageRequest previous = this.pendingRequest;
        if (previous != null) {
            int i = flowState + 63;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (challengeRequest != previous) {
                previous.clear();
                int i1 = flowSeed + 89;
                flowState = i1 % 128;
            }
        }
        // Set before submitting, so the response is matched against this request.
        this.pendingRequest = request;
        // Submits through doRunWith, so nothing is submitted when the client is null.
        dispatchCall(new Object[]{client,
                (Consumer<ThreeDS2ChallengeClient>) client -> {
            int i3 = flowSeed + 125;
            flowState = i3 % 128;
            client.submit(request);
            int i5 = flowSeed + 121;
            flowState = i5 % 128;
            if ((i5 % 2 != 0 ? 84 : 86) == 86) {
                return;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
        int i = flowState + 13;
        flowSeed = i % 128;
        if ((i % 2 == 0 ? 24 : 96) != 24) {
            return;
        }
        try {
            int i1 = 70 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reports a response of unexpected type as MESSAGE_RECEIVED_INVALID with
     * ResultCode.INVALID_MESSAGE_TYPE, using the pending request's identifiers and a decoded
     * description. No error message is sent back.
     */
    private void reportInvalidMessageType(MessageRequest request) {
        int i = flowState + 117;
        flowSeed = i % 128;
        ErrorType type = ErrorType.MESSAGE_RECEIVED_INVALID;
        TransactionIdentifiers transactionIdentifiers = request.getTransactionIdentifiers();
        int i2 = -60 - KeyEvent.getDeadChar(0, 0);
        byte b = (byte) (TextUtils.indexOf("", '0', 0) + 1);
        int i3 = -1778408382 - TextUtils.getOffsetBefore("", 0);
        int i4 = -268640105 - (KeyEvent.getMaxKeyCode() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        short s = (short) (84 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
        Object[] os = new Object[1];
        decodeString(i2, b, i3, i4, s, os);
        // The message version comes from the first request, not from the pending one.
        notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(type, transactionIdentifiers, ((String) os[0]).intern(),
                ResultCode.INVALID_MESSAGE_TYPE, MessageField.NONE, challengeRequest.getMessageVersion().getValue()));
        int i5 = flowState + 85;
        flowSeed = i5 % 128;
        if ((i5 % 2 == 0 ? 38 : 43) == 43) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Handles a null response. If the pending request was itself an error message, the exchange is
     * reported as completed with TransactionStatusType.Y's value. Otherwise it becomes a
     * MESSAGE_RECEIVED_INVALID protocol error with ResultCode.EMPTY_MESSAGE.
     */
    private void handleMissingResponse(MessageRequest request) {
        int i = flowState + 75;
        flowSeed = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        if ((i1 == 0 ? 0 : 1) == 1) {
            // An empty reply to an error message request ends the session as completed rather than
            // as a further error.
            if (MessageType.ERROR.equals(request.getMessageType())) {
                notifyCompleted(new CompletionEventImpl(request.getTransactionIdentifiers().getSdkTransactionId(),
                        TransactionStatusType.Y.getValue()));
                return;
            }
            ErrorType type = ErrorType.MESSAGE_RECEIVED_INVALID;
            TransactionIdentifiers transactionIdentifiers = request.getTransactionIdentifiers();
            int i3 = -60 - (android.os.Process.myPid() >> 22);
            byte b = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            int i4 = Drawable.resolveOpacity(0, 0) - 1778408423;
            int i5 = TextUtils.lastIndexOf("", '0', 0, 0) - 268640104;
            short s = (short) (-112 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
            Object[] os = new Object[1];
            decodeString(i3, b, i4, i5, s, os);
            notifyProtocolError(ErrorTypeKt.toProtocolErrorEvent(type, transactionIdentifiers,
                    ((String) os[0]).intern(), ResultCode.EMPTY_MESSAGE, MessageField.NONE,
                    challengeRequest.getMessageVersion().getValue()));
            int i6 = flowSeed + 123;
            flowState = i6 % 128;
            if ((i6 % 2 == 0 ? 1 : i2) == 1) {
                return;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        MessageType.ERROR.equals(request.getMessageType());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Checks a challenge response against the pending request in a fixed order: version, then
     * counter, then completion. The first check that fails raises a runtime error and stops.
     */
    private void handleChallengeResponse(ChallengeMessageResponse response) {
        int i = flowSeed + 15;
        flowState = i % 128;
        if ((i % 2 != 0 ? 4 : 38) != 4) {
            dispatchCall(new Object[]{pendingRequest,
                    (Consumer<MessageRequest>) request -> {
                int i1 = flowState + 85;
                flowSeed = i1 % 128;
                // If the request's message version differs from the response's, the result is
                // MESSAGE_VERSIONS_MISMATCH.
                if ((!request.getMessageVersion().getValue().equals(response.getMessageVersion()) ? 0 : 1) != 1) {
                    notifyRuntimeError(RuntimeError.MESSAGE_VERSIONS_MISMATCH.toRuntimeErrorEvent());
                    return;
                }
                // The response counter must equal the request's. For example, request counter 2
                // answered with acsCounterAtoS 3 gives MESSAGE_INDICES_MISMATCH.
                if ((request.getSdkCounterStoA() != response.getAcsCounterAtoS() ? 1 : 0) != 0) {
                    notifyRuntimeError(RuntimeError.MESSAGE_INDICES_MISMATCH.toRuntimeErrorEvent());
                    return;
                }
                // For a completed challenge, target 2 (842072329 + -842072327 = 2) reports whether
                // the pending request carried a CancelledChallengeInput. If it did, target 3
                // raises cancelled; otherwise completed is raised with the response's transStatus.
                if (response.isChallengeCompleted()) {
                    int i3 = flowState + 41;
                    flowSeed = i3 % 128;
                    if ((Boolean) dispatchCall(new Object[]{this}, 842072329, -842072327,
                            System.identityHashCode(this))) {
                        dispatchCall(new Object[]{this}, 2104486015, -2104486012,
                                System.identityHashCode(this));
                        return;
                    }
                    notifyCompleted(new CompletionEventImpl(response.getTransactionIdentifiers().getSdkTransactionId(),
                            response.getTransStatus()));
                    return;
                }
                // When the challenge is not yet completed, the response's Challenge goes to the
                // listener as received, and the next input comes back through
                // submitChallengeInput.
                notifyReceived(response.getChallenge());
            }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
            return;
        }
        // Same checks in the same order as the lambda above, on the other parity branch.
        dispatchCall(new Object[]{pendingRequest,
                (Consumer<MessageRequest>) request -> {
            int i1 = flowState + 85;
            flowSeed = i1 % 128;
            if ((!request.getMessageVersion().getValue().equals(response.getMessageVersion()) ? 0 : 1) != 1) {
                notifyRuntimeError(RuntimeError.MESSAGE_VERSIONS_MISMATCH.toRuntimeErrorEvent());
                return;
            }
            if ((request.getSdkCounterStoA() != response.getAcsCounterAtoS() ? 1 : 0) != 0) {
                notifyRuntimeError(RuntimeError.MESSAGE_INDICES_MISMATCH.toRuntimeErrorEvent());
                return;
            }
            if (response.isChallengeCompleted()) {
                int i3 = flowState + 41;
                flowSeed = i3 % 128;
                if ((Boolean) dispatchCall(new Object[]{this}, 842072329, -842072327,
                        System.identityHashCode(this))) {
                    dispatchCall(new Object[]{this}, 2104486015, -2104486012,
                            System.identityHashCode(this));
                    return;
                }
                notifyCompleted(new CompletionEventImpl(response.getTransactionIdentifiers().getSdkTransactionId(),
                        response.getTransStatus()));
                return;
            }
            notifyReceived(response.getChallenge());
        }}, 2124446560, -2124446555, (int) System.currentTimeMillis());
        try {
            ((Object) null).hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sends the error response and the pending request to target 0, doHandleErrorResponse
     * (-1960211223 + 1960211223 = 0). This is skipped when no request is pending.
     */
    private void handleErrorResponse(ErrorMessageResponse response) {
        int i = flowSeed + 107;
        flowState = i % 128;
        dispatchCall(new Object[]{pendingRequest,
                (Consumer<MessageRequest>) request -> dispatchCall(new Object[]{this, response,
                request}, -1960211223, 1960211223, System.identityHashCode(this))}, 2124446560, -2124446555,
                (int) System.currentTimeMillis());
        int i2 = flowState + 37;
        flowSeed = i2 % 128;
        if ((i2 % 2 == 0 ? 44 : 78) != 78) {
            try {
                int i3 = 56 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Builds a protocol error event from an error response. The transaction id comes from the
     * pending request, and the error code, description and detail come from the response. The
     * base64 additional details use the result code mapped from the error code, plus the
     * response's identifiers and version.
     */
    private static Object doHandleErrorResponse(Object[] os) {
        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) os[0];
        ErrorMessageResponse response = (ErrorMessageResponse) os[1];
        MessageRequest request = (MessageRequest) os[2];
        handler.notifyProtocolError(new ProtocolErrorEventImpl(request.getTransactionIdentifiers().getSdkTransactionId(),
                new ErrorMessageImpl(request.getTransactionIdentifiers().getSdkTransactionId(), response.getErrorCode(),
                response.getErrorDescription(), response.getErrorDetail()),
                AdditionalDetailsUtilsKt.getBase64EncodedAdditionalDetails(AdditionalDetailsUtilsKt.toResultCode(response.getErrorCode()),
                null, response.getTransactionIdentifiers(), response.getMessageVersion())));
        int i = flowState + 3;
        flowSeed = i % 128;
        if ((i % 2 == 0 ? 95 : 46) != 95) {
            return null;
        }
        try {
            int i1 = 71 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Raises processing when an active listener exists.
     */
    private void notifyProcessing() {
        int i = flowSeed + 111;
        flowState = i % 128;
        ChallengeStatusListener listener = getListener();
        if ((listener != null ? 0 : 1) != 1) {
            listener.processing();
            int i2 = flowState + 5;
            flowSeed = i2 % 128;
        }
    }

    /**
     * Passes a new challenge to the listener; nothing happens if the handler is inactive or no
     * listener is set.
     */
    private void notifyReceived(Challenge challenge) {
        int i = flowState + 67;
        flowSeed = i % 128;
        int i1 = i % 2;
        int i2 = 1;
        ChallengeStatusListener listener;
        if (i1 == 0) {
            listener = getListener();
            int i3;
            try {
                int i4 = 55 / 0;
                i3 = listener == null ? 0 : i2;
            } catch (Throwable e) {
                throw e;
            }
            if (i3 == 0) {
                return;
            }
        } else {
            listener = getListener();
            if ((listener != null ? 0 : i2) != 0) {
                return;
            }
        }
        listener.received(challenge);
        int i3 = flowState + 67;
        flowSeed = i3 % 128;
    }

    /**
     * Raises completed on the listener if an active one exists.
     */
    private void notifyCompleted(CompletionEvent event) {
        int i = flowSeed + 103;
        flowState = i % 128;
        l1: {
            ChallengeStatusListener listener;
            if ((i % 2 != 0 ? 67 : 58) != 67) {
                listener = getListener();
                if ((listener != null ? 19 : 5) != 19) {
                    break l1;
                }
            } else {
                listener = getListener();
                try {
                    int i1 = 80 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (listener == null) {
                    break l1;
                }
            }
            int i1 = flowState + 59;
            flowSeed = i1 % 128;
            listener.completed(event);
        }
        int i1 = flowState + 35;
        flowSeed = i1 % 128;
        if (i1 % 2 == 0) {
            try {
                int i2 = 53 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Raises timedout on the listener if an active one exists.
     */
    private void notifyTimedOut() {
        int i = flowState + 105;
        flowSeed = i % 128;
        if (i % 2 != 0) {
            ChallengeStatusListener listener = getListener();
            if ((listener != null ? 0 : 1) != 1) {
                int i1 = flowSeed + 67;
                flowState = i1 % 128;
                if ((i1 % 2 != 0 ? 3 : 65) == 3) {
                    listener.timedout();
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                listener.timedout();
            }
            return;
        }
        getListener();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Passes a protocol error event to the listener if an active one exists.
     */
    private void notifyProtocolError(ProtocolErrorEvent event) {
        ChallengeStatusListener listener = getListener();
        int i = 1;
        if ((listener != null ? 1 : 0) != 0) {
            int i1 = flowSeed + 13;
            flowState = i1 % 128;
            if ((i1 % 2 != 0 ? 0 : i) != 0) {
                listener.protocolError(event);
            } else {
                listener.protocolError(event);
                try {
                    int i2 = 45 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int i1 = flowState + 23;
        flowSeed = i1 % 128;
    }

    /**
     * Passes a runtime error event to the listener if an active one exists.
     */
    private void notifyRuntimeError(RuntimeErrorEvent event) {
        int i = flowSeed + 93;
        flowState = i % 128;
        if ((i % 2 != 0 ? 1 : 56) != 1) {
            ChallengeStatusListener listener = getListener();
            if (listener != null) {
                listener.runtimeError(event);
            }
            int i1 = flowSeed + 117;
            flowState = i1 % 128;
            if (i1 % 2 == 0) {
                return;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        getListener();
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Target 2: returns true only when the pending request is a ChallengeMessageRequest whose
     * input is a CancelledChallengeInput. A null pending request or an error message request gives
     * false.
     */
    private static Object doIsChallengeCancelled(Object[] os) {
        ThreeDS2ChallengeHandler handler = (ThreeDS2ChallengeHandler) os[0];
        int i = flowState;
        int i1 = i + 101;
        flowSeed = i1 % 128;
        int i2 = i1 % 2 == 0 ? 40 : 80;
        MessageRequest request = handler.pendingRequest;
        if (i2 == 80) {
            if ((!(request instanceof ChallengeMessageRequest) ? 99 : 30) != 30) {
                i += 109;
                int i3 = flowSeed = i % 128;
                int i5 = i3 + 29;
                flowState = i5 % 128;
                if (i5 % 2 == 0) {
                    return false;
                }
                try {
                    ((Object) null).hashCode();
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Reached only for a ChallengeMessageRequest, since the branch above returns for every
            // other type.
            return ((ChallengeMessageRequest) request).getChallengeInput() instanceof CancelledChallengeInput;
        }
        boolean z = request instanceof ChallengeMessageRequest;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the listener only while active and null otherwise, which makes each notify method do
     * nothing after reset.
     */
    private ChallengeStatusListener getListener() {
        if (active) {
            ChallengeStatusListener listener = this.listener;
            int i = flowState + 35;
            flowSeed = i % 128;
            if ((i % 2 == 0 ? 92 : 42) != 92) {
                return listener;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i = flowSeed + 63;
        flowState = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the negation of active.
     */
    private boolean isInactive() {
        int i = flowSeed + 31;
        int i1 = i % 128;
        flowState = i1;
        if ((i % 2 != 0 ? 11 : 22) != 22) {
            boolean z = active;
            int i2;
            try {
                int i3 = 77 / 0;
                i2 = !z ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (i2 != 1) {
                return false;
            }
        } else if (active) {
            return false;
        }
        i1 += 125;
        flowSeed = i1 % 128;
        TextUtils.indexOf("", "", 0, 0);
        PointF.length(0.0F, 0.0F);
        View.resolveSizeAndState(0, 0, 0);
        ViewConfiguration.getMaximumFlingVelocity();
        TextUtils.lastIndexOf("", '0');
        return true;
    }

    /**
     * Target 4: returns true when the type equals SYSTEM_CONNECTION_FAILURE. A null type gives
     * false, because equals is called on the constant.
     */
    private static Object doIsConnectionFailure(Object[] os) {
        ErrorType type = (ErrorType) os[0];
        int i = flowState + 99;
        flowSeed = i % 128;
        boolean equals;
        if ((i % 2 == 0 ? 92 : 11) != 11) {
            equals = ErrorType.SYSTEM_CONNECTION_FAILURE.equals(type);
            try {
                int i1 = 81 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            equals = ErrorType.SYSTEM_CONNECTION_FAILURE.equals(type);
        }
        return equals;
    }

    /**
     * Calls equals on the constant, so a null type gives false.
     */
    private static boolean isTransactionTimedOut(ErrorType type) {
        int i = flowSeed + 9;
        flowState = i % 128;
        boolean equals = ErrorType.TRANSACTION_TIMED_OUT.equals(type);
        int i2 = flowSeed + 19;
        flowState = i2 % 128;
        return equals;
    }

    /**
     * Sets the keys and the byte table read by decodeString; it runs from the static block.
     */
    static void initTables() {
        decodeIndexKey = -382842473;
        decodeMask = -1825764805;
        encodedBytes = new byte[]{79, 105, -11, -30, 15, 22, 40, 8, 101, -54, 29, 30, 32, 10, 62, -1, 18, 42, 12, 29,
                99, -37, 24, 26, 40, 8, 23, 50, 105, 71, -118, 102, -100, -120, -122, 117, 112, -122, 118, -128, -60,
                57, -128, -116, -37, 56, -121, -60, 59, -104, 116, -123, 115, -104, 116, 103, -84, 12, -20, -12, 59,
                -98, -4, -3, -6, -15, 60, -95, -19, -14, -21, 78, -91, -26, -42, -12, -3, -5, -25, -22, 75, -94, -25,
                -1, -41, -7, -9, -31, 52, -91, -30, -28, -14, -46, -15, 28, 113, -4, 40, 42, 56, -119, -18, 35, 59, 19,
                37, 51, 45, 112, -31, 46, 32, 62, 30, 61, 56, 124, -19, 41, 62, 23, -118, -31, 34, 18, 48, 57, 39, 35,
                22, 119, -18, 35, 59, 19, 37, 51, 45, 112, -31, 46, 32, 62, 30, 61, 88, -119, 48, 119, -116, -57, 51,
                126, -118, 125, -38, 56, -127, 103, -123, -120, -49, 51, 117, 122, -38, 56, -115, -119, 122, -125, 120,
                -33, 51, 116, 113, -127, 113, 118, -125, 113, -115, -53, 51, 117, 122, -38, 34, -125, 114, -125, 101,
                -120, -37, 34, -59, 49, -128, 115, -115, -54, 36, -123, 120, -108};
        decodeBase = -2094131790;
    }

    /**
     * Routes to target 4, doIsConnectionFailure, since -1371680094 + 1371680098 = 4.
     */
    private static boolean isSystemConnectionFailure(ErrorType type) {
        return (Boolean) dispatchCall(new Object[]{type}, -1371680094, 1371680098,
                (int) System.currentTimeMillis());
    }

    /**
     * Routes to target 2, doIsChallengeCancelled, since 842072329 + -842072327 = 2.
     */
    private boolean isChallengeCancelled() {
        return (Boolean) dispatchCall(new Object[]{this}, 842072329, -842072327,
                System.identityHashCode(this));
    }

    /**
     * Routes to target 1, the inline response handling in dispatchCall.
     */
    private void handleResponse(MessageResponse response) {
        dispatchCall(new Object[]{this, response}, 109125418, -109125417,
                System.identityHashCode(this));
    }

    /**
     * Routes to target 3, doNotifyCancelled, since 2104486015 + -2104486012 = 3.
     */
    private void notifyCancelled() {
        dispatchCall(new Object[]{this}, 2104486015, -2104486012, System.identityHashCode(this));
    }

    /**
     * Routes to target 5, doRunWith, which calls consumer with o only when o is non-null. The
     * time-based last argument does not change the target.
     */
    private static <T> void runWith(T o, Consumer<T> consumer) {
        dispatchCall(new Object[]{o, consumer}, 2124446560, -2124446555,
                (int) System.currentTimeMillis());
    }

    /**
     * Timer task scheduled by setUp. It runs on the Timer's own thread and moves the timeout onto
     * the main looper, so onTimeout and the listener calls it makes run on the main thread.
     */
    static final class TimeoutTask extends TimerTask {
        /**
         * taskSeed and taskState are counters separate from the handler's, updated by doRun and
         * doTimeout.
         */
        private static int taskSeed = 1;
        private static int taskState;

        // Routes a call to one of the task's targets; the three int arguments select the target.
        public static Object dispatch(Object[] os, int i, int i1, int i2) {
            int i3 = ~i1;
            // As in dispatchCall, the expression reduces to i + i1, and i2 has no effect: 1 runs
            // doRun and any other value runs doTimeout. run passes 2008202630 + -2008202629 = 1,
            // and the posted runnable passes 1339157467 + -1339157467 = 0.
            return i * -501 + i1 * 503 + (~(i1 | i) | ~(i3 | i2)) * -502 + ~(~i2 | i3 | i) * -502
                    + (~(~i | i2) | i3) * 502 != 1 ? doTimeout(os) : doRun(os);
        }

        /**
         * Runs on the Timer thread and only posts the timeout to the main looper, so handler state
         * and listener calls are reached from the main thread.
         */
        private static Object doRun(Object[] os) {
            TimeoutTask task = (TimeoutTask) os[0];
            new Handler(Looper.getMainLooper())
                    .post(() -> dispatch(new Object[0], 1339157467, -1339157467, (int) System.currentTimeMillis()));
            int i = taskSeed;
            int i1 = i & 0x3b;
            int i2 = -(-(i ^ 0x3b | i1));
            int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
            taskState = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) != 0) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Runs on the main thread. If reset ran in the meantime, getInstance returns a new handler
         * whose active flag is false, and onTimeout then returns with no effect.
         */
        private static Object doTimeout(Object[] os) {
            int current = taskState;
            int i = (current | 0x7d) << 1;
            int i1 = -(~current & 0x7d | current & ~0x7d);
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            taskSeed = i2 % 128;
            ThreeDS2ChallengeHandler.getInstance().onTimeout();
            int next = taskState;
            int i4 = (next ^ 0x51) + ((next & 0x51) << 1);
            taskSeed = i4 % 128;
            if ((i4 % 2 == 0 ? 0 : 1) == 1) {
                return null;
            }
            try {
                ((Object) null).hashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }

        @Override
        public final void run() {
            // Goes to doRun (target 1), which hands the timeout to the main thread.
            dispatch(new Object[]{this}, 2008202630, -2008202629, System.identityHashCode(this));
        }
    }
}
