package com.adyen.threeds2.internal.ui.listener;

import java.util.List;

/**
 * Receives the answer of a single or multi select challenge.
 */
public interface SelectChallengeListener extends InputChallengeListener {

    /**
     * @param selectedNames   The names of the selected items, in selection order.
     * @param whitelistStatus Whether the cardholder agreed to whitelisting, or null when not asked.
     */
    void submitSelectChallenge(List<String> selectedNames, Boolean whitelistStatus);
}
