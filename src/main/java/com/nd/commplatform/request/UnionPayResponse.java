/*
 * Holds the two fields read from the payment result XML; both start as empty strings.
 */
package com.nd.commplatform.request;

/** 银联支付返回的XML解析实体对象 */
final class UnionPayResponse
{
	public String respCode = "";
	public String respDesc = "";
}
