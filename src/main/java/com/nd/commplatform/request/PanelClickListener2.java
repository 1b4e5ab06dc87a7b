/*
 * Routes clicks on the ProfileEditor: the avatar, gender, birthday and region views open their
 * choosers, seeded with the panel's current gender, birth year and province code. The two action
 * buttons post delayed camera capture or gallery pick tasks.
 */
package com.nd.commplatform.request;

import android.view.View;

final class PanelClickListener2 implements View.OnClickListener
{
	final ProfileEditor panel;
	
	PanelClickListener2(ProfileEditor panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void onClick(View v)
	{
		if (v == panel.avatarContainer)
			panel.showAvatarChooser();
		else if (v == panel.genderText)
			panel.showGenderDialog(panel.gender);
		else if (v == panel.birthdayText)
			panel.showYearDialog(panel.birthYear);
		else if (v == panel.regionText)
			panel.showRegionDialog(panel.provinceCode);
		
		int id = v.getId();
		if(id == ResIds.actionFirst)
		{
			// The camera and gallery steps start 50 ms later on the panel's message queue.
			panel.postDelayed(new ShowDelayTask(this), 50);
		}
		else if(id == ResIds.actionSecond)
		{
			panel.postDelayed(new HideDelayTask(this), 50);
		}
	}
}
