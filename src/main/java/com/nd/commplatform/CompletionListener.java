package com.nd.commplatform;

/**
 * 支付结束的回调接口。
 */

public interface CompletionListener {
	
	/**
	 * 回调函数。参数为支付操作的结果错误码。
	 * 
	 * @param resultCode 支付操作的结果错误码
	 */

	public void onComplete(int resultCode);
}
