package com.nd.commplatform.request;

/** 结果地址回调接口 */
interface ResultUrlCallback
{
	/** 
	 * @param resultUrl 充值结果URL
	 */
	void onResultUrl( String resultUrl );
}
