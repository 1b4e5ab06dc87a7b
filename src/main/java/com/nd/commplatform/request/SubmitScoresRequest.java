/*
 * Submits a batch of scores. Each RangeConfig in the list becomes one entry of a LeaderBoardList
 * JSON object, which is UTF-8 encoded, packed under request code 501 and posted to the address
 * AdrsCache holds for that code. sendRequest stores the inputs and registers the listeners before
 * it builds the body. The returned id keys the buffer that the completion listener reads.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.nd.commplatform.entry.RangeConfig;

public final class SubmitScoresRequest extends BaseRequest {

    private List scores;
    /**
     * Code 501 selects both the service address and the packer header.
     */
    private final short requestCode = 501;

    HashMap pendingRequests = new HashMap();
    CallbackGroup callbacks;
    ResponseParser response;
    int requestId;

    /**
     * 
     * map json {
     *              “LeaderBoardList” : [
                        {
                            "LeaderBoardId" : "成绩排行榜唯一标识号(string)",
                            "CurrentScore String : “本局成绩（string）”,
                            "HighScore String : “最高成绩（string）”,
                            "LowScore String : “最低成绩（string）”,
                            "DisplayText String : “界面展示文案（选填（string））”
                        }
                    ]
        }
     */
    private byte[] buildRequestBody() {
        RequestPacker packer = new RequestPacker((byte) 0, requestCode, this.context);
        byte[] data = null;
        try {
        	JSONArray scoresArr = new JSONArray();
        	// A null list is sent as an empty LeaderBoardList.
        	int scoresSize = scores == null ? 0 : scores.size();
        	for (int i = 0; i < scoresSize; i++) {
        		// Each element must be a RangeConfig, or the cast throws ClassCastException.
        		RangeConfig config = (RangeConfig) scores.get(i);
        		JSONObject valueObj = new JSONObject();
        		// Fields are mapped as written: name to LeaderBoardId, min value to CurrentScore,
        		// max value to HighScore, and step to LowScore.
        		valueObj.put("LeaderBoardId", config.getName());
        		valueObj.put("CurrentScore", config.getMinValue());
        		valueObj.put("HighScore", config.getMaxValue());
        		valueObj.put("LowScore", config.getStep());
        		// DisplayText is added only when the hint is non-null, is not the text "null" and
        		// is not blank; a hint of "  " is therefore left out.
        		if (config.getHint()!= null && !"null".equals(config.getHint()) &&
        		        !"".equals(config.getHint().trim())) {
        		    valueObj.put("DisplayText", config.getHint());
        		}
        		scoresArr.put(valueObj);
        	}
        	JSONObject jsonBuilder = new JSONObject();
        	jsonBuilder.put("LeaderBoardList", scoresArr);
            data = jsonBuilder.toString().getBytes("utf-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // If JSON building or encoding failed, a one-byte body is packed instead, so pack always
        // receives an array.
        if(data == null) {
            data = new byte[1];
        }
        // Here raw bytes are packed rather than a parameter map, as in the other requests.
        return packer.pack(data);
    }

    public final int sendRequest(final List  scores, final Context context,
            final ResponseHandler callback) {
        this.context = context;
        this.callback = callback;
        // The scores must be stored before buildRequestBody runs below, because it reads this
        // field.
        this.scores = scores;
        
        callbacks = new CallbackGroup();

        callbacks.addCompleteListener(new SubmitScoresCompleteListener(this));
		callbacks.addProgressListener(new SubmitScoresErrorListener(this));
		callbacks.addErrorListener(new SubmitScoresFailListener(this));

        Logger.debug(tag, "begin request data!", context);
        ResponseData responseData = new ResponseData();
        NetworkFacade networkFacade = NetworkFacade.getInstance();
        AdrsCache ac = AdrsCache.getInstance();

        String serviceUrl = ac.getText(requestCode, UrlConstants.encodedKeyG);
        // 根据数据定制json
        byte[] request = buildRequestBody();
        // The id is assigned only after the send returns, and the listeners compare against it.
        requestId = networkFacade.sendRequestWithBytes(serviceUrl, request, responseData, callbacks, this.context);
        pendingRequests.put(requestId, responseData);

        return requestId;
    }
}
