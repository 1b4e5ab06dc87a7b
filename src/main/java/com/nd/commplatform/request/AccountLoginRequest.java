/*
 * Sends a third-party account login. requestAccountLogin stores the caller's context and handler
 * on the inherited fields, registers three listeners that read this object's fields, packs the
 * account fields and sends them. The returned id is kept in requestId and used as the key for the
 * ResponseData that the completion listener later reads and removes. That listener therefore
 * relies on the put that follows the send.
 */
package com.nd.commplatform.request;

import android.content.Context;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 登录平台账号
 *  
 *
 */
public final class AccountLoginRequest extends BaseRequest
{

	/**
	 * 请求号表
	 */
	HashMap pendingRequests;
	
	/**
	 * 当前请求号
	 */
	int requestId;
	
	/**
	 * 响应数据内容
	 */
    ResponseParser response;
    
    /**
     * 协议请求回调集合
     */
    CallbackGroup callbacks;
	
	/**
	 * 第三方平台ID
	 */
	private String accountType;

	/**
	 * 第三方账号名
	 */
	private String accountName;

	/**
	 * 验证登录信息
	 */
	private String accountPass;

	/**
	 * 登录平台账号协议号
	 */
	private short command;		
	
    /**
     * 构造函数，所有协议内容初始化
     */
    public AccountLoginRequest()
    {
        command = 37;        
        pendingRequests = new HashMap();
    }
    
    /**
     * 请求登录平台账号
     * 
     */
    public final int requestAccountLogin(String accountType,
			String accountName, String accountPass, Context context, ResponseHandler callback)
    {
        this.accountType = accountType;
		this.accountName = accountName;
		this.accountPass= accountPass;
        this.context = context;
        this.callback = callback;
        // A new group is made for each call. Because the listeners compare against requestId, a
        // second call makes the first call's listeners ignore that call's later events.
        callbacks = new CallbackGroup();
        callbacks.addCompleteListener(new AccountLoginCompleteListener(this));
        callbacks.addProgressListener(new AccountLoginErrorListener(this));
        callbacks.addErrorListener(new AccountLoginFailureListener(this));
        Logger.debug(tag, "begin request data!", context);
        ResponseData data = new ResponseData();
        NetworkFacade.getInstance();
        AdrsCache.getInstance();
        String url = AdrsCache.getText(command, UrlConstants.encodedKeyA);
		RequestPacker packer = new RequestPacker((byte) 2, command, this.context);
		Logger.debug("TAG", "Set request parameters!", this.context);
		HashMap strHashMap = new HashMap();

		strHashMap.put("AccountType", this.accountType);
		strHashMap.put("AccountName", this.accountName);

		// A null password leaves the AccountPass key out of the packed map rather than putting
		// null into it.
		if (accountPass != null) {
			strHashMap.put("AccountPass", accountPass);
		}

		byte[] content = packer.pack(strHashMap);
		requestId = NetworkFacade.sendRequestWithBytes(url, content, data,
				callbacks, this.context);
		pendingRequests.put(requestId, data);
		return requestId;
    }
    
}
