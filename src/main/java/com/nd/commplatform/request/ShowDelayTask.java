package com.nd.commplatform.request;

/**
 * Runs the avatar popup show step on the panel after the posted delay.
 */
final class ShowDelayTask implements Runnable
{
	final PanelClickListener2 listener;

	ShowDelayTask(PanelClickListener2 l)
	{
		this.listener = l;
	}

	@Override
	public final void run()
	{
		ProfileEditor.showAvatarPopup(listener.panel);
	}
}
