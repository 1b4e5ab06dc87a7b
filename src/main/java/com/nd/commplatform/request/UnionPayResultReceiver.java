/*
 * Turns a payment result broadcast into a result URL for the host SmsSession. onReceive takes the
 * "xml" extra and reads respCode and respDesc with a pull parser. It then uses serviceName on
 * success, or builds an error URL from serviceUrl, and passes the result to host.listener.
 */
package com.nd.commplatform.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 接收银联支付结果的广播，解析后把结果地址交给回调
 */
final class UnionPayResultReceiver extends BroadcastReceiver
{
	final SmsSession host;
	UnionPayResultReceiver( SmsSession host )
	{
		this.host = host;
	}

	@Override
	public final void onReceive( Context context, Intent intent )
	{
		if ( "android.intent.action.hj.unionpay.result".equals( intent.getAction() ) )
		{
			Bundle bundle = intent.getExtras();
			String xml = bundle.getString( "xml" );

			try
			{
				UnionPayResponse response = new UnionPayResponse();
				// A missing xml extra leaves both fields empty, which leads to the error path
				// below.
				if ( xml != null )
				{
					XmlPullParser xmlpull = Xml.newPullParser();
					xmlpull.setInput( new ByteArrayInputStream( xml.getBytes( "UTF-8" ) ), "UTF-8" );
					for ( int eventType = xmlpull.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlpull
							.next() )
					{
						switch ( eventType )
						{
						case XmlPullParser.START_TAG:
							if ( "respCode".equals( xmlpull.getName() ) )
							{
								response.respCode = xmlpull.nextText();
							}
							else if ( "respDesc".equals( xmlpull.getName() ) )
							{
								response.respDesc = xmlpull.nextText();
							}
							break;
						}
					}
				}
				
				String resultUrl = null;
				// 返回码0000视为成功
				if ( "0000".equals( response.respCode ) )
				{
					// On success, the host's serviceName is used as the URL as it stands.
					resultUrl = host.serviceName;
				}
				else if ( host.serviceUrl != null )
				{
					// e.g. serviceUrl "base?a=1" with respCode "01" and respDesc "bad" gives
					// "base?a=1&ErrorCode=01&ErrorDesc=bad"; without a '?' in serviceUrl the first
					// separator is '?'.
					StringBuilder builder = new StringBuilder( host.serviceUrl );

					// 如果回调地址中已经带有参数，直接在后面添加参数
					if ( host.serviceUrl.indexOf( '?' ) != -1 )
					{
						builder.append( '&' );
					}
					else
					{
						builder.append( '?' );
					}

					builder.append( URLEncoder.encode( "ErrorCode", "UTF-8" ) ).append( '=' );
					builder.append( URLEncoder.encode( response.respCode, "UTF-8" ) );
					builder.append( '&' );
					builder.append( URLEncoder.encode( "ErrorDesc", "UTF-8" ) ).append( '=' );
					builder.append( URLEncoder.encode( response.respDesc, "UTF-8" ) );

					resultUrl = builder.toString();
				}

				// No callback runs when there is no listener, or when the code is not 0000 and
				// serviceUrl is null.
				if ( host.listener != null && resultUrl != null )
				{
					host.listener.onResultUrl( resultUrl );
				}
			}
			catch ( XmlPullParserException e )
			{
				// Parse and I/O failures are only logged, and no URL is delivered.
				e.printStackTrace();
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}
		}
	}
}
