/*
 * Fetches the account list tied to this device. requestAccountList reads a stored device id,
 * registers three listeners in a CallbackGroup, sends a packed request and stores its ResponseData
 * in pendingRequests under the returned id. handleResponse reads that data back by id, detaches
 * the listeners, parses the reply and passes a result code and list to dispatchResult; code 0 also
 * saves the list through SearchHistory.setHistory. requestId, httpTask and pendingRequests are
 * shared between the two methods, so handleResponse relies on requestAccountList having run first.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.commplatform.ResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public final class AccountListFetcher extends BaseRequest
{
	/**
	 * Listener group built for each request; handleResponse detaches it from NetworkFacade using
	 * requestId.
	 */
	CallbackGroup		   httpTask;
	/**
	 * Maps a request id, stored as a boxed Integer, to the ResponseData buffer handed to the
	 * network layer.
	 */
	HashMap                pendingRequests = new HashMap();
	int                    requestId;
	/** 本地识别码 */
	private DeviceIdStore deviceIdStore;
	private boolean enabled = true;
	ResponseParser response;
	private String deviceId = null;
	/**
	 * The same value selects the address through AdrsCache.getText and is given to RequestPacker
	 * for the request.
	 */
	private short textId = 92;

	/** 处理请求返回的数据，解析出帐号列表 */
	void handleResponse( int id )
	{
		// Read before the cleanup below removes the entry from pendingRequests.
		ResponseData data = (ResponseData) pendingRequests.get( id );
		try
		{
			// Cleanup errors are only logged, so parsing still goes ahead.
			NetworkFacade.getInstance().detachCallback( requestId, httpTask );
			pendingRequests.remove( Integer.valueOf( requestId ) );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		// A missing or empty body is reported as code -3, the same code used for a body that fails
		// validation.
		if ( data.getData() != null && data.getData().length != 0 )
		{
			response = new ResponseParser( data.getData() );
			if ( !response.isValid() )
			{
				Logger.error( tag, "Invalid data!", context );
				dispatchResult( response, -3, null );
			}
			else
			{
				int code = response.getResultCode();
				Log.d( "accountlist code is", String.valueOf( code ) );
				switch ( code )
				{
				case 0:
				{
					// The value is comma-separated; e.g. "a,b,c" yields the list [a, b, c]. An
					// empty or null value yields an empty list, which is still saved and
					// dispatched with code 0.
					String accounts = response.getString( DeviceInfo.decode( "BE9C9C908A918BB3968C8B" ) );
					ArrayList list = new ArrayList();
					if ( !TextUtils.isEmpty( accounts ) )
					{
						String[] parts = accounts.split( "," );
						for ( int i = 0; i < parts.length; i++ )
						{
							list.add( parts[i] );
						}
					}
					SearchHistory.setHistory( list );
					dispatchResult( response, 0, list );
					break;
				}
				case 2:
					// Code 2 clears the shared login flag and session id before reporting, so
					// later readers of PlatformState see a logged-out state.
					PlatformState.loggedIn = false;
					PlatformState.sessionId = null;
					dispatchResult( response, code, null );
					break;
				default:
					Logger.error( tag, "this error code is " + code, context );
					dispatchResult( response, code, null );
					break;
				}
			}
		}
		else
		{
			dispatchResult( response, -3, null );
		}
	}

	public final void requestAccountList( Context context,
			ResponseHandler responsehandler )
	{
		// A null device id ends the call with code 7 and sends nothing; context and callback are
		// still set so dispatchResult can reach the handler.
		deviceIdStore = new DeviceIdStore();
		deviceId = deviceIdStore.getDeviceId( context );
		if ( deviceId == null )
		{
			this.context = context;
			callback = responsehandler;
			dispatchResult( response, 7, null );
		}
		else
		{
			this.context = context;
			callback = responsehandler;
			// All three listeners share this group, and handleResponse later detaches the whole
			// group by requestId.
			httpTask = new CallbackGroup();
			httpTask.add( new ResultCodeListener( this ) );
			httpTask.add( new SelectionCallback( this ) );
			httpTask.add( new RequestFailureListener( this ) );
			Logger.debug( tag, "begin request data!", context );
			ResponseData data = new ResponseData();
			NetworkFacade network = NetworkFacade.getInstance();
			AdrsCache adrscache = AdrsCache.getInstance();
			String s = adrscache.getText( textId, UrlConstants.encodedKeyA );
			RequestPacker requestpacker = new RequestPacker( (byte) 0, textId, this.context );
			Logger.debug( "TAG", "Set request parameters!", this.context );

			// Both entries are device identifiers: one resolved from the context, the other read
			// from DeviceIdStore above.
			NullSafeMap nullsafemap1 = new NullSafeMap();
			nullsafemap1.putSafe( DeviceInfo.decode( "B6B2ACB6" ), DeviceIdStore.resolveDeviceId(this.context) );
			nullsafemap1.putSafe( DeviceInfo.decode( "B6B2BAB6" ), deviceId );

			requestId = network.sendRequestWithBytes( s,
					requestpacker.pack( nullsafemap1 ), data, httpTask,
					this.context );
			// The buffer is stored under the id so handleResponse can retrieve the filled
			// response.
			pendingRequests.put( new Integer( requestId ), data );

			// Round-trips the id through its decimal string, which leaves the value unchanged.
			requestId = Integer.parseInt( ( new StringBuilder() )
					.append( requestId ).append( "" ).toString() );

		}
	}
}
