/*
 * Supports the app-center web page hosted by an NdFrameInnerContent. It inflates the page layout
 * and sets up the WebView with download, URL and chrome clients. buildUrl builds the start address
 * from platform state: login-dependent uid and un values, an MD5-based check value, and the
 * network type from getNetworkType2. The same network check decides whether formatDownloadMessage
 * adds the large-download warning. setupWebView stores the WebView that refresh later uses, so it
 * must run before refresh.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * One instance serves one owning content; the context comes from that owner and is used for
 * strings, system services and downloads.
 */
public final class AppCenterHelper {
	int lastId = -1;
	private View rootView;
	
	NdFrameInnerContent owner;
	Context context;

	public AppCenterHelper(NdFrameInnerContent owner) {
		this.owner = owner;
		context = owner.getContext();
	}

	// builds the download prompt; adds a warning for large files when not on wifi
	String formatDownloadMessage(String name, String info, long size) {
		StringBuilder sizeText = new StringBuilder();
		DecimalFormat format = new DecimalFormat("##.##");
		// Sizes above 1,048,576 bytes show in MB and sizes above 1,024 in KB, with at most two
		// decimals. For example, 1,536 gives 1.5KB, and exactly 1,048,576 gives 1024KB because the
		// MB test is strict.
		if (size > 1048576L) {
			sizeText.append(format.format(size / 1048576.0));
			sizeText.append("MB");
		} else if (size > 1024L) {
			sizeText.append(format.format(size / 1024.0));
			sizeText.append("KB");
		} else if (size <= 0L) {
			sizeText.append("--");
		} else {
			sizeText.append(size);
			sizeText.append("B");
		}
		if (info == null) {
			info = "--";
		}
		StringBuilder message = new StringBuilder(context.getString(StringIds.download_confirm));
		// The warning is added for 20,971,520 bytes (20 MB) or more unless getNetworkType2 reports
		// wifi, so both gprs and other get it.
		if (size >= 20971520L && !getNetworkType2().equalsIgnoreCase("wifi")) {
			message.append(context.getString(StringIds.download_size_warning));
		}
		// The message is formatted with name, info and size text as its arguments, in that order.
		return String.format(message.toString(), name, info, sizeText.toString());
	}

	// returns the value of the given key in a "k=v&k2=v2" string
	static String getParam(String query, String key) {
		String[] pairs = query.split("&");
		HashMap map = new HashMap();
		for (String pair : pairs) {
			// The first pair still carries the address before '?'.
			int at = pair.indexOf(key + "=");
			if (at == 0 || at > 0 && pair.charAt(at - 1) == '?') {
				map.put(key, pair.substring(at + key.length() + 1));
				break;
			}
		}
		return (String) map.get(key);
	}

	void startDownload(String url, String name, String info, int id) {
		// The callback is registered with the owning content before the download is started.
		ActionResultCallback callback = new ActionResultCallback(this);
		owner.registerPending(callback);
		AppDownloader.downloadApp(url, context, name, id, info, callback);
	}

