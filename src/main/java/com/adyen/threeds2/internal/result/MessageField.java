/*
 * Maps each challenge message field to the JSON key it has in those messages, with NONE mapping to
 * null so a caller can mean no particular field. The additional-details builder uses the names of
 * the transaction ID and message version fields as JSON keys, and puts the chosen field's name
 * under messageField.
 */
package com.adyen.threeds2.internal.result;

/**
 * The fields of the challenge messages (EMV 3-D Secure CReq, CRes and Erro), by their JSON names.
 * {@link #NONE} stands for no particular field.
 */
public enum MessageField {
    /**
     * With a null name, org.json's put removes the key, so error details built for NONE leave
     * messageField out entirely.
     */
    NONE(null),
    MESSAGE_TYPE("messageType"),
    MESSAGE_VERSION("messageVersion"),
    THREEDS_SERVER_TRANS_ID("threeDSServerTransID"),
    ACS_TRANS_ID("acsTransID"),
    SDK_TRANS_ID("sdkTransID"),
    SDK_COUNTER_STOA("sdkCounterStoA"),
    ACS_COUNTER_ATOS("acsCounterAtoS"),
    CHALLENGE_COMPLETION_IND("challengeCompletionInd"),
    TRANS_STATUS("transStatus"),
    ACS_UI_TYPE("acsUiType"),
    CHALLENGE_INFO_HEADER("challengeInfoHeader"),
    CHALLENGE_INFO_LABEL("challengeInfoLabel"),
    CHALLENGE_INFO_TEXT("challengeInfoText"),
    CHALLENGE_SELECT_INFO("challengeSelectInfo"),
    SUBMIT_AUTHENTICATION_LABEL("submitAuthenticationLabel"),
    OOB_CONTINUE_LABEL("oobContinueLabel"),
    EXPAND_INFO_LABEL("expandInfoLabel"),
    EXPAND_INFO_TEXT("expandInfoText"),
    WHY_INFO_LABEL("whyInfoLabel"),
    WHY_INFO_TEXT("whyInfoText"),
    ISSUER_IMAGE("issuerImage"),
    PS_IMAGE("psImage"),
    IMAGE_MEDIUM("medium"),
    IMAGE_HIGH("high"),
    IMAGE_EXTRA_HIGH("extraHigh"),
    ACS_HTML("acsHTML"),
    ACS_HTML_REFRESH("acsHTMLRefresh"),
    CHALLENGE_DATA_ENTRY("challengeDataEntry"),
    CHALLENGE_HTML_DATA_ENTRY("challengeHTMLDataEntry"),
    CHALLENGE_CANCEL("challengeCancel"),
    CHALLENGE_NO_ENTRY("challengeNoEntry"),
    OOB_CONTINUE("oobContinue"),
    THREEDS_REQUESTOR_APP_URL("threeDSRequestorAppURL"),
    WHITELISTING_INFO_TEXT("whitelistingInfoText"),
    WHITELISTING_DATA_ENTRY("whitelistingDataEntry"),
    ERROR_CODE("errorCode"),
    ERROR_COMPONENT("errorComponent"),
    ERROR_DESCRIPTION("errorDescription"),
    ERROR_DETAIL("errorDetail"),
    ERROR_MESSAGE_TYPE("errorMessageType");

    /**
     * Null only for NONE; every other constant has its own distinct non-null name, so a name
     * identifies at most one field.
     */
    private final String fieldName;

    MessageField(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * @return the JSON name of the field, or null for {@link #NONE}
     */
    public String getFieldName() {
        return fieldName;
    }
}
