/*
 * Sends an HTTP POST off the UI thread, then handles the response on the UI thread. It first
 * copies the client's cookies into the WebView cookie manager. A 3xx response with a Location
 * header has that header resolved against owner.url and loaded in owner.webView; any other
 * response body is read and shown as HTML. A failed request is reported through
 * owner.webViewClient as a connect error. execute must receive the HttpPost first and the
 * DefaultHttpClient second.
 */
package com.nd.commplatform.request;

import android.os.AsyncTask;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

final class PayRequestTask extends AsyncTask {

	final PayWebView owner;
	
	
	private DefaultHttpClient client;

	private String error;

	PayRequestTask(PayWebView paywebview) {
		owner = paywebview;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The client is kept in a field so onPostExecute can read its cookie store and shut it
		// down.
		HttpPost postRequest = (HttpPost) params[0];
		client = (DefaultHttpClient) params[1];
		
		HttpResponse response = null;
		try {
			response = client.execute(postRequest);
			return response;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			error = e.toString();
		} catch (IOException e) {
			e.printStackTrace();
			error = e.toString();
		}finally{
			 // Shutdown happens here only when no response came back, because onPostExecute still
			 // has to read the response entity over the open connection.
			 if (response == null)
				 client.getConnectionManager().shutdown();
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {

		HttpResponse localHttpResponse =  (HttpResponse) result;
		if (localHttpResponse != null) {
			int responseCode = localHttpResponse.getStatusLine()
					.getStatusCode();
			boolean needSyncCookie = false;

			// 把请求得到的 cookie 同步给 WebView
			List localList = client.getCookieStore().getCookies();
			if (localList.size() > 0) {
				CookieSyncManager.createInstance(owner.getContext());
				CookieManager cookieManager = CookieManager
						.getInstance();
				for (int i = 0; i < localList.size(); i++) {
					Cookie cookie =  (Cookie) localList
							.get(i);
					// Each cookie's domain plus path serves as its URL, so domain "h" with path
					// "/" is stored under "h/".
					cookieManager.setCookie(
									cookie.getDomain() + cookie.getPath(),
									cookie.getName() + "=" + cookie.getValue());
				}
				needSyncCookie = true;

			}
			

			String str = String.valueOf(responseCode);

			// Any status code whose text starts with '3' counts as a redirect, e.g. 302.
			if ((str.length() > 1) && (str.charAt(0) == '3')) {
				String location=null;
				Header[] values =  localHttpResponse.getHeaders("location");
				if(values!=null && values.length>0){
					location = values[0].getValue();
				}
				
				// With no Location header, control falls through and the 3xx body is shown like
				// any other page.
				if(location!=null){
					StringBuilder localStringBuilder = new StringBuilder();
					if (location.indexOf("http") == 0 || location.indexOf("https") == 0)
						localStringBuilder.append(location);
					else {
						String rawRef = location;
						location = owner.url;
						if ((rawRef != null) && (rawRef.length() != 0) && (!rawRef.startsWith("http://")) && (!(rawRef.startsWith("https://")))) {
							if (rawRef.charAt(0) == '/')
							{
								if (location.startsWith("http://") || location.startsWith("https://")) {
									String[] arrayOfString1 = location.split("//");
									String[] arrayOfString2 = arrayOfString1[1].split("/");
									rawRef = arrayOfString1[0] + "//"
											+ arrayOfString2[0] + rawRef;
								}
							}else {
								int i = location.lastIndexOf('/');

								if ((i > 0)
										&& (location
												.charAt(i - 1) == '/'))
									rawRef = location + "/" + rawRef;
								else {
									rawRef = location.substring(0, i + 1) + rawRef;
								}
							}
						}
						
						location = rawRef;
						
						localStringBuilder.append(location);
					}
					// The WebView loads the redirect target itself, so that request does not go
					// through this client.
					owner.webView.loadUrl(localStringBuilder.toString());
					client.getConnectionManager().shutdown();
					return;
				}
			}
			
			
			
			try {
				InputStream localInputStream1 = localHttpResponse.getEntity().getContent();

				BufferedReader localBufferedReader = new BufferedReader(
						new InputStreamReader(localInputStream1));
				StringBuilder localStringBuilder = new StringBuilder();
				try {
					// Every line read gets "\r\n" appended, including the last one.
					for (String readLine=null; (readLine=localBufferedReader.readLine())!=null; localStringBuilder
							.append(readLine + "\r\n"));
				} catch (IOException localIOException) {
					localIOException.printStackTrace();
				} finally {
					try {
						localInputStream1.close();
					} catch (IOException localIOException4) {
						localIOException4.printStackTrace();
					}
				}

				String str3 = localStringBuilder.toString();
				// Passing owner.url as the base URL makes relative links in the returned page
				// resolve against the request URL.
				if (owner.webView != null)
					owner.webView.loadDataWithBaseURL(
							owner.url, str3,
							"text/html", "utf-8", null);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			client.getConnectionManager().shutdown();
		} else {
			// A request that fails shows the load error, as a page that fails to load does.
			owner.webViewClient.onReceivedError(owner.webView, WebViewClient.ERROR_CONNECT, error, owner.url);
		}
	}
}
