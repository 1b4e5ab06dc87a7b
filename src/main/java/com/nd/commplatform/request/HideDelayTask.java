package com.nd.commplatform.request;

/**
 * Runs the avatar popup hide step on the panel after the posted delay.
 */
final class HideDelayTask implements Runnable
{
	final PanelClickListener2 listener;

	HideDelayTask(PanelClickListener2 l)
	{
		this.listener = l;
	}

	@Override
	public final void run()
	{
		ProfileEditor.hideAvatarPopup(listener.panel);
	}
}
