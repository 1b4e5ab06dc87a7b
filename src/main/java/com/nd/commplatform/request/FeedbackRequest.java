package com.nd.commplatform.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.commplatform.ResponseHandler;

import java.util.HashMap;

/**
 * 提交反馈请求
 */
public final class FeedbackRequest extends BaseRequest
{
	/**
	 * Command id shared by URL lookup and request packing.
	 */
	private final short commandId = 462;
	
	/**
	 * 请求参数
	 */
	private String content;
	private int type;
	private String phoneNum;
	
	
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
	
	public FeedbackRequest()
	{
	
	}
	
    /**
     * Builds the feedback fields. A null value is passed to putSafe unchanged, for example when no
     * phone number is given.
     */
    private HashMap buildParams()
    {
        Logger.info("TAG", "Set request parameters!", super.context);
        NullSafeMap params = new NullSafeMap();
        params.putSafe("Type", String.valueOf(type)); // 反馈意见类型
        params.putSafe("Content", content); // 反馈内容
        params.putSafe("Platform", "8"); // 设备平台
        params.putSafe("PhoneType", DeviceInfo.getPhoneType()); // 手机型号
        params.putSafe("PlatformVersion", String.valueOf(DeviceInfo.getPlatformVersion())); // 设备平台版本
        params.putSafe("OsVersion", DeviceInfo.getOsVersion()); // 手机操作系统版本
        params.putSafe("AppIdentifier", super.context.getPackageName()); // 应用程序标识
        
		// Stays 0 if the package manager cannot find this app's own package.
		int app_Version = 0;
		try {
			PackageManager pm = super.context.getPackageManager();
			// Flags 0 requests no extra package data; only versionCode is read.
			PackageInfo pi =pm.getPackageInfo(super.context.getPackageName(), 0);
			app_Version = pi.versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

        params.putSafe("AppVersion", String.valueOf(app_Version)); // 应用程序版本号
        params.putSafe("PhoneNum", phoneNum);// 联系电话
        return params;
    }
	
	/**
	 * Type is always 0 for this entry point. Returns the request id that the listeners match
	 * against; a later send replaces it.
	 */
	public final int send(String content, String phoneNum, Context context, ResponseHandler callback)
	{
		this.type = 0;
		this.content = content;
		this.phoneNum = phoneNum;
		super.context = context;
		super.callback = callback;

		
		listeners = new CallbackGroup();
		listeners.addCompleteListener(new FeedbackRequestCompleteListener(this));
		listeners.addProgressListener(new FeedbackErrorCodeListener(this));
		listeners.addErrorListener(new FeedbackResponseCodeListener(this));
		

		Logger.info(tag, "begin request data!", super.context);
		
		ResponseData responseData = new ResponseData();
		NetworkFacade networkFacade = NetworkFacade.getInstance();
		String url = AdrsCache.getText(commandId, UrlConstants.encodedKeyF);
		RequestPacker packer = new RequestPacker((byte) 1, commandId, super.context);
        byte[] data = packer.pack(buildParams());
        requestId = networkFacade.sendRequestWithBytes(url, data, responseData, listeners, super.context);
		// Keyed by request id for the complete listener to retrieve.
		pending.put(requestId, responseData);
		
		return requestId;
	}
}
