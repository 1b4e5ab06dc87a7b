/*
 * Sends the user's profile fields with protocol number 8. sendRequest keeps the NdUserInfo,
 * registers the three listeners in a new CallbackGroup, packs the profile values and sends them
 * through NetworkFacade. The returned id keys the ResponseData in pendingRequests, and
 * UserInfoRequestSuccessListener reads the same userInfo object again when the reply arrives.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdUserInfo;

import java.util.HashMap;

public final class UserInfoRequest extends BaseRequest {
    HashMap pendingRequests = new HashMap();
    int requestId;
    ResponseParser response;
    CallbackGroup requestController;
    /**
     * The success listener reads getNickname from this object at reply time, so any change made to
     * it before then is what gets cached.
     */
    NdUserInfo userInfo;
    private final short protocolId = (short) 8;

    public final int sendRequest(NdUserInfo userInfo, Context context, ResponseHandler callback) {
        this.userInfo = userInfo;
        this.context = context;
        this.callback = callback;
        this.requestController = new CallbackGroup();
        this.requestController.add(new UserInfoRequestSuccessListener(this));
        this.requestController.add(new UserInfoRequestErrorListener(this));
        this.requestController.add(new UserInfoRequestFailListener(this));
        Logger.info(this.tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String serverUrl = AdrsCache.getText(8, UrlConstants.encodedKeyA);
        RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 8, this.context);
        Logger.info("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("NickName", this.userInfo.getNickname());
        parameters.putSafe("BornYear", this.userInfo.getAvatar());
        parameters.putSafe("BornMonth", this.userInfo.getEmail());
        parameters.putSafe("BornDay", this.userInfo.getPhone());
        // Sex is sent only for a non-null Gender: Male gives "1", Female gives "2" and any other
        // value "0".
        Gender gender = this.userInfo.getExtra();
        if (gender != null) {
            String usex = "0";
            if (Gender.Male == gender) {
                usex = "1";
            } else if (Gender.Female == gender) {
                usex = "2";
            }
            parameters.putSafe("Sex", usex);
        }
        parameters.putSafe("Province", this.userInfo.getAddress());
        parameters.putSafe("City", this.userInfo.getRegion());
        parameters.putSafe("TrueName", this.userInfo.getSignature());
        // The listeners compare callbacks against this id, so a later send makes them ignore the
        // earlier one.
        this.requestId = NetworkFacade.sendRequestWithBytes(serverUrl, requestPacker.pack(parameters), responseData, this.requestController, this.context);
        this.pendingRequests.put(Integer.valueOf(this.requestId), responseData);
        return this.requestId;
    }
}
