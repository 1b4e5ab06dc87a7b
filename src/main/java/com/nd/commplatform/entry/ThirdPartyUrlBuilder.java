/*
 * Builds the address for a third-party platform call. A non-empty overrideUrl is returned as is;
 * otherwise baseUrl gets the platform id and type appended as a UTF-8 form-encoded query.
 * fallbackUrl is only stored and handed back by getFallbackUrl, and buildUrl does not use it.
 */
package com.nd.commplatform.entry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * <pre>
 * 第三方平台调用支持类<br>
 * 构建第三方平台调用的URL
 * </pre>
 *
 */
public final class ThirdPartyUrlBuilder {
    private String overrideUrl;
    private String baseUrl;
    private String fallbackUrl;
    
    public ThirdPartyUrlBuilder(String overrideUrl, String baseUrl, String fallbackUrl) {
        this.overrideUrl = overrideUrl;
        this.baseUrl = baseUrl;
        this.fallbackUrl = fallbackUrl;
    }
    
    private static List<NameValuePair> toNameValuePairs(Map<String, String> params) {
        List<NameValuePair> entries = new LinkedList<NameValuePair>();
        for(Map.Entry<String, String> entry : params.entrySet()) {
            entries.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        
        return entries;
    }
    
    public final String getFallbackUrl() {
        return fallbackUrl;
    }
    
    public final String buildUrl(String thirdPlatformType, String thirdPlatformId) {
        String result;
        
        // TextUtils.isEmpty treats null and "" alike, so either one falls through to building from
        // baseUrl, which then must be non-null.
        if(!TextUtils.isEmpty(overrideUrl)) {
            result = overrideUrl;
        } else {
            String baseUrl = this.baseUrl;
            
            StringBuilder sb = new StringBuilder(128);
            // HashMap order is unspecified, so the two parameters may appear in either order in
            // the query.
            Map<String, String> params = new HashMap<String, String>();
            params.put("ThirdplatformId", thirdPlatformId);
            params.put("ThirdplatformType", thirdPlatformType);
    
            sb.append(baseUrl);
            
            String query = URLEncodedUtils.format(toNameValuePairs(params), "utf-8");
            
            // Picks the separator: "/pay" becomes "/pay?ThirdplatformId=7&ThirdplatformType=2",
            // while "/pay?a=1" gets "&" before the query instead.
            if(baseUrl.indexOf('?') >= 0) {
                sb.append('&');
            } else {
                sb.append('?');
            }
            
            sb.append(query);
            
            result = sb.toString();
        }
        
        return result;
    }
}
