/*
 * Finishes a FriendListRequest for the request's current id. It takes the buffered reply out of
 * pendingRequests, detaches the request's listeners, parses the bytes and reports the outcome
 * through dispatchResult. Empty or unparseable data is reported as -3. Result code 0 yields a list
 * of LabeledValue entries built from the FriendList array. Code 2 also posts a ClearStateTask at
 * the front of the main thread's queue, and any other code is passed through with no payload.
 */
package com.nd.commplatform.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nd.commplatform.entry.LabeledValue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class FriendListCompleteListener implements CompleteListener {
    final FriendListRequest request;
    
    FriendListCompleteListener(FriendListRequest request) {
        this.request = request;
    }

    @Override
    public final void onComplete(int requestId) {
        // Completions carrying another id are ignored, so only the id stored by the latest request
        // call is handled.
        if (requestId != this.request.requestId) {
            return;
        }

        // The buffer must be fetched here, before the removal below drops it from the map.
        ResponseData res = this.request.pendingRequests.get(requestId);

        try {
            // Detach and removal share one try, so a failure is only printed and the reply is
            // still processed; if detachCallback throws, the map entry stays.
            NetworkFacade.getInstance().detachCallback(this.request.requestId,
                    this.request.listeners);
            this.request.pendingRequests.remove(this.request.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An absent or zero-length body is reported as -3 without parsing, passing the parser left
        // by an earlier reply, or null if there was none.
        if (res.getData() == null || res.getData().length == 0) {
            this.request.dispatchResult(this.request.response,
                    -3, null);
            return;
        }

        // The parser is stored on the request so dispatchResult and the other listeners see this
        // reply.
        this.request.response = new ResponseParser(res.getData());
        if (!this.request.response.isValid()) {
            Logger.error(this.request.tag,
                    "Invalid data!", this.request.context);
            this.request.dispatchResult(this.request.response,
                    -3, null);
            return;
        }

        int code = this.request.response.getResultCode();
        switch (code) {
        case 0:
            Logger.info(this.request.tag, "success request data!",
            		this.request.context);
            List<LabeledValue> temp = new ArrayList<LabeledValue>();
            JSONArray pcs = this.request.response.getJsonArray("FriendList");
            // A missing or empty FriendList array still dispatches code 0, with an empty list.
            if (pcs != null && pcs.length() > 0) {
                int count = pcs.length();
                for (int j = 0; j < count; ++j) {
                    // Each entry is parsed on its own: one lacking Uin, Comment or UpdateTime
                    // makes getString throw, and that entry is printed and skipped. For example, 3
                    // entries where the second has no Comment give a list of 2.
                    try {
                        JSONObject pc = pcs.getJSONObject(j);
                        LabeledValue tu = new LabeledValue();
                        tu.setKey(pc.getString("Uin"));
                        tu.setValue(pc.getString("Comment"));
                        tu.setLabel(pc.getString("UpdateTime"));
                        temp.add(tu);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            this.request.dispatchResult(this.request.response, code, temp);
            break;
        case 2:
            Log.d("GetFriendSimpleInfoAct", "true");
            Logger.error(this.request.tag,
                    "this error code is " + code,
                    this.request.context);
            // postAtFrontOfQueue puts the ClearStateTask ahead of other queued main-thread work,
            // but dispatchResult below is still called at once on this thread, not after that
            // task.
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new ClearStateTask(this.request));
            this.request.dispatchResult(this.request.response, code, null);
            break;
        default:
            Logger.error(this.request.tag,
                    "this error code is " + code,
                    this.request.context);
            this.request.dispatchResult(this.request.response, code, null);
            break;
        }
    }
}
