/*
 * Parses a string into a JSONObject. It returns null for null input and for text the JSON parser
 * rejects, so callers must check for null.
 */
package com.selrador.mobile.socket.single.b;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONHelper {
	public static JSONObject ToJSONObject (String jsonString) {
		JSONObject obj = null;
		try {
			obj = jsonString != null ? new JSONObject(jsonString) : null;
		} catch (JSONException e) {
			// invalid JSON yields null
		}
		
		return obj;
	}
}
