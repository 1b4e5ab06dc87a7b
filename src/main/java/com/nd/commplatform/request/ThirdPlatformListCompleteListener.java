/*
 * Handles completion of the third-party platform list request. It checks the id, detaches the
 * callbacks, drops the pending entry and parses the body, reporting -3 for missing or invalid
 * data. On a zero result it builds PlatformEntry objects from ThirdPlatformList, stores the
 * HasAttention flag in PlatformState, and dispatches 0 with the list. Other codes are dispatched
 * with null, and 2 also clears the login state.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.PlatformEntry;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ThirdPlatformListCompleteListener implements CompleteListener
{

	ThirdPlatformListCompleteListener(ThirdPlatformListRequest thirdplatformlistrequest)
	{
		super();
		owner = thirdplatformlistrequest;
	}


	@Override
	public final void onComplete(int requestId)
	{
		if (requestId != owner.requestId)
			return;
		ResponseData responseData = (ResponseData)owner.pendingRequests.get(requestId);
		try
		{
			NetworkFacade.getInstance().detachCallback(owner.requestId, owner.callbacks);
       		owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	        
		// Checked before parsing so that an empty body never reaches ResponseParser.
		// owner.response here may be left over from an earlier call, or null.
		if(responseData.getData() == null || responseData.getData().length == 0)
        {
        	owner.dispatchResult(owner.response, -3, null);
            return;
        }
        owner.response = new ResponseParser(responseData.getData());
        if(!owner.response.isValid())
        {
            Logger.error(owner.tag, "Invalid data!", owner.context);
            owner.dispatchResult(owner.response, -3, null);
            return;
        }
        int resultCode = owner.response.getResultCode();
        switch (resultCode)
        {
	        // default is written first, but Java matches case labels in any order, so 0 and 2
	        // still reach their own blocks.
	        default:
	        {
	        	Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
	        	owner.dispatchResult(owner.response, resultCode, null);
	            break;
	        }

	        case 0:
	        {
	            Logger.debug(owner.tag, "success request data!", owner.context);
	            JSONArray array = owner.response.getJsonArray("ThirdPlatformList");
	            PlatformEntry platform;
	            // The list is a Vector, and it is dispatched empty, not null, when
	            // ThirdPlatformList is missing.
	            Vector list = new Vector();
	            if(array != null)
	            {
	                // One try covers the whole loop, so a bad entry stops parsing and the entries
	                // read before it stay in the list.
	                try
	                {
	                    int length = array.length();
	                    for(int i = 0; i < length; i++)
	                    {
	                        JSONObject object = array.getJSONObject(i);
	                        String platformType = object.getString("PlatformType");
	                        String platformName = object.getString("PlatformName");
	                        String checkSum = object.getString("CheckSum");
	                        // ClientLogin defaults to 1 when it is absent.
	                        int client = object.optInt("ClientLogin", 1);
	                        platform = new PlatformEntry(platformType, platformName,
	                                checkSum, client);
	                        list.add(platform);
	                    }

	                }
	                catch (JSONException jsonexception)
	                {
	                    jsonexception.printStackTrace();
	                }
	            }
	            String hasAttention = owner.response.getString("HasAttention");
	            // A missing or blank HasAttention counts as 0, and any non-zero number sets the
	            // flag; for example "2" gives true.
	            if(hasAttention == null || hasAttention.trim().equals("".trim()))
	                hasAttention = "0";
	            PlatformState.hasAttention = Integer.parseInt(hasAttention) != 0;
	            owner.dispatchResult(owner.response, 0, list);
	            break;
	        }

	        case 2:
	        {
	            Logger.error(owner.tag, "this error code is " + resultCode, owner.context);
	            PlatformState.loggedIn = false;
                PlatformState.sessionId = null;
	            owner.dispatchResult(owner.response, resultCode, null);
	            break;
	        }
        }
    }

	final ThirdPlatformListRequest owner;
}
