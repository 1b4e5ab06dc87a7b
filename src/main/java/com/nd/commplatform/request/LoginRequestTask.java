/*
 * Sends a login request for a user name and password and turns the reply into shared login state.
 * requestLogin builds a CallbackGroup of three listeners, packs the credentials with RequestPacker
 * and sends them through NetworkFacade. It keeps the ResponseData buffer in pendingRequests under
 * the returned request id. handleResponse later fetches that buffer by id, detaches the callbacks,
 * parses it with ResponseParser and dispatches a result code. On success parseLoginResult copies
 * the account fields into PlatformState and AccountPrefs; requestId and requestQueue hold only the
 * latest request.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

public final class LoginRequestTask extends BaseRequest
{

    /**
     * Service code 91 selects both the server address read from AdrsCache and the packet built by
     * RequestPacker.
     */
    private final short serviceCode = 91;
    private String userName;
    private String password;
    /**
     * Id of the latest request; handleResponse uses this field, not its id argument, to detach
     * callbacks and drop the map entry.
     */
    int requestId;
    CallbackGroup requestQueue;
    /**
     * Maps a request id to the ResponseData buffer the network layer fills; requestLogin adds
     * entries and handleResponse removes them.
     */
    HashMap pendingRequests;
    /**
     * Set in handleResponse only when the body is non-empty; for an empty body the previous value,
     * null on first use, is dispatched with -3.
     */
    ResponseParser response;
    private boolean isOwner;

    public LoginRequestTask()
    {
        pendingRequests = new HashMap();
        isOwner = false;
    }

    // Parses the data received for a request and reports the result to the callback
    static void handleResponse(LoginRequestTask task, int id)
    {
        // The buffer must have been stored by requestLogin under this id; the lookup runs before
        // the removal below.
        ResponseData data = (ResponseData)task.pendingRequests.get(Integer.valueOf(id));
        try
        {
            // Detaching first keeps later events for this request away from the listeners. A
            // failure here is only printed, so parsing still goes on.
            NetworkFacade.getInstance();
            NetworkFacade.detachCallback(task.requestId, task.requestQueue);
            task.pendingRequests.remove(Integer.valueOf(task.requestId));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // A null or zero-length body is reported as -3, the same code used when ResponseParser
        // marks the body invalid.
        if (data.getData() != null && data.getData().length != 0)
        {
            task.response = new ResponseParser(data.getData());
            if (!task.response.isValid())
            {
                Logger.error(task.tag, "Invalid data!", task.context);
                task.dispatchResult(task.response, -3, null);
            } else
            {
                int code = task.response.getResultCode();
                switch (code)
                {
                // Server code 0 still needs the body's own ResultCode to pass. For example,
                // ResultCode "1002" makes parseLoginResult return 1002, which is dispatched
                // instead of 0.
                case 0:
                {
                    Logger.info(task.tag, "success request data!", task.context);
                    int result = task.parseLoginResult();
                    if (result == 0)
                    {
                        // The friend background manager starts only when parseLoginResult stored a
                        // non-empty uin.
                        if (!TextUtils.isEmpty(PlatformState.uin))
                        {
                            FriendBgManager.getInstance().start(task.context, PlatformState.uin);
                        }
                        result = code;
                    }
                    task.dispatchResult(task.response, result, null);
                    break;
                }

                // Code 2 clears the logged-in flag and the session id before the code is
                // dispatched.
                case 2:
                    Logger.error(task.tag, "this error code is " + code, task.context);
                    PlatformState.loggedIn = false;
                    PlatformState.sessionId = null;
                    task.dispatchResult(task.response, code, null);
                    break;

                default:
                    Logger.error(task.tag, "this error code is " + code, task.context);
                    task.dispatchResult(task.response, code, null);
                    break;
                }
            }
        } else
        {
            task.dispatchResult(task.response, -3, null);
        }
    }

    /**
     * Returns 0 and stores the account data when the body's ResultCode is absent or parses to 0.
     * Otherwise it returns the parsed code, or 3001 when the value is not an integer. For example,
     * "x12" gives 3001 and leaves all state untouched.
     */
    final int parseLoginResult()
    {
        int i = 3001;
        String s = response.getValue("ResultCode");
        if (s != null)
        {
            try
            {
                i = Integer.parseInt(s);
            }
            catch (Exception exception)
            {
                i = 3001;
            }
        } else
        {
            i = 0;
        }
        if (i == 0)
        {
            PlatformState.uin = response.getValue("Uin");
            PlatformState.userName = response.getValue("UserName");
            PlatformState.nickName = response.getValue("NickName");
            PlatformState.payUserName = response.getValue("PayUserName");
            PlatformState.lastUploadContactTime = response.getValue("LastUploadContactTime");
            PlatformState.autoLoginSign = response.getValue("AutoLoginSign");
            PlatformState.checkSum = response.getValue("CheckSum");
            // The preference flags are switched off, the name and sign are stored, then the flags
            // are switched on again, all before AccountPrefs.save is called further down.
            AccountPrefs.setAutoLogin(context, false);
            AccountPrefs.setRememberPassword(context, false);
            AccountPrefs.setUserName(context, PlatformState.userName);
            AccountPrefs.setAutoLoginSign(context, PlatformState.autoLoginSign);
            AccountPrefs.setAutoLogin(context, true);
            AccountPrefs.setRememberPassword(context, true);
            s = response.getValue("MaxUserCount");
            // A blank or whitespace-only value keeps the previous maxUserCount. A non-numeric
            // value makes Integer.valueOf throw, and nothing in this method catches it.
            if (s != null && !s.trim().equals("".trim()))
            {
                PlatformState.maxUserCount = Integer.valueOf(s);
            }
            PlatformState.loggedIn = true;
            // the account was registered with a password
            PlatformState.hasSetPassword = true;
            s = response.getValue("IsOwner");
            // Only the exact string "1" sets isOwner; nothing here sets it back to false, so it
            // stays true for later logins by the same task.
            if (s != null && s.equals("1"))
            {
                isOwner = true;
            }
            SearchHistory.addRecord(context, PlatformState.userName, PlatformState.autoLoginSign);
            AccountPrefs.save(context);
            // A successful account login ends guest mode: the flag is cleared and
            // GuestUinFileCleaner deletes the guest file.
            PlatformState.guestLogin = false;
            GuestUinFileCleaner.deleteGuestFile(context);
            return 0;
        } else
        {
            return i;
        }
    }

    /**
     * Returns the id NetworkFacade assigns; the reply arrives later through the listeners in
     * requestQueue.
     */
    public final int requestLogin(String s, String s1, Context context1, ResponseHandler base)
    {
        userName = s;
        password = s1;
        context = context1;
        callback = base;
        // A fresh group is built on each call, so listeners from an earlier request are not
        // reused.
        requestQueue = new CallbackGroup();
        requestQueue.add(new ValueChangeListener(this));
        requestQueue.add(new SelectionChangeListener(this));
        requestQueue.add(new StateListener(this));
        Logger.info(tag, "begin request data!", context1);
        // An empty buffer is handed to the network layer; handleResponse reads the reply body from
        // it through getData.
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String url = AdrsCache.getText(serviceCode, UrlConstants.encodedKeyA);
        RequestPacker packer = new RequestPacker((byte)2, serviceCode, context);
        Logger.info("TAG", "Set request parameters!", context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("UserName", userName);
        params.putSafe("Password", password);
        params.putSafe("ChannelId", ChannelIdHelper.readChannelId(context));
        requestId = NetworkFacade.sendRequestWithBytes(url, packer.pack(params), data, requestQueue, context);
        // Stored after the send so that handleResponse can find the buffer under the same id.
        pendingRequests.put(Integer.valueOf(requestId), data);
        return requestId;
    }
}
