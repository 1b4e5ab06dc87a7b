/*
 * Handles the reply to a user ranking request. After the shared id check and cleanup, an empty or
 * invalid body yields -3. Result 0 builds an ExtendedPagedResult holding the parsed
 * UserLeaderBoardList entries, TotalCount and the request's own pagination, plus the caller's own
 * rank when logged in and ShareText for platform requests. Code 2 logs the shared PlatformState
 * out, and every other code passes through with no result.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ExtendedPagedResult;
import com.nd.commplatform.entry.NdUserRankInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserRankCompleteListener implements CompleteListener {

    final UserRankRequest request;

    UserRankCompleteListener(UserRankRequest request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestID) {
        // Replies for ids other than the current requestId are ignored.
        if (requestID != request.requestId)
            return;
        // The buffer is read before the pending entry is removed.
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestID);
        try {
            NetworkFacade networkFacade = NetworkFacade.getInstance();
            networkFacade.detachCallback(request.requestId, request.callbacks);
            request.pendingRequests.remove(request.requestId);
        } catch (Exception ex) {
            // Cleanup failures are logged and do not stop dispatch.
            ex.printStackTrace();
        }
        if (responseData.getData() == null || responseData.getData().length == 0) {
            request.dispatchResult(request.response, -3, null);
            return;
        }
        // Keeping the parser on the request lets the error listeners pass it on later.
        request.response = new ResponseParser(responseData.getData());
        boolean result = request.response.isValid();
        if (!result) {
            Logger.error(request.tag, "Invalid data!", request.context);
            request.dispatchResult(request.response, -3, null);
            return;
        }
        int error = request.response.getResultCode();
        ExtendedPagedResult pagedResult;
        switch (error) {
        case 0:
            Logger.debug(request.tag, "success request data!", request.context);
            JSONArray jsArray = request.response.getJsonArray("UserLeaderBoardList");
            // This stays null when the list is absent or empty, so callers get null items rather
            // than an empty list.
            List<NdUserRankInfo> ndRankInfos = null;

            if (jsArray != null && jsArray.length() > 0) {
                ndRankInfos = new ArrayList<NdUserRankInfo>();
                int len = jsArray.length();
                for (int i = 0; i < len; ++i) {
                    try {
                        // Uin, NickName, Score, UserRank and UpdateTime are required, while
                        // CheckSum and DisplayText are optional.
                        JSONObject obj = jsArray.getJSONObject(i);

                        NdUserRankInfo info = new NdUserRankInfo();
                        info.setUserId(obj.getString("Uin"));
                        info.setUserName(obj.getString("NickName"));
                        if (obj.has("CheckSum")) {
                            info.setAvatar(obj.getString("CheckSum"));
                        }
                        info.setScore(obj.getString("Score"));
                        info.setLevel(obj.getString("UserRank"));
                        // UpdateTime is stored as the title, and DisplayText below is stored as
                        // the region.
                        info.setTitle(obj.getString("UpdateTime"));
                        if (obj.has("DisplayText")) {
                            info.setRegion(obj.getString("DisplayText"));
                        }
                        // The add sits inside the try, so an entry with any missing required field
                        // is skipped entirely.
                        ndRankInfos.add(info);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            String totalCount = request.response.getString("TotalCount");
            // A missing or blank TotalCount counts as 0; otherwise it must be decimal text for
            // parseInt.
            if (null == totalCount || totalCount.trim().equals("".trim()))
                totalCount = "0";

            NdUserRankInfo myRank = null;
            // The caller's own rank is read only while logged in; MyLeaderBoard arrives as a JSON
            // string and is parsed on its own.
            if (PlatformState.loggedIn) {
                String strRank = request.response.getString("MyLeaderBoard");
                if (null != strRank) {
                    try {
                        JSONObject objRank = new JSONObject(strRank);
                        // myRank is created before the required fields are read, so a missing Uin,
                        // NickName or UserRank leaves a partly filled record that is still
                        // returned.
                        myRank = new NdUserRankInfo();
                        myRank.setUserId(objRank.getString("Uin"));
                        myRank.setUserName(objRank.getString("NickName"));
                        // A missing CheckSum gives a null avatar, and a missing Score gives an
                        // empty string.
                        myRank.setAvatar(objRank.optString("CheckSum", null));
                        myRank.setScore(objRank.optString("Score", "".trim()));
                        myRank.setLevel(objRank.getString("UserRank"));
                        if (objRank.has("UpdateTime"))
                            myRank.setTitle(objRank.getString("UpdateTime"));
                        if (objRank.has("DisplayText"))
                            myRank.setRegion(objRank.getString("DisplayText"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            pagedResult = new ExtendedPagedResult();
            // The pagination sent with the request is echoed back, not rebuilt.
            pagedResult.setPagination(request.pagination);
            // The index carries the total count; for example, TotalCount "120" gives 120.
            pagedResult.setIndex(Integer.parseInt(totalCount));
            pagedResult.setItems(ndRankInfos);
            pagedResult.setExtra(myRank);
            // isPlatformRequest is evaluated again here with the stored pagination and uin, so it
            // matches the send unless PlatformState changed in between.
            if (request.isPlatformRequest()) {
                String shareText = request.response.getString("ShareText");
                // Blank share text leaves the tag unset.
                if (shareText != null && !"".equals(shareText.trim())) {
                    pagedResult.setTag(shareText);
                }
            }

            request.dispatchResult(request.response, error, pagedResult);

            break;
        case 2:
            Logger.error(request.tag, "this error code is " + error, request.context);
            // Code 2 logs the shared PlatformState out, so a later isPlatformRequest with a null
            // uin returns false.
            PlatformState.loggedIn = false;
            PlatformState.sessionId = null;
            pagedResult = null;
            request.dispatchResult(request.response, error, pagedResult);
            break;
        default:
            Logger.error(request.tag, "this error code is " + error, request.context);
            pagedResult = null;
            request.dispatchResult(request.response, error, pagedResult);
            break;
        }
    }
}
