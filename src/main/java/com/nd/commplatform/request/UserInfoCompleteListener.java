/*
 * Finishes a UserInfoRequest2 for its current id: it takes the buffered reply from
 * pendingRequests, detaches the listeners, parses the bytes and reports through dispatchResult. On
 * code 0 it copies reply values into a new NdUserInfo, maps Sex to a Gender, and passes the object
 * as the payload. On code 2 it posts a ClearLoginStateTask to the front of the main looper's
 * queue. Empty or invalid data gives -3, and other codes pass through without a payload.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.util.Log;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoCompleteListener implements CompleteListener {
    final UserInfoRequest2 request;
    
    UserInfoCompleteListener(UserInfoRequest2 request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestId) {
        // Ignored unless the id is the one stored by the latest request call.
        if (requestId != this.request.requestId) {
            return;
        }

        // Fetched before the removal below drops the buffer from the map.
        ResponseData res = this.request.pendingRequests.get(requestId);

        try {
            NetworkFacade.getInstance().detachCallback(this.request.requestId, this.request.listeners);
            this.request.pendingRequests.remove(this.request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // -3 is dispatched with the parser left by an earlier reply, or null.
        if (res.getData() == null || res.getData().length == 0) {
            this.request.dispatchResult(this.request.response,
                    -3, null);
            return;
        }

        this.request.response = new ResponseParser(res.getData());
        if (!this.request.response.isValid()) {
            Logger.error(
                    this.request.tag,
                    "Invalid data!",
                    this.request.context);
            this.request.dispatchResult(
                    this.request.response,
                    -3, null);
            return;
        }

        int code = this.request.response.getResultCode();
        switch (code) {
        case 0:
            Logger.info(this.request.tag, "success request data!",
            		this.request.context);
            // Values are copied as getValue returns them, with no conversion or check; only Sex is
            // interpreted.
            NdUserInfo info = new NdUserInfo();
            info.setUserName(this.request.response.getValue("Uin"));
            info.setNickname(this.request.response.getValue("NickName"));
            info.setAvatar(this.request.response.getValue("BornYear"));
            info.setEmail(this.request.response.getValue("BornMonth"));
            info.setPhone(this.request.response.getValue("BornDay"));
            // Sex "1" gives Male and "2" gives Female; anything else, including an absent value,
            // leaves Gender.NULL.
            String key = this.request.response.getValue("Sex");
            Gender sex = Gender.NULL;
            if (key != null) {
                if (key.equals("1")) {
                    sex = Gender.Male;
                } else if (key.equals("2")) {
                    sex = Gender.Female;
                }
            }
            info.setExtra(sex);
            info.setAddress(this.request.response.getValue("Province"));
            info.setRegion(this.request.response.getValue("City"));
            info.setSignature(this.request.response.getValue("TrueName"));
            info.setRealName(this.request.response.getValue("Point"));
            info.setMobile(this.request.response.getValue("Emotion"));
            info.setBirthday(this.request.response.getValue("CheckSum"));

            this.request.dispatchResult(this.request.response, code, info);
            break;
        case 2:
            Log.d("UserinfoAct", "true");
            Logger.error(this.request.tag,
                    "this error code is " + code,
                    this.request.context);
            // The task runs on the context's main looper ahead of other queued work, clearing the
            // login flag and session id there, while dispatchResult below runs immediately on this
            // thread.
            new Handler(this.request.context.getMainLooper()).postAtFrontOfQueue(new ClearLoginStateTask(this.request));
            this.request.dispatchResult(this.request.response, code, null);
            break;
        default:
            Logger.error(
                    this.request.tag,
                    "this error code is "+ code,
                    this.request.context);
            this.request.dispatchResult(this.request.response, code, null);
            break;
        }
    }
}
