/*
 * One click handler shared by the info page's gender, age, and location views. It matches the
 * clicked view by identity and opens the matching picker, seeded with the current value. Other
 * views do nothing.
 */
package com.nd.commplatform.request;

import android.view.View;

final class ViewClickListener implements View.OnClickListener
{
    final ProfileInfoContent owner;

    private ViewClickListener(ProfileInfoContent owner) {
        this.owner = owner;
    }

    ViewClickListener(ProfileInfoContent owner, byte b) {
        this(owner);
    }

    @Override
    public final void onClick(View v)
    {
        if (v == owner.genderView)
        {
            ProfileInfoContent.showGenderPicker(owner, owner.gender);
        }
        else if (v == owner.ageView)
        {
            // Age selection starts with the lower bound, and MinAgePickListener then opens the
            // upper-bound picker.
            ProfileInfoContent.showMinAgePicker(owner, owner.minAge);
        }
        else if (v == owner.locationView)
        {
            // A province pick in turn opens the city picker through RegionPickListener.
            ProfileInfoContent.showProvincePicker(owner, owner.province);
        }
    }
}
