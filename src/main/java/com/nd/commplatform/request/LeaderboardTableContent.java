package com.nd.commplatform.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Achievement detail, opened from AchieveListView with the achievement in frame state 3003.
 * A locked achievement shows its icon in grayscale. As in the list, the achievement id is held
 * under name, its display name under iconUrl and its icon checksum under category.
 */
public final class LeaderboardTableContent extends NdFrameInnerContent {
	NdAppAchieveInfo achieveInfo;

	private ImageView iconView;
	private TextView nameView;
	private TextView descriptionView;
	private TextView timeView;

	public LeaderboardTableContent(Context context) {
		super(context);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		Context context = getContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setPadding(10, 10, 10, 10);

		iconView = new ImageView(context);
		layout.addView(iconView, new LinearLayout.LayoutParams(-2, -2));
		nameView = new TextView(context);
		nameView.setTextSize(18);
		layout.addView(nameView, new LinearLayout.LayoutParams(-2, -2));
		descriptionView = new TextView(context);
		layout.addView(descriptionView, new LinearLayout.LayoutParams(-1, -2));
		timeView = new TextView(context);
		layout.addView(timeView, new LinearLayout.LayoutParams(-1, -2));
		return layout;
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.aG);
		// shares the achievement by its id (share info type 2)
		showRightButton = true;
		rightButtonText = getContext().getString(StringIds.shareTitle);
		rightButtonListener = new AchievementShareListener(this);
		showBottomBar = false;
	}

	@Override
	protected final void onViewCreated(View view) {
	}

	@Override
	protected final void onLoad(boolean forceLoad, int previousId) {
		if (!forceLoad) {
			return;
		}
		FrameState state = NavigationManager.getCallback(3003);
		if (state != null) {
			achieveInfo = (NdAppAchieveInfo) state.getAttribute("NdAppAchieveInfo");
		}
		NavigationManager.removeCallbackById(3003);
		if (achieveInfo == null) {
			return;
		}

		contentTitle = achieveInfo.getIconUrl();
		requestHostAction();
		nameView.setText(achieveInfo.getIconUrl());
		descriptionView.setText(achieveInfo.getDescription());
		timeView.setText(achieveInfo.getStartTime());

		Bitmap defaultIcon = BitmapFactory.decodeResource(getResources(),
				DrawableIds.defaultAchieveIcon);
		showIcon(defaultIcon);
		if (achieveInfo.getName() != null) {
			ResponseHandler callback = new AchievementIconCallback(this);
			registerPending(callback);
			PlatformApi.requestAchievementQuery(achieveInfo.getName(),
					achieveInfo.getCategory() != null ? achieveInfo.getCategory() : "", getContext(), callback);
		}
	}

	void showIcon(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		iconView.setImageBitmap(achieveInfo.isUnlocked() ? bitmap
				: GrayscaleUtil.toGrayscaleBitmap(bitmap));
	}
}
