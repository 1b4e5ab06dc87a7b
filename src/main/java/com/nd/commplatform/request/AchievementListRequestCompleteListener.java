package com.nd.commplatform.request;

import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成监听器
 */
final class AchievementListRequestCompleteListener implements CompleteListener
{
	/**
	 * Parses the achievement list into a paged result for the owner's latest request.
	 */
	AchievementListRequest owner;
	AchievementListRequestCompleteListener(AchievementListRequest owner)
	{
		this.owner = owner;
	}
	@Override
	public final void onComplete(int requestId)
	{
		// Callbacks for other request ids are ignored.
		if (requestId != owner.requestId)
		{
			return;
		}
		ResponseData responseData = (ResponseData) owner.pending.get(requestId);
		try
		{
			NetworkFacade.getInstance().detachCallback(owner.requestId, owner.listeners);
			owner.pending.remove(owner.requestId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// Missing or empty data is reported as -3 with no payload.
		if (responseData.getData() == null || responseData.getData().length == 0)
		{
			owner.dispatchResult(owner.response, -3, null);
			return;
		}
		
		owner.response = new ResponseParser(responseData.getData());
		if (!owner.response.isValid())
		{
			Logger.error(owner.tag, "Invalid data!", owner.context);
			owner.dispatchResult(owner.response, -3, null);
		}
		else
		{
			int errorCode = owner.response.getResultCode();
			switch (errorCode)
			{
				case 0:
				{
					Logger.info(owner.tag, "success request data!", owner.context);
					List<NdAppAchieveInfo> list = new ArrayList<NdAppAchieveInfo>();
					
					JSONObject jsonObject = null;
					JSONArray jsonArray = owner.response.getJsonArray("AchievementList");
					// A missing or empty array gives an empty list, not null.
					if (jsonArray != null && jsonArray.length() > 0)
					{
						int len = jsonArray.length();
						for (int i = 0; i < len; i++)
						{
							// An entry missing a required field, or not an object, is skipped, so
							// the list can be shorter than the array.
							try
							{
								jsonObject = jsonArray.getJSONObject(i);
								
								NdAppAchieveInfo data = new NdAppAchieveInfo();
								data.setName(jsonObject.getString("AchievementId"));
								data.setIconUrl(jsonObject.getString("AchievementName"));
								data.setDescription(jsonObject.getString("Description"));
								// An entry without IsUnlock counts as locked, and only the value 1
								// counts as unlocked.
								if (jsonObject.has("IsUnlock"))
								{
									data.setUnlocked(1 == jsonObject.getInt("IsUnlock"));
								}
								else
								{
									data.setUnlocked(false);
								}
								
								// The optional fields below are set only when present and
								// otherwise keep NdAppAchieveInfo's defaults.
								if (jsonObject.has("DisplayText"))
								{
									data.setStartTime(jsonObject.getString("DisplayText"));
								}
								if (jsonObject.has("UpdateTime"))
								{
                                    data.setEndTime(jsonObject.getString("UpdateTime"));
								}
								if (jsonObject.has("CheckSum"))
								{
									data.setCategory(jsonObject.getString("CheckSum"));
								}
								
								if (jsonObject.has("CurrentValue"))
								{
									data.setImageUrl(jsonObject.getString("CurrentValue"));
								}
								if (jsonObject.has("CompletValue"))
								{
                                    data.setDetailUrl(jsonObject.getString("CompletValue"));
								}
								
								list.add(data);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
					}
					
					String result = owner.response.getString("TotalCount");
					// A missing or blank total is treated as 0. Text that is not a number makes
					// parseInt throw.
					if (result == null || result.trim().equals("".trim()))
					{
						result = "0";
					}
					PagedResult object = new PagedResult();
					// The pagination sent with the request is returned with the result.
					object.setPagination(owner.pagination);
					object.setIndex(Integer.parseInt(result));
					object.setItems(list);
					owner.dispatchResult(owner.response, errorCode, object);
					
					break;
				}
				case 2:
				{
					Logger.error(owner.tag, "this error code is " + errorCode, owner.context);
					// Result 2 clears the login flag and access key.
					PlatformState.loggedIn = false;
					PlatformState.accessKey = null;
					
					owner.dispatchResult(owner.response, errorCode, null);
					break;
				}
				default:
				{
					Logger.error(owner.tag, "this error code is " + errorCode, owner.context);
					owner.dispatchResult(owner.response, errorCode, null);
					break;
				}
			}
		}
	}
}
