/*
 * Achievement row that reuses UserItemBinder and changes only how the avatar icon is shown.
 * loadIcon first shows the default achievement icon. When a url is given, it asks
 * PlatformApi.requestAchievementQuery for the real icon, with an AchieveIconCallback kept in
 * iconTask, and that callback later replaces the default. For locked achievements, both the
 * default and the fetched icon go through GrayscaleUtil.toGrayscaleBitmap.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.widget.NdUserListItem;

/**
 * 成就列表项
 */
public final class AppAchieveItemHolder extends UserItemBinder {
    public AppAchieveItemHolder(NdUserListItem itemView, RankInfoWrapper data) {
        super(itemView, data);
    }

    /** Convert icon into grayscale if not unlocked by user.*/
    @Override
    protected final void showDefaultIcon() {
        NdAppAchieveInfo achieveInfo = (NdAppAchieveInfo) this.getData();
        if ((achieveInfo != null) && (!achieveInfo.isUnlocked())) {
            // The resource is decoded into a Bitmap only on the locked path, because the grayscale
            // helper takes a Bitmap; the unlocked path sets the resource directly.
            Bitmap original = BitmapFactory.decodeResource(itemView
                    .getContext().getResources(), DrawableIds.defaultAchieveIcon);
            itemView.avatarView.setImageBitmap(GrayscaleUtil
                            .toGrayscaleBitmap(original));
        } else {
            itemView.avatarView.setImageResource(DrawableIds.defaultAchieveIcon);
        }
    }

    /** Loading icon. */
    @Override
    protected final void loadIcon(String url, String defaultDesc) {
        // The default goes up before the request so a recycled row never keeps an earlier icon
        // while the fetch runs; with a null url the default is all it gets.
        this.showDefaultIcon();
        if (url != null) {
            String des = defaultDesc != null ? defaultDesc : "";
            PlatformApi.getInstance();
            iconTask = new AchieveIconCallback(this);
            PlatformApi.requestAchievementQuery(url, des,
                            itemView.getContext(), iconTask);
        }
    }

    /** Clears the drill arrow when hidden. */
    @Override
    protected final void setAvatarVisible(boolean isVisible) {
        // Hiding clears the arrow image, not the avatar; showing again leaves the arrow as it is.
        if (!isVisible) {
            itemView.arrowView.setImageDrawable(null);
        }
    }
}
