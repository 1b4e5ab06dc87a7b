/*
 * Handles the reply to a leaderboard list request. After the same id check and cleanup as the
 * other completion listeners, an empty or invalid body yields -3. Result 0 builds a PagedResult
 * from the LeaderBoardList array and TotalCount. Code 2 logs the shared PlatformState out, and
 * every other code is passed through with no result.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdRankInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LeaderBoardCompleteListener implements CompleteListener {

    final LeaderBoardRequest request;

    LeaderBoardCompleteListener(LeaderBoardRequest request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestID) {
        // Only the reply for this request's current id is handled.
        if (requestID != request.requestId)
            return;
        // The data is read before the pending entry is removed below.
        ResponseData responseData = (ResponseData) request.pendingRequests.get(requestID);
        try {
            NetworkFacade networkFacade = NetworkFacade.getInstance();
            networkFacade.detachCallback(request.requestId, request.callbacks);
            request.pendingRequests.remove(request.requestId);
        } catch (Exception e) {
            // A cleanup failure is logged and processing continues.
            e.printStackTrace();
        }
        if (responseData.getData() == null || responseData.getData().length == 0) {
            request.dispatchResult(request.response, -3, null);
            return;
        }
        // The parser stays on the request so the error listeners can pass it on.
        request.response = new ResponseParser(responseData.getData());
        boolean result = request.response.isValid();
        if (!result) {
            Logger.error(request.tag, "Invalid data!", request.context);
            request.dispatchResult(request.response, -3, null);
            return;
        }
        int error = request.response.getResultCode();
        NdPagination pagination;
        PagedResult pagedResult;
        switch (error) {
        case 0:
            Logger.debug(request.tag, "success request data!", request.context);

            // An absent or empty list still gives an empty, non-null item list.
            List<NdRankInfo> ndRankInfos = new ArrayList<NdRankInfo>();
            // get data from response.object
            JSONArray jsArray = request.response.getJsonArray("LeaderBoardList");
            if (jsArray != null && jsArray.length() > 0) {
                int len = jsArray.length();
                for (int i = 0; i < len; ++i) {
                    NdRankInfo info = new NdRankInfo();
                    try {
                        // Fields are mapped as the code reads them: LeaderBoardId to name,
                        // LeaderBoardName to score, the optional Description to rank, and the
                        // optional CheckSum to avatar URL.
                        JSONObject obj = jsArray.getJSONObject(i);
                        info.setName(obj.getString("LeaderBoardId"));
                        info.setScore(obj.getString("LeaderBoardName"));
                        if (obj.has("Description")) {
                            info.setRank(obj.getString("Description"));
                        }
                        if (obj.has("CheckSum")) {
                            info.setAvatarUrl(obj.getString("CheckSum"));
                        }
                    } catch (JSONException e) {
                        // The add below sits outside the try, so an entry with a missing required
                        // field is still added, holding only the fields set before the failure.
                        e.printStackTrace();
                    }
                    ndRankInfos.add(info);
                }
            }

            String totalCount = request.response.getString("TotalCount");
            // A missing or blank TotalCount counts as 0; otherwise it must be decimal text that
            // parseInt accepts, such as "25".
            if (null == totalCount || totalCount.trim().equals("".trim()))
                totalCount = "0";
            pagination = new NdPagination();
            // The whole list is described as one page: index 1 with a page size equal to
            // TotalCount, so 25 items give page 1 of size 25.
            pagination.setPageIndex(1);
            pagination.setPageSize(Integer.parseInt(totalCount));

            pagedResult = new PagedResult();
            pagedResult.setPagination(pagination);
            // The result index also carries TotalCount.
            pagedResult.setIndex(Integer.parseInt(totalCount));
            pagedResult.setItems(ndRankInfos);

            request.dispatchResult(request.response, error, pagedResult);

            break;
        case 2:
            Logger.error(request.tag, "this error code is " + error, request.context);
            // Code 2 logs the shared PlatformState out before reporting.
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
