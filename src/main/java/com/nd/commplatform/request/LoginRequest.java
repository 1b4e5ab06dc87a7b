/*
 * Logs in by sending command 1 with device and display details and the encrypted
 * PlatformState.password, then stores session fields from the reply in PlatformState. start gets a
 * device id from DeviceIdStore, registers three listeners and calls sendRequest. onResponse takes
 * a finished reply by id, parses it and branches on the result code. Codes 0 and 1005 save the
 * account data and dispatch 0. Code 2 clears the login state, and code 1002 saves a reply value
 * and resends once, guarded by retryAllowed.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.Log;

import com.nd.commplatform.ResponseHandler;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class LoginRequest extends BaseRequest {
    private DeviceIdStore  deviceHelper;

    private String         deviceId;

    HashMap<Integer, ResponseData> pendingRequests;
    CallbackGroup                  listeners;
    int                            requestId;
    ResponseParser                 response;
    /**
     * Starts true and is cleared after the single resend on code 1002, so a second 1002 is
     * dispatched to the caller; start does not reset it.
     */
    boolean retryAllowed;

    public LoginRequest() {
        retryAllowed = true;
        deviceId = null;
        pendingRequests = new HashMap<Integer, ResponseData>();
    }

    /**
     * If DeviceIdStore returns no id, 7 is dispatched and nothing is sent.
     */
    public final void start(Context ctx, ResponseHandler handler) {
        context = ctx;
        callback = handler;
        deviceHelper = new DeviceIdStore();
        deviceId = deviceHelper.getDeviceId(ctx);
        // The response passed here is the field, which is null unless an earlier reply was parsed.
        if (deviceId == null) {
            dispatchResult(response, 7, null);
            return;
        }

        listeners = new CallbackGroup();
        listeners.add(new FriendRequestCompleteListener(this));
        listeners.add(new SimpleRequestProgressListener(this));
        listeners.add(new RequestFailureListener2(this));

        Logger.info(tag, "begin request data!", context);
        sendRequest();
    }

    /**
     * Reads the buffer stored under id, while detach and removal use the requestId field; the two
     * match only when id belongs to the latest send.
     */
    final void onResponse(int id) {
        ResponseData res = pendingRequests.get(id);

        try {
            NetworkFacade.getInstance().detachCallback(requestId, listeners);
            pendingRequests.remove(requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An absent or empty body is reported as -3 without parsing.
        if (res.getData() == null || res.getData().length == 0) {
            dispatchResult(response, -3, null);
            return;
        }

        response = new ResponseParser(res.getData());
        if (!response.isValid()) {
            Logger.error(tag, "Invalid data!", context);
            dispatchResult(response, -3, null);
            return;
        }

        int code = response.getResultCode();
        Log.d("accountlist code is", String.valueOf(code));
        switch (code) {
        // On success, saveAccountInfo stores the session fields and dispatches 0 itself.
        case 0:
            saveAccountInfo();
            break;
        // Code 2 clears the login state synchronously on this thread before reporting.
        case 2:
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            dispatchResult(response, code, null);
            break;
        case 1002:
            // store the value sent back by the server and retry once
            if (retryAllowed) {
                // The reply value is read under the same key as the first parameter that
                // sendRequest puts.
                String value = response.getValue(DeviceInfo.decodeKey("AF8A9DB49A86"));
                DeviceInfo.savePublicKey(context, value);
                sendRequest();
                // The flag is cleared after sendRequest returns. That call has already replaced
                // requestId and stored a new pending buffer for the resend.
                retryAllowed = false;
                break;
            }
            dispatchResult(response, code, null);
            break;
        // 1005 is handled as success: the account fields are saved and 0, not 1005, is dispatched.
        case 1005:
            saveAccountInfo();
            break;
        default:
            Logger.error(tag, "this error code is " + code, context);
            dispatchResult(response, code, null);
            break;
        }
    }
    
    /**
     * Packs and sends command 1 with the login parameters, reusing the listeners built in start,
     * and records the new id and buffer. start must have run first so that context, deviceId and
     * listeners are set.
     */
    final int sendRequest() {
        ResponseData res = new ResponseData();
        String url = AdrsCache.getInstance().getText((short) 1,
                UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte) 0,
                (short) 1, context);

        Logger.info("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe(DeviceInfo.decodeKey("AF8A9DB49A86"), DeviceInfo
                .getDeviceId(context));
        String key = DeviceInfo.decodeKey("AC969891");
        byte bytes[] = DeviceInfo.getCipherKey();
        String stemp = null;
        // Without a cipher key this parameter is put with a null value. Otherwise the device key
        // and the cipher key go through ByteEncryptor and the result is Base64-encoded.
        if (bytes == null) {
            stemp = null;
        } else {
            byte deviceKey[] = DeviceInfo.getDeviceKey(context);
            byte dcombines[] = ByteEncryptor.encrypt(deviceKey, bytes);
            stemp = Base64Codec.encode(dcombines);
        }
        params.putSafe(key, stemp);
        // Two device identifiers are sent: one resolved here by DeviceIdStore and the one start
        // obtained.
        params.putSafe(DeviceInfo.decodeKey("B6B2ACB6"),
                DeviceIdStore.resolveDeviceId(context));
        params.putSafe(DeviceInfo.decodeKey("B6B2BAB6"), deviceId);
        params.putSafe(DeviceInfo.decodeKey("AF939E8B99908D92"), "8");
        params.putSafe(DeviceInfo.decodeKey("AC9C8D9A9A91A8969B8B97"),
                String.valueOf(DeviceInfo.getDisplayWidth(context)));
        params.putSafe(DeviceInfo.decodeKey("AC9C8D9A9A91B79A9698978B"),
                String.valueOf(DeviceInfo.getDisplayHeight(context)));
        params.putSafe(DeviceInfo.decodeKey("AF9790919AAB868F9A"),
                DeviceInfo.getChannel());
        // encrypt returns null for a null or blank password, or when encryption fails.
        params.putSafe(DeviceInfo.decodeKey("AC969891BE8F8FB49A86"),
                encrypt(PlatformState.password));
        params.putSafe(DeviceInfo.decodeKey("AF939E8B99908D92A99A8D8C969091"), "3.2.1.2");
        byte[] data = packer.pack(params);

        requestId = NetworkFacade.getInstance().sendRequestWithBytes(url, data,
                res, listeners, context);
        pendingRequests.put(requestId, res);
        return requestId;
    }

    /**
     * Copies four reply values into PlatformState and then dispatches 0 whatever the result code
     * was, so codes 0 and 1005 look the same to the caller.
     */
    final void saveAccountInfo() {

        PlatformState.sessionId = response.getValue(DeviceInfo
                .decodeKey("AC9A8C8C969091B69B"));
        PlatformState.userName = response.getValue(DeviceInfo
                .decodeKey("AC9A8D899A8DAB96929A"));
        PlatformState.userId = response.getValue(DeviceInfo
                .decodeKey("AC9A8D89969C9AAF9790919A"));
        PlatformState.token = response.getValue(DeviceInfo
                .decodeKey("BE8F8FB19E929A"));
        dispatchResult(response, 0, null);
    }

    /**
     * Encrypts s with a SymmetricCipher keyed by DeviceInfo.getCipherKey and Base64-encodes the
     * result. Null, empty or whitespace-only input returns null, and any exception is printed and
     * also yields null.
     */
    private static String encrypt(String s) {
        String pwd = null;
        SymmetricCipher cryptor = new SymmetricCipher(DeviceInfo.getCipherKey());
        if (s != null && !(s.trim().equals("".trim()))) {
            try {
                pwd = Base64Codec.encode(cryptor.encrypt(s));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return pwd;
    }
}
