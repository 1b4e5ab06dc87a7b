package com.nd.commplatform.request;

/**
 * Starts the camera capture for the avatar on the panel after the posted delay.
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
		listener.panel.captureImage();
	}
}
