package com.nd.commplatform.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the packet of one service request, big-endian: 'N','D'; version 1; the type byte; the
 * service id (int16); the head length H (int16); H bytes of UTF-8 JSON head {AppId, SessionId ("" when
 * there is none), DeviceId, SdkVersion, Platform}; then the body (UTF-8 JSON of the parameters, or
 * the caller's bytes).
 */
public final class RequestPacker {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final byte VERSION = 1;

	private final byte type;

	private final short serviceId;

	private final Context context;

	public RequestPacker(byte type, short serviceId, Context context) {
		this.type = type;
		this.serviceId = serviceId;
		this.context = context;
	}

	/** Body: JSON object of the map; null becomes JSON null, values other than String/Number/Boolean their text. */
	public byte[] pack(Map params) {
		JSONObject body = new JSONObject();
		if (params != null) {
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = String.valueOf(entry.getKey());
				Object value = entry.getValue();
				if (value == null) {
					value = JSONObject.NULL;
				} else if (!(value instanceof String || value instanceof Number || value instanceof Boolean)) {
					value = value.toString();
				}
				try {
					body.put(key, value);
				} catch (JSONException e) {
					// a non-finite number
					putQuietly(body, key, value.toString());
				}
			}
		}
		return pack(body.toString().getBytes(UTF8));
	}

	/** Body: an empty JSON object. */
	public byte[] pack() {
		return pack("{}".getBytes(UTF8));
	}

	/** Body: the given bytes, unchanged. */
	public byte[] pack(byte[] body) {
		JSONObject head = new JSONObject();
		putQuietly(head, "AppId", Integer.valueOf(PlatformState.appId));
		putQuietly(head, "SessionId", PlatformState.sessionId == null ? "" : PlatformState.sessionId);
		String deviceId = context == null ? null : DeviceInfo.getDeviceId(context);
		putQuietly(head, "DeviceId", deviceId == null ? "" : deviceId);
		putQuietly(head, "SdkVersion", "3.2.1.2");
		putQuietly(head, "Platform", "Android");
		byte[] headBytes = head.toString().getBytes(UTF8);

		ByteBuffer packet = ByteBuffer.allocate(8 + headBytes.length + body.length);
		packet.put((byte) 'N').put((byte) 'D').put(VERSION).put(type);
		packet.putShort(serviceId).putShort((short) headBytes.length);
		packet.put(headBytes).put(body);
		return packet.array();
	}

	private static void putQuietly(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			// only a null key or a non-finite number can fail; neither is put here
		}
	}
}
