/*
 * Fetches one page of a friend list as service 308 and turns the reply into a page of friend user
 * records. requestFriendList normalises the page number, registers paged listeners in a callback
 * group, packs FriendUin, PageNo and PageSize, and maps the returned id to its reply buffer.
 * handleResponse later reads that buffer, detaches the group, parses the body and reports -3 for
 * an empty or invalid body, the decoded list on code 0, and a cleared login state on code 2. Every
 * result carries a fresh pagination built from the stored page number and size.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdBaseUserInfo;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FriendListRequest2 extends BaseRequest {
	int requestId;
	HashMap pendingRequests = new HashMap();
	ResponseParser response;
	private int pageSize;
	/**
	 * Defaults to 1; a requested page of 1 or less is stored as 1.
	 */
	private int pageNo = 1;
	private String friendUin;
	private final short serviceId = (short) 308;
	CallbackGroup callbacks;

	/**
	 * Looks up the buffer under the id it is given but detaches and removes under the stored
	 * requestId, so the id passed in has to be the one this request was sent with.
	 */
	static void handleResponse(FriendListRequest2 owner, int i) {
		PagedResult pageResult;
		ResponseData responseData = (ResponseData)owner.pendingRequests.get(i);
		try {
			NetworkFacade.getInstance().detachCallback(owner.requestId, owner.callbacks);
			owner.pendingRequests.remove(Integer.valueOf(owner.requestId));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (responseData.getData() == null || responseData.getData().length == 0) {
			owner.dispatchResult(owner.response,-3,owner.buildResult());
			return;
		}
		owner.response = new ResponseParser(responseData.getData());
		if( !owner.response.isValid()){
			Logger.error(owner.tag, "Invalid data!", owner.context);
			owner.dispatchResult(owner.response, -3, owner.buildResult());
		}else{
			int result = owner.response.getResultCode();
			switch (result) {
				case 0:
					pageResult = owner.buildResult();
					Logger.debug(owner.tag, "success request data!", owner.context);
					List infoList = new ArrayList();
					String usersInfo = owner.response.getString("FriendList");
					// FriendList holds records separated by ';', each with comma-separated user
					// name, nickname, remark, alias, avatar URL and friend type; for example
					// "bob,Bobby,pal,B,img,1;x" yields one friend of type 1 and drops "x".
					if( null != usersInfo ){
						String[] strDetail = usersInfo.split(";");
						if( null != strDetail && strDetail.length > 0 ){
							for( String record : strDetail ){
								String[] fields = record.split(",");
								// Records with fewer than six pieces are skipped; because
								// String.split drops trailing empty strings, a record ending in an
								// empty type field also counts as too short.
								if( fields.length >= 6 ){
									NdFriendUserInfo friendUserInfo = new NdFriendUserInfo();
									NdBaseUserInfo baseUserInfo = new NdBaseUserInfo();
									baseUserInfo.setUserName(fields[0]);
									baseUserInfo.setNickName(fields[1]);
									friendUserInfo.setRemark(fields[2]);
									friendUserInfo.setAlias(fields[3]);
									baseUserInfo.setAvatarUrl(fields[4]);
									friendUserInfo.setUserInfo(baseUserInfo);
									if( fields.length >= 5 ){
										String friendType = fields[5];
										// A type made only of spaces is treated as 0 before
										// parsing.
										friendType = (friendType==null || friendType.trim().length() == 0)? "0" : friendType;
										friendUserInfo.setFriendType(Integer.parseInt(friendType));
									}
									infoList.add(friendUserInfo);
								}
							}
						}			
					}
					pageResult.setItems(infoList);
					// TotalCount, blank-to-0, goes into the page's index, so "37" sets index 37.
					String num = owner.response.getString("TotalCount");
					num =(num==null||num.trim().equals("".trim()))? "0" : num;
					pageResult.setIndex( Integer.parseInt(num) );	
					owner.dispatchResult(owner.response, result, pageResult);
					break;
				case 2:
					Logger.error(owner.tag, "this error code is " + result, owner.context);
					PlatformState.loggedIn = false;
					PlatformState.sessionState = null;
					owner.dispatchResult(owner.response, result,owner.buildResult());
					break;
				default:
					Logger.error(owner.tag, "this error code is " + result, owner.context);
					owner.dispatchResult(owner.response, result,owner.buildResult());
					break;
			}
		}
	}

	/**
	 * Reports -2 with the response and result object the caller supplies rather than the stored
	 * ones.
	 */
	static void notifyFailure(FriendListRequest2 owner, ResponseParser response, Object result) {
		owner.dispatchResult(response, -2, result);
	}

	/**
	 * Unlike the other list requests, a new pagination is built from the normalised page number
	 * and size on each call, so no two results share one pagination object.
	 */
	final PagedResult buildResult() {
		PagedResult pageResult = new PagedResult();
		NdPagination pagination = new NdPagination();
		pagination.setPageIndex(pageNo);
		pagination.setPageSize(pageSize);
		pageResult.setPagination(pagination);
		return pageResult;
	}
	
	public final int requestFriendList(final String friendUin, int pageNo, int size, Context context, ResponseHandler callback) {
        
        super.context = context;
        super.callback = callback;  

		this.friendUin = friendUin;
		// A page of 1 or less is stored as 1.
		if (pageNo > 1) {
			this.pageNo = pageNo;
		} else {
			this.pageNo = 1;
		}
		// Size is stored and sent as given, with no lower bound.
		this.pageSize = size;
		
		callbacks = new CallbackGroup();
		callbacks.addCompleteListener(new PagedRequestCompleteListener(this));
		callbacks.addProgressListener(new PagedRequestProgressListener(this));
		callbacks.addErrorListener(new PagedRequestErrorListener(this));

		Logger.debug(tag, "begin request data!", context);

		ResponseData responseData = new ResponseData();
		String encodedKey = AdrsCache.getInstance().getText(308, UrlConstants.encodedKeyE);
		RequestPacker requestPacker = new RequestPacker((byte) 0, (short) 308, context);
		Logger.debug("TAG", "Set request parameters!", context);
		NullSafeMap params = new NullSafeMap();
		params.putSafe("FriendUin", this.friendUin);
		params.putSafe("PageNo", String.valueOf(this.pageNo));
		params.putSafe("PageSize", String.valueOf(this.pageSize));
		requestId = NetworkFacade.getInstance().sendRequestWithBytes(encodedKey, requestPacker.pack(params), responseData, callbacks, context);
		pendingRequests.put(requestId, responseData);
		return requestId;
	}
}
