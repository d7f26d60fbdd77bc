package com.adyen.threeds2.internal.api.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message that can be written as a JSON object.
 */
public interface JsonSerializable {

    /**
     * @return a new JSON object holding this message's fields
     */
    JSONObject serialize() throws JSONException;
}
