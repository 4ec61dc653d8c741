package com.dorvoria.zxyj.method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonParser {
	
	/** The first row of a JSON array reply (a bare object is itself); empty when there is none. */
	public static JSONObject parseFirstJsonObject(String body) {
		try {
			Object value = new JSONTokener(body).nextValue();
			if (value instanceof JSONArray)
				return ((JSONArray) value).getJSONObject(0);
			if (value instanceof JSONObject)
				return (JSONObject) value;
		} catch (JSONException e) {
		}
		return new JSONObject();
	}
	
	/** A JSON object reply (area.action: its keys are the districts); empty when the body is bad. */
	public static JSONObject parseResult(String body) {
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}
}
