package com.adyen.threeds2.internal.api.challenge.model.type;

import com.adyen.threeds2.internal.exception.ThreeDS2ChallengeException;
import com.adyen.threeds2.internal.result.MessageField;
import com.adyen.threeds2.internal.result.ResultCode;

/**
 * The ACS UI types (acsUiType) of a challenge screen.
 */
public enum ChallengeType {
    /**
     * The ids are the acsUiType values as sent; changing one breaks parsing of that screen type.
     */
    SINGLE_TEXT_INPUT(1),
    SINGLE_SELECT(2),
    MULTI_SELECT(3),
    OUT_OF_BAND(4),
    HTML_UI(5);

    private final int id;

    ChallengeType(int id) {
        this.id = id;
    }

    /**
     * @return the acsUiType value, 1 to 5
     */
    public int getId() {
        return id;
    }

    /**
     * @throws ThreeDS2ChallengeException if no type has the given acsUiType value
     */
    public static ChallengeType of(int id) throws ThreeDS2ChallengeException {
        // An out-of-range value such as 0 or 6 matches nothing and throws, reported as an invalid
        // data element format.
        for (ChallengeType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        throw new ThreeDS2ChallengeException("Unknown " + MessageField.ACS_UI_TYPE.getFieldName() + ": " + id,
                ErrorType.DATA_ELEMENT_INVALID_FORMAT, ResultCode.MESSAGE_FIELD_INVALID, MessageField.ACS_UI_TYPE);
    }
}