    /**
     * Returns "wifi" when wifi is available and connected, "gprs" only for a connected mobile
     * network of type GPRS, and "other" for any other mobile type or no connection.
     */
    final String getNetworkType2() {
        String netType = "other";
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi.isAvailable() && wifi.isConnected()) {
            netType = "wifi";
        } else {
            NetworkInfo morbile = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (morbile.isAvailable() && morbile.isConnected()) {
                TelephonyManager teleMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int type = teleMgr.getNetworkType();
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        netType = "gprs";
                        break;

                    default:
                        netType = "other";
                        break;
                }
            } else {
                netType = "other";
            }
        }
        return netType;
    }

	public final View createView(LayoutInflater inflater) {
		rootView = inflater.inflate(LayoutIds.app_center, null);
		return rootView;
	}

	/**
	 * Parameters are appended in this order: id (only when id is not 0), pt, back, fv, the
	 * login-only uid and un, ct, iscurrent, network and appid.
	 */
	public final String buildUrl(int id, int isBackEnabled) {
		boolean isLogin = PlatformApi.getInstance().isLoggedIn();

		String s = PlatformApi.getInstance().getEncryptedUrl(ConfigConstants.encodedValueA);
		StringBuffer sb = new StringBuffer(s);
		if (id != 0) {
			sb.append("?id=");
			sb.append(id);
			sb.append("&pt=");
			sb.append("android");
		} else {
			sb.append("?pt=");
			sb.append("android");
		}
		
		// 0xffffffff is -1 as an int, so only -1 gives back=false; any other value gives
		// back=true.
		if (isBackEnabled == 0xffffffff)
			sb.append("&back=false");
		else
			sb.append("&back=true");
		sb.append("&fv=");
		sb.append(PlatformUtils.getOsVersion());
		if (isLogin) {
			String fuid = PlatformApi.getInstance().getUin();
			if (fuid == null) {
				Log.d("App Center", "Invalid User ID.");
				fuid = "";
			}
			sb.append("&uid=");
			sb.append(fuid);
			// The un parameter carries the URL-encoded value returned by getRechargeUrl, or is
			// empty when that value is null.
			String nickname = PlatformApi.getInstance().getRechargeUrl(); 
			String pubNickName;
			if (nickname != null) {
				pubNickName = URLEncoder.encode(nickname);
			} else {
				Log.d("App Center", "Invalid User Nick Name.");
				pubNickName = "";
			}
			sb.append("&un=");
			sb.append(pubNickName);
		}	
		
        try {
            // ct is the Base64 of an MD5 over '@!#'-separated fields: android, the OS version, the
            // user id when logged in, and a fixed string, with a separator at both ends. If MD5 or
            // UTF-8 is unavailable, &ct= is left with no value.
            sb.append("&ct=");
            StringBuilder ctSource = new StringBuilder();
            ctSource.append("@!#");
            ctSource.append("android");
            ctSource.append("@!#");
            ctSource.append(PlatformUtils.getOsVersion());
            // Login is checked again here, so the uid inside ct follows this call rather than the
            // earlier isLogin value.
            if (PlatformApi.getInstance().isLoggedIn()) {
            	String fuid = PlatformApi.getInstance().getUin();
    			if (fuid == null) {
    				Log.d("App Center", "Invalid User ID.");
    				fuid = "";
    			}
                ctSource.append("@!#");
                ctSource.append(fuid);
            }
            ctSource.append("@!#");
            ctSource.append("SALT_PLACEHOLDER");
            ctSource.append("@!#");
            
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(ctSource.toString().getBytes("utf-8"));
            
            byte[] md5 = mdTemp.digest();
            String ct = null;
            if (md5 != null) {
                ct = Base64Codec.encode(md5);
            }
            sb.append(ct);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
		// iscurrent is 1 only when id equals this app's id, so id 0 gives 0 unless the app id is
		// also 0.
		int b = (id != PlatformApi.getInstance().getAppId()) ? 0 : 1;
		sb.append("&iscurrent=");
		sb.append(b);
		String netType = getNetworkType2();
		sb.append("&network=");
		sb.append(netType);
		
		sb.append("&appid=");
		sb.append(PlatformApi.getInstance().getAppId());
		return sb.toString();
	}

	/**
	 * Uses the WebView stored by setupWebView; before that call the field is null.
	 */
	public final void refresh() {
		webView.refreshDrawableState();
	}
	
	private WebView webView;	
	/**
	 * Hides the error view, shows the WebView and keeps it for refresh. The URL client also
	 * receives accountSwitched and the error view, and the chrome client is tied to the progress
	 * bar.
	 */
	public final void setupWebView(View errorView, WebView webView, ProgressBar progressBar, boolean accountSwitched) {
		errorView.setVisibility(View.GONE);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVisibility(View.VISIBLE);
		WebSettings ws = webView.getSettings();
		ws.setCacheMode(WebSettings.LOAD_NORMAL);
		this.webView = webView;
		
		if (webView != null) {
			webView.setDownloadListener(new WebDownloadListener(this, webView));
			webView.setWebViewClient(new UrlCommandClient(this, accountSwitched, webView, errorView));
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);	

			webView.setWebChromeClient(new PageChromeClient(this, progressBar));
		}
	}
}
