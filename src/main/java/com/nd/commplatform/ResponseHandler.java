/*
 * Base for request callbacks: subclasses implement onResult, a tag set by setTag can tell handlers
 * apart, and cancel sets a flag read through isCancelled.
 */
package com.nd.commplatform;

public abstract class ResponseHandler {

	private String tag;

	/**
	 * Nothing here resets it, so cancellation is final.
	 */
	private boolean cancelled = false;

	/**
	 * 获取与当前请求相关联的TAG
	 */

	public final String getTag() {
		return tag;
	}

	/**
	 * 在请求返回后，回调该函数。
	 * 
	 * @param resultCode
	 *            错误码。
	 * @param data
	 *            回调的数据
	 */

	public abstract void onResult(int resultCode, Object data);

	/**
	 * 设置与当前ResponseHandler相关联的TAG。
	 * 
	 * @param tag
	 *            TAG,可以在某些情况下用来区别不同的ResponseHandler
	 */

	public final void setTag(String tag) {
		this.tag = tag;
	}
	
	public final void cancel()
	{
		cancelled = true;
	}
	
	public final boolean isCancelled()
	{
		return cancelled;
	}
}
