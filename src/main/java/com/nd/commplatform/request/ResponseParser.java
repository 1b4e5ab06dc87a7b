package com.nd.commplatform.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Reads a service reply: a big-endian int32 result code (0 ok, 2 session invalid, else an error)
 * followed by a UTF-8 JSON object with the fields (empty text meaning {}).
 */
public final class ResponseParser {

	private int resultCode;

	private JSONObject json;

	public ResponseParser(byte[] data) {
		if (data == null || data.length < 4) {
			return;
		}
		resultCode = ByteBuffer.wrap(data, 0, 4).getInt();
		String text = new String(data, 4, data.length - 4, Charset.forName("UTF-8")).trim();
		if (text.length() == 0) {
			json = new JSONObject();
			return;
		}
		try {
			json = new JSONObject(text);
		} catch (JSONException e) {
			json = null;
		}
	}

	/** False when the reply is shorter than the code or its rest is not a JSON object. */
	public boolean isValid() {
		return json != null;
	}

	public int getResultCode() {
		return resultCode;
	}

	/** The field as text (numbers and objects too); null when it is absent or JSON null. */
	public String getValue(String key) {
		if (json == null || key == null || json.isNull(key)) {
			return null;
		}
		return json.optString(key);
	}

	public String getString(String key) {
		return getValue(key);
	}

	/** The whole body; null only when the reply is not valid. */
	public JSONObject getJson() {
		return json;
	}

	/** The field as a JSON array, or null. */
	public JSONArray getJsonArray(String key) {
		if (json == null || key == null) {
			return null;
		}
		return json.optJSONArray(key);
	}
}
