package com.nd.commplatform;

/**
 * 操作结果回调接口。
 */

public interface ResultListener {
	
	/**
	 * 回调函数。参数为操作的结果错误码。 
	 * 
	 * @param resultCode 操作的结果错误码
	 */

	public void onResultCode(int resultCode);
}
