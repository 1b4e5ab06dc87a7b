/*
 * Web view client that turns specially prefixed URLs into native actions and shows an error view
 * when a page fails to load. Each command is matched by searching the URL for
 * ConfigConstants.urlPrefix plus a command name. Matched commands return true so the web view does
 * not navigate; anything else gets the default handling. The DownApp command parses its query into
 * a confirmation dialog whose buttons are DownloadClickListener and EmptyClickListener.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

final class UrlCommandClient extends WebViewClient {

    final View  errorView;
    final  AppCenterHelper host;
    final  WebView  webView;
    /**
     * Selects the command set. When true, BackToClient, ShowUser and LoginForum are handled; when
     * false, BackToClient and the Go and DownApp commands are.
     */
    final  boolean  loginEnabled;

    UrlCommandClient(AppCenterHelper appCenterHelper, boolean enableLogin, WebView webView2, View  errorView) {
    	 this.host = appCenterHelper;
    	 this.loginEnabled = enableLogin;
    	 this.webView =  webView2;
    	 this.errorView =  errorView;
	}

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Swaps the web view for the error view and shows the error description there.
        this.errorView.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
        ((TextView)this.errorView.findViewById(ResIds.errorText)).setText(description);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean processed;
        String  prefix = ConfigConstants.urlPrefix;

        // Matching is by substring, so the first branch whose name appears anywhere in the URL
        // wins, and the order of these checks matters.
        if (url.indexOf((prefix) + "BackToClient") != -1) {
            NavigationManager.showDefaultView(null);
            processed = true;
        } else if (loginEnabled) {
            if (url.indexOf((prefix) + "ShowUser") != -1) {
                String onlineId = AppCenterHelper.getParam(url, "uin");
                PlatformApi.getInstance();
                // The uin is read either way, but the user page opens only when logged in; the URL
                // is consumed in both cases.
                if (PlatformApi.isLoggedIn()) {
                    FriendClickHandler.onFriendClick(onlineId);
                }
                processed = true;
            } else if (url.indexOf((prefix) + "LoginForum") != -1) {
            	String forumUrl = AppCenterHelper.getParam(url, "Url");
            	String appKey = AppCenterHelper.getParam(url, "appID");
            	// When present, the appID parameter is appended to the forum URL before it opens
            	// in the app center content.
            	if( appKey != null){
            		forumUrl = forumUrl + "&appID=" + appKey;
            	}
                ((AppCenterWebContent) this.host.owner).openUrl(forumUrl);
                processed = true;
            } else {
                processed = super.shouldOverrideUrlLoading(webView, url);
            }
        } else if( url.indexOf((prefix) + "GoLeaderBoard") != -1){
        	String appKey = AppCenterHelper.getParam(url, "appID");
    	    String uin = AppCenterHelper.getParam(url, "uin");
    	    // A missing appID is parsed as 0.
    	    RankListFrame.sendRankRequest(uin, Integer.parseInt(appKey == null ? "0" : appKey)); // 排行榜
    	    processed = true;
    	} else if( url.indexOf((prefix) + "GoAchievement") != -1){
            String appKey = AppCenterHelper.getParam(url, "appID");
            String uin = AppCenterHelper.getParam(url, "uin");
            AchieveListView.postAchieveEvent(uin, Integer.parseInt(appKey == null ? "0" : appKey)); // 成就
        	processed = true; 	
    	} else if(url.indexOf((prefix) + "GoWhoPlay") != -1) {
    		String appKey = AppCenterHelper.getParam(url, "appID");
    		StrangerListFrame.sendStrangerRequest(Integer.parseInt(appKey == null ? "0" : appKey));
    		processed = true; 	
    	} else if(url.indexOf((prefix) + "GoBBS") != -1){
    		String appKey = AppCenterHelper.getParam(url, "appID");
            AppCenterWebContent.openAppCenter(appKey);
            processed = true;
    	} else if(url.indexOf(prefix + "GoInviteFriend") != -1){
    		// 邀请好友
    		PlatformApi platformApi = PlatformApi.getInstance();
    		int appKey = platformApi.getAppId();
    		InviteFriendListView.postInviteEvent(null, appKey);
    		processed = true; 
		} else if( url.indexOf((prefix) + "DownApp") != -1){
		    	// Without mounted external storage, the download is refused with a message and the
		    	// URL is consumed.
		    	String sdateState= Environment.getExternalStorageState(); //首先检测sd卡是否装载上
				if(!sdateState.equals(Environment.MEDIA_MOUNTED)){
					ErrorHandler.showMessage(host.context, StringIds.sdCardNotMounted);
        			processed = true;
				} else {
					// host.lastId is the default app id; a parseable appID parameter replaces it,
					// and a non-numeric one is ignored.
					int appKey = host.lastId;
			    	// Splitting on "&" gives segments that are checked in order. For example,
			    	// "...DownApp?name=Game&url=abc&appID=12" yields name "Game", url "abc" and
			    	// app id 12.
			    	String st [] =  url.split("&");
			    	String name = null;
					String downloadUrl = null;
					String packageName = null;
					long packageSize = 0L;
					String version = null;
					Map<String, String> param = new HashMap<String, String>();
			    	for (String string : st) {
			    		if( string.indexOf("name=") != -1){
			    			param.put("name", string.split("name=")[1]);
			    		} else if( string.indexOf("url=") != -1){
			    			param.put("url", (string.split("url=")[1]));
			    		} else if( string.indexOf("package=") != -1){
			    			param.put("package", (string.split("package=")[1]));
			    		} else if( string.indexOf("appID=") != -1){
			    			String s[] = string.split("appID=");
			    			try {
								appKey = Integer.parseInt(s[1]);
							} catch (Exception e) {
							}
			    		} else if( string.indexOf("packagesize=") != -1){
			    			String s[] = string.split("packagesize=");
			    			try {
			    				packageSize = Integer.parseInt(s[1]);
							} catch (Exception e) {
							}
			    		} else if( string.indexOf("version=") != -1){
			    			String s[] = string.split("version=");
			    			try {
			    				version = s[1];
							} catch (Exception e) {
							}
			    		}
					}
			        
			        name = param.get("name");
			        // Name and url are URL-decoded; a blank name is kept as it is, and a missing
			        // url leaves downloadUrl null.
			        name = ((name != null) && (!name.trim().equals("".trim()))) ? URLDecoder.decode(name) : name;
					String rawUrl = param.get("url");
					downloadUrl = (rawUrl != null) ? URLDecoder.decode(rawUrl) : null;
					packageName = param.get("package");
					// A missing or blank download URL consumes the command without showing a
					// dialog.
					if ((downloadUrl == null) || (downloadUrl.trim().equals("".trim()))) {
						processed = true;
					} else {
						AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(host.context);
						confirmDialogBuilder.setTitle(StringIds.downloadTitle).setCancelable(false);
						int iKapp = appKey;
						confirmDialogBuilder.setPositiveButton(StringIds.downloadConfirm, new DownloadClickListener(this, downloadUrl, name, packageName, iKapp));
					    confirmDialogBuilder.setNegativeButton(StringIds.cancel, new EmptyClickListener(this));
					     // The dialog message is HTML built by the host from the name, version and
					     // package size.
					     String message4game = host.formatDownloadMessage(name, version, packageSize);
					    confirmDialogBuilder.setMessage(Html.fromHtml(message4game));
					    confirmDialogBuilder.show();
						processed = true;
					}
				}
    	} else {
            processed = super.shouldOverrideUrlLoading(webView, url);
        }

        return processed;
    }
}
