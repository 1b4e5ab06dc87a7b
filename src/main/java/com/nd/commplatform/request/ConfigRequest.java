package com.nd.commplatform.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * Sends the account request and, on success, fills PlatformState and saved login preferences from
 * the response.
 */
public final class ConfigRequest extends BaseRequest
{
	/**
	 * ---请求参数---
	 */
	String account;
	private String sessionToken;
	private boolean autoLogin;
	private boolean remember;
	
	private boolean serverFlag = false;
	
	/**
	 * 响应句柄
	 */
	int requestId;
	/**
	 * 响应解析对像
	 */
	ResponseParser response;
	
	/**
	 * 响应监听器组
	 */
	CallbackGroup listeners;
	
	/**
	 * 待同步数据
	 */
	HashMap pending = new HashMap();
	
	private Handler handler;
	
	public ConfigRequest()
	{
		// The handler is created here, so the request must be constructed on a thread that can own
		// one.
		handler = new RefreshHandler2(this);
	}
	
	/**
	 * 启动提示任务: uploads the contacts, then starts the friend sync.
	 */
	final void startPromptTask()
	{
		ConfigPromptCallback promptCallback = new ConfigPromptCallback(this);
		new ContactUploadRequest().startUpload(context, promptCallback);
	}
	
	/**
	 * 处理请求完成后的响应数据
	 */
	final void onRequestComplete(int completedId)
	{
		// The buffer is looked up by the completed id but removed by the stored id. Both are the
		// same only when the latest send completes.
		ResponseData responseData = (ResponseData) pending.get(completedId);
		try
		{
			NetworkFacade.getInstance().detachCallback(requestId, listeners);
			pending.remove(requestId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// An empty body yields -3 and leaves PlatformState unchanged.
		if (responseData.getData() == null || responseData.getData().length == 0)
		{
			dispatchResult(response, -3, null);
			return;
		}
		
		response = new ResponseParser(responseData.getData());
		if (!response.isValid())
		{
			Logger.error(tag, "Invalid data!", context);
			dispatchResult(response, -3, null);
			return;
		}
		
		int errorCode = response.getResultCode();
		switch (errorCode)
		{
			case 0:
			{
				Logger.info(tag, "success request data!", context);
				// A non-zero value parsed from the response replaces the server result, and login
				// state is reset.
				int resultCode = loadConfig();
				if (resultCode != 0)
				{
					// Only 2002, 2003 and 2006 drop the account from the saved records; the list of
					// recent names loses it only for 2002.
					if (resultCode == 2002 || resultCode == 2003 || resultCode == 2006)
					{
						SearchHistory.removeRecord(context, account, resultCode == 2002);
					}
					AccountPrefs.clearAutoLogin(context);
					errorCode = resultCode;
					break;
				}
				// Reached only when loadConfig returned 0.
				reportChannel();
				break;
			}
			case 2:
			{
				Logger.error(tag, "this error code is " + errorCode, context);
				PlatformState.loggedIn = false;
				PlatformState.accessKey = null;
				break;
			}
			default:
			{
				Logger.error(tag, "this error code is " + errorCode, context);
				AccountPrefs.clearAutoLogin(context);
				break;
			}
		}
		
		// Runs for every branch, including a code carried over from loadConfig.
		if (errorCode == 2002 || errorCode == 2003 || errorCode == 2006)
		{
			SearchHistory.removeRecord(context, account, errorCode == 2002);
		}
		dispatchResult(response, errorCode, null);
	}

	/**
	 * Returns 0 when the code field is absent or parses to 0. A value that is not a number gives
	 * 2001, and any other value is returned as is. State is written only on 0.
	 */
	final int loadConfig()
	{
		int resultCode = 0;
		String errorCodeText = response.getString(DeviceInfo.encrypt("AD9A8C8A938BBC909B9A"));
		if (errorCodeText != null)
		{
			try
			{
				resultCode = Integer.parseInt(errorCodeText);
			}
			catch (Exception e)
			{
				resultCode = 2001;
			}
		}
		
		if (resultCode == 0)
		{
			PlatformState.uin = response.getString(DeviceInfo.encrypt("AA9691"));
			PlatformState.userName = response.getString(DeviceInfo.encrypt("AA8C9A8DB19E929A"));
			PlatformState.displayName = response.getString(DeviceInfo.encrypt("B1969C94B19E929A"));
			PlatformState.accountNickname = response.getString(DeviceInfo.encrypt("AF9E86AA8C9A8DB19E929A"));
			PlatformState.profileExtra = response.getString(DeviceInfo.encrypt("AF9790919AB18A92"));
			PlatformState.webServiceUrl = response.getString(DeviceInfo.encrypt("B39E8C8BAA8F93909E9BBC90918B9E9C8BAB96929A"));
			PlatformState.accountCredential = response.getString(DeviceInfo.encrypt("BECDFEA2CE029A3C73F369918F"));
			
			String countText = response.getString(DeviceInfo.encrypt("B29E87AA8C9A8DBC908A918B"));
			// An empty or blank count keeps the previous limit. Text that is not a number makes
			// Integer.valueOf throw.
			if (countText != null && !countText.trim().equals("".trim()))
			{
				PlatformState.accountStatus = Integer.valueOf(countText);
			}
			
			PlatformState.accessKey = response.getString(DeviceInfo.encrypt("ACB43749692E09B695"));
			PlatformState.timestamp = response.getString(DeviceInfo.encrypt("BC979A9C94AC8A92"));
			PlatformState.loginCompleted = true;
			PlatformState.loggedIn = true;
			
			String optionFlag = response.getString(DeviceInfo.encrypt("B68CBB9A9D8A98"));
			if (optionFlag != null && optionFlag.trim().equals("1"))
			{
				// This only ever turns the option on; a missing or other value leaves the earlier
				// setting.
				PlatformState.optionEnabled = true;
			}
			
			//将用户成功登录的信息进行记录
			SearchHistory.addRecord(context, PlatformState.userName, PlatformState.accountCredential);
			
			//存储用户登录信息
			AccountPrefs.setRememberPassword(context, remember);
			// Auto login is always stored as true on success, whatever was passed in.
			AccountPrefs.setAutoLogin(context, true);//用于标识下次自动登录
			AccountPrefs.setUserName(context, PlatformState.userName);
			AccountPrefs.setAutoLoginSign(context, PlatformState.accountCredential);
			AccountPrefs.setDeviceId(context, DeviceInfo.getDeviceId(context));
			// Saves the values set above in one step; the set calls before it must come first.
			AccountPrefs.save(context);
			
            String serverFlagText = response.getString(DeviceInfo.encrypt("B68CB088919A8D")); 
            if (null != serverFlagText
                    && serverFlagText.equals("1"))
            {
                serverFlag = true;
            }
            //设置待登录为未开始登录状态
			PlatformState.loginPending = false;
			GuestUinFileCleaner.deleteGuestFile(context);
			resultCode = 0;
		}
		return resultCode;
	}
	
	final void reportChannel()
	{
		// The background manager starts only when a user key was received.
		if (!TextUtils.isEmpty(PlatformState.uin))
        {
            FriendBgManager.getInstance().start(context, PlatformState.uin);
        }
	}
	
	/**
	 * Returns the request id. Each call replaces the stored id and listener group.
	 */
	public final int send(String account, String sessionToken,
			boolean autoLogin, boolean remember, Context context,
			ResponseHandler callback)
	{
		this.account = account;
		this.sessionToken = sessionToken;
		this.autoLogin = autoLogin;
		this.remember = remember;
		super.context = context;
		super.callback = callback;
		
		listeners = new CallbackGroup();
		listeners.addCompleteListener(new ProfileCompleteListener(this));
		listeners.addProgressListener(new ConfigProgressListener(this));
		listeners.addErrorListener(new ThirdPartyFailListener(this));

		
		Logger.info(tag, "begin request data!", super.context);
		
		ResponseData responseData = new ResponseData();
		NetworkFacade.getInstance();
		String url = AdrsCache.getText(2, UrlConstants.encodedKeyA);
		
		RequestPacker configPacker = new RequestPacker((byte) 2, (short) 2, super.context);
		Logger.info("TAG", "Set request parameters!", super.context);
		
		HashMap params = new HashMap();
		params.put(DeviceInfo.encrypt("AA8C9A8DB19E929A"), this.account);
        String sToken = AccountPrefs.getAutoLoginSign(this.context);
        // The flag is "1" when the saved token matches the given one or auto login is requested,
        // otherwise "0". The token itself is always sent.
        if(sToken != null && sToken.equals(this.sessionToken)){
        	 params.put(DeviceInfo.encrypt("AF9E8C8C88908D9B"), this.sessionToken);
        	 params.put(DeviceInfo.encrypt("BE8A8B90B390989691"), "1");
        }else{
        	if(this.autoLogin){
	        	params.put(DeviceInfo.encrypt("AF9E8C8C88908D9B"), this.sessionToken);
	        	params.put(DeviceInfo.encrypt("BE8A8B90B390989691"), "1");
        	}else{
	        	params.put(DeviceInfo.encrypt("AF9E8C8C88908D9B"), this.sessionToken);
	        	params.put(DeviceInfo.encrypt("BE8A8B90B390989691"), "0");
        	}
        }
        
        params.put(DeviceInfo.encrypt("BC979E91919A93B69B"), ChannelIdHelper.readChannelId(this.context));
        
        // Sends "1" or "0" from the current option flag, which loadConfig can set on an earlier
        // success.
        String optionValue = "0";
        if (PlatformState.optionEnabled) {
        	optionValue = "1";
        } else {
        	optionValue = "0";
        }
        params.put(DeviceInfo.encrypt("B68CBB9A9D8A98"), optionValue);
        
		byte[] data = configPacker.pack(params);
        requestId = NetworkFacade.sendRequestWithBytes(url, data, responseData, listeners, super.context);
        pending.put(requestId, responseData);
		
		return requestId;
	}
}
