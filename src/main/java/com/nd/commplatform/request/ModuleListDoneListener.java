/*
 * Handles completion of a module-list request: it takes the buffered response for the owner's
 * request id, unhooks the callback group, parses it, and on success turns each ModuleList entry
 * into a ChoiceSetting holding the module id and whether it is enabled. Result 2 clears the login
 * state, and results go to the owner's dispatchResult.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.entry.ChoiceSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ModuleListDoneListener implements CompleteListener {

	final ModuleListRequest owner;

	ModuleListDoneListener(ModuleListRequest owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete(final int id) {
		if (id == owner.requestId) {
			ResponseData responseData = (ResponseData) owner.pendingRequests
					.get(id);
			try {
				NetworkFacade.getInstance().detachCallback(owner.requestId,
						owner.dispatcher);
				owner.pendingRequests.remove(owner.requestId);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A missing or empty body, or one the parser rejects, reports -3 with no data.
			if (responseData.getData() == null
					|| responseData.getData().length == 0) {
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			owner.response = new ResponseParser(responseData.getData());

			if (!owner.response.isValid()) {
				Logger.warn(owner.tag, "Invalid data!",
						owner.context);
				owner.dispatchResult(owner.response, -3, null);
				return;
			}

			int result = owner.response.getResultCode();

			switch (result) {
			case 0:
				Logger.info(owner.tag, "success request data!", owner.context);


				// The list stays null, not empty, when ModuleList is missing or has no entries.
				List<ChoiceSetting> moduleList = null;
				JSONArray moduleListArray = owner.response
						.getJsonArray("ModuleList");
				if (moduleListArray != null && moduleListArray.length() > 0) {
					moduleList = new ArrayList<ChoiceSetting>();
					int size = moduleListArray.length();
					for (int index = 0; index < size; ++index) {
						JSONObject moduleJSON;
						try {
							moduleJSON = moduleListArray.getJSONObject(index);
							ChoiceSetting choiceSetting = new ChoiceSetting();
							choiceSetting.setChoice(moduleJSON
									.getInt("ModuleId"));
							// IsEnable counts as enabled only when it equals 1; an entry missing
							// ModuleId or IsEnable throws JSONException and is logged and skipped.
							choiceSetting.setEnabled(moduleJSON
									.getInt("IsEnable") == 1);
							moduleList.add(choiceSetting);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}


				owner.dispatchResult(owner.response, result, moduleList);

				break;
			case 2:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				// Result 2 logs the session out before reporting.
				PlatformState.loggedIn = false;
				PlatformState.sessionId = null;
				owner.dispatchResult(owner.response, result, null);
				break;
			default:
				Logger.warn(owner.tag, "this error code is " + result,
						owner.context);
				owner.dispatchResult(owner.response, result, null);
				break;
			}
		}
	}
}
