package com.nd.commplatform.request;

/**
 * Starts the gallery pick for the avatar on the panel after the posted delay.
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
		listener.panel.pickImageFromGallery();
	}
}
