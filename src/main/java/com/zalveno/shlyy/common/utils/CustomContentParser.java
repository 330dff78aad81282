package com.zalveno.shlyy.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads key-value pairs from a push message's custom content, which is a JSON object.
 * Missing keys and bad JSON give null.
 */
public class CustomContentParser {

    private JSONObject content;

    public CustomContentParser(String customContent) {
        if (customContent != null && customContent.length() != 0) {
            try {
                content = new JSONObject(customContent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getValue(String key) {
        if (content == null || content.isNull(key)) {
            return null;
        }
        return content.optString(key);
    }
}
