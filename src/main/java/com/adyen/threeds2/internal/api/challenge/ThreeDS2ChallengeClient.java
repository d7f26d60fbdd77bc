package com.adyen.threeds2.internal.api.challenge;

import com.adyen.threeds2.internal.api.Callback;
import com.adyen.threeds2.internal.api.Executable;
import com.adyen.threeds2.internal.api.challenge.model.MessageRequest;
import com.adyen.threeds2.internal.api.challenge.model.MessageResponse;
import com.adyen.threeds2.internal.jose.jwe.CryptoContext;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends the messages of one challenge to the ACS. Each message is sent and its reply checked on a
 * background thread, one at a time in the order submitted; the callback hears the reply or the
 * failure on the main thread.
 */
public final class ThreeDS2ChallengeClient {

    /**
     * Static, so one thread serves every client in the process: messages of different challenges
     * also wait for each other.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();

    private final ChallengeApi challengeApi;
    private final Callback<MessageResponse> callback;

    /**
     * @param url the ACS URL
     * @param cryptoContext encrypts the requests and decrypts the replies
     * @param callback hears each reply or failure
     */
    public ThreeDS2ChallengeClient(String url, CryptoContext cryptoContext, Callback<MessageResponse> callback) {
        this.challengeApi = new ChallengeApi(url, cryptoContext);
        this.callback = callback;
    }

    /**
     * Sends the request in the background.
     */
    public void submit(MessageRequest request) {
        // The send task is created on the calling thread and runs later on the executor.
        executor.execute(new Executable<>(callback, challengeApi.createSendTask(request)));
    }

    /**
     * Releases the crypto context and the encrypted messages kept by the API.
     */
    public void clear() {
        challengeApi.release();
    }
}
