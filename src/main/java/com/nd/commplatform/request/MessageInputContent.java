/*
 * Message screen for gifting a purchase to a friend. The user types a note into messageInput, and
 * the right button's SubmitClickListener reads it, together with the product and chosen friend
 * kept in the 5002 callback state, to send the request. messageInput is package-visible for that
 * listener. onLoad does no work, so nothing is fetched when this page loads.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

/** 送好友页面，主要用于输入要发送的信息 */
public final class MessageInputContent extends NdFrameInnerContent
{
	/** 信息的输入框*/
	EditText messageInput;

	public MessageInputContent( Context context )
	{
		super( context );
	}

	@Override
	protected final View createContentView( LayoutInflater layoutInflater )
	{
		return layoutInflater.inflate( LayoutIds.messageInput, null );
	}

	@Override
	protected final void onBeforeCreateView()
	{
		showLeftButton = true;
		allowBack = true;
		contentTitle = getContext().getString( StringIds.friendPayTitle );
		showRightButton = true;
		rightButtonText = getContext().getString( StringIds.send );
		rightButtonListener = new SubmitClickListener( this );
		showBottomBar = false;
	}

	@Override
	protected final void onViewCreated( View v )
	{
		messageInput = (EditText) findViewById( ResIds.messageInput );
		messageInput.setHint( StringIds.messageHint );
		messageInput.setMinLines( 4 );
	}

	@Override
	protected final void onLoad( boolean firstDraw, int trigger )
	{
	}
}
