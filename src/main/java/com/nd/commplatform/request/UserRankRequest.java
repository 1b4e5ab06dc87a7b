/*
 * Requests one page of a leaderboard ranking for a user. sendRequest stores the page, board id,
 * uin and type values and registers listeners bound to this request. It then packs them under
 * request code 503 and posts them to the address AdrsCache holds for that code. Platform requests
 * also carry device and app details, and the completion listener later repeats the same check to
 * decide whether to read ShareText.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdPagination;

import java.util.HashMap;

public final class UserRankRequest extends BaseRequest {

    private String leaderBoardId;
    private String uin;
    private int subType;
    private int type;
    /**
     * This is kept so the completion listener can return the same pagination object in its result.
     */
    NdPagination pagination;
    private final short requestCode = 503;

    HashMap pendingRequests = new HashMap();
    CallbackGroup callbacks;
    ResponseParser response;
    int requestId;

    // True on the first page when the ranking belongs to the logged-in user
    final boolean isPlatformRequest() {
        // For example, page 1 with a null uin while logged in gives true, page 1 with a uin equal
        // to PlatformState.uin gives true even when logged out, and page 2 always gives false;
        // pagination must already be set.
        if (1 == pagination.getPageIndex() && ((null == uin && PlatformState.loggedIn) || (null != PlatformState.uin && PlatformState.uin.equals(uin)))) {
            return true;
        }
        return false;
    }

    public final int sendRequest(final NdPagination pagination, final String leaderBoardId, final String uin, final int subType, final int type,
            final Context context, final ResponseHandler respHdl) {
        // The pagination and uin must be stored before isPlatformRequest runs below.
        this.pagination = pagination;
        this.leaderBoardId = leaderBoardId;
        this.uin = uin;
        this.subType = subType;
        this.type = type;
        this.context = context;
        this.callback = respHdl;

        callbacks = new CallbackGroup();

        callbacks.addCompleteListener(new UserRankCompleteListener(this));
        callbacks.addProgressListener(new UserRankErrorListener(this));
        callbacks.addErrorListener(new UserRankFailListener(this));

        Logger.debug(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache ac = AdrsCache.getInstance();
        String serviceUrl = ac.getText(requestCode, UrlConstants.encodedKeyG);
        RequestPacker packer = new RequestPacker((byte) 0, requestCode, this.context);

        Logger.debug("TAG", "Set request parameters!", this.context);
        NullSafeMap parameters = new NullSafeMap();
        parameters.putSafe("LeaderBoardId", this.leaderBoardId);
        parameters.putSafe("Uin", this.uin);
        parameters.putSafe("SubType", String.valueOf(this.subType));
        parameters.putSafe("Type", String.valueOf(this.type));
        // PageNo and PageSize come from the caller's pagination; for example, page 2 of size 20
        // sends "2" and "20".
        parameters.putSafe("PageNo", String.valueOf(this.pagination.getPageIndex()));
        parameters.putSafe("PageSize", String.valueOf(this.pagination.getPageSize()));
        if (isPlatformRequest()) {
            // Platform requests add a fixed Platform value of "8", the OS version, the package
            // name and the app version code as text.
            parameters.putSafe("Platform", "8");
            parameters.putSafe("OsVersion", DeviceInfo.getOsVersion());
            parameters.putSafe("AppIdentifier", this.context.getPackageName());
            parameters.putSafe("AppVersion", String.valueOf(DeviceInfo.getVersionCode(this.context)));
        }
        requestId = networkFacade.sendRequestWithBytes(serviceUrl, packer.pack(parameters), responseData, callbacks, this.context);
        // The completion listener finds the buffer by this id.
        pendingRequests.put(requestId, responseData);

        return requestId;
    }
}
