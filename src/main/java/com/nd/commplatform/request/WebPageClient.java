/*
 * Watches navigation in WebBindFrame's web view for the provider's redirect back. Each page start
 * passes its URL to handleRedirect. A match stops loading, then either returns to the default view
 * on a denial or sends the URL's query string to the server. That request adds a new binding when
 * the platform is not in boundAccounts and rebinds it otherwise. A load error replaces the whole
 * frame content with an error layout showing the description.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.ResultStatus;

import java.net.MalformedURLException;
import java.net.URL;

final class WebPageClient extends WebViewClient
{
	final WebBindFrame content;
	
	WebPageClient(WebBindFrame content)
	{
		this.content = content;
	}
	
	/**
	 * Returns true when the URL was treated as the redirect and false otherwise; onPageStarted
	 * ignores the result.
	 */
	private boolean handleRedirect(String url)
	{
		boolean redirected = false;
		// A redirect is any URL starting with loginEntry's fallback URL, or any URL that contains
		// oauth_verifier or access_token.
		if (url.startsWith(content.loginEntry.getFallbackUrl())
				|| url.indexOf("oauth_verifier") >= 0
				|| url.indexOf("access_token") >= 0)
		{
			content.webView.stopLoading();
			// A denial needs both markers, for example a query with error=access_denied; no server
			// call follows.
			if (url.indexOf("error=") >= 0 && url.indexOf("denied") >= 0)
			{
				NavigationManager.showDefaultView(null);
				redirected = true;
				return redirected;
			}
			
			try
			{
				URL u = new URL(url);
				String query = u.getQuery();
				// A URL without a query sends an empty string to the server.
				if (TextUtils.isEmpty(query))
					query = "";
				ResultStatus binded = null;
				if (content.boundAccounts != null)
				{
					int size = content.boundAccounts.size();
					// Compares each entry's code, as a string, with the platform id, ignoring
					// case.
					for (int i = 0; i < size; ++ i)
						if (String.valueOf(((ResultStatus) content.
								boundAccounts.get(i)).getCode()).
								equalsIgnoreCase(content.platform.getPlatformId()))
						{
							binded = (ResultStatus) content.boundAccounts
									.get(i);
							break;
						}
				}
				
				if (binded == null)
				{
					WebAccountCallback addCallback = new WebAccountCallback(
							this);
					content.registerPending(addCallback);
					content.adjustLoadDepth(false);
					PlatformApi.getInstance().requestNamePair(
							content.platform.getPlatformId(), query,
							content.getContext(), addCallback);
					content.adjustLoadDepth(true);
				}
				else
				{
					WebBindCallback bindCallback = new WebBindCallback(
							content);
					content.registerPending(bindCallback);
					content.adjustLoadDepth(false);
					PlatformApi.getInstance().requestByValuePair(
							content.platform.getPlatformId(), query,
							content.getContext(), bindCallback);
					content.adjustLoadDepth(true);
				}
			}
			catch (MalformedURLException e)
			{
				// A malformed URL sends nothing, yet the method still reports the URL as handled.
				e.printStackTrace();
			}
			redirected = true;
		}
		
		return redirected;
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		handleRedirect(url);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl)
	{
		super.onReceivedError(view, errorCode, description, failingUrl);
		// This removes the web view along with everything else, so the frame shows only the error
		// layout.
		content.removeAllViews();
		View failReport = LayoutInflater.from(content.getContext()).inflate(
				LayoutIds.webErrorLayout, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		content.addView(failReport, lp);
		// errorMessage is looked up in the frame after the error layout has been added.
		TextView tv = (TextView) content.findViewById(ResIds.errorMessage);
		tv.setText(description);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		return super.shouldOverrideUrlLoading(view, url);
	}
}
