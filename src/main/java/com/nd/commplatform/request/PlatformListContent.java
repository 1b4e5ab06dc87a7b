/*
 * Shows third-party platforms in three sections: the one matching the current session's code,
 * platforms with a binding, and platforms without one. onLoad takes the platform and binding lists
 * from the navigation callback state, then showPlatforms rebuilds all three containers. Row taps
 * go to PlatformClickListener, and icons load per row through IconLoadCallback. BindResultCallback
 * edits bound and redraws the list after an unbind.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ResultStatus;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;
import java.util.Vector;

public final class PlatformListContent extends NdFrameInnerContent {

	/**
	 * Raw List of PlatformEntry objects, kept so the screen can be redrawn after an unbind or a
	 * reload.
	 */
	List platforms;
	/**
	 * Raw List of ResultStatus bindings matched to platforms by code. When null, every platform
	 * that is not current shows as unbound.
	 */
	List bound;

	public PlatformListContent(Context context) {
		super(context);
	}

	/**
	 * Returns the first binding whose code, as a string, equals the platform id ignoring case
	 * (code 12 matches id "12"). Returns null when bound is null or nothing matches.
	 */
	ResultStatus findBinding(PlatformEntry target) {
		String type = target.getPlatformId();

		if (bound != null) {
			for (int i = 0, count = bound.size(); i < count; ++i) {
				if (String.valueOf(((ResultStatus) bound.get(i)).getCode())
						.equalsIgnoreCase(type)) {
					return (ResultStatus) bound.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Each row gets its own callback holding its ImageView, so replies that arrive in any order
	 * still set the right icon.
	 */
	private void loadIcon(ImageView target, PlatformEntry entry) {
		IconLoadCallback callback = new IconLoadCallback(this, target, entry);
		registerPending(callback);
		PlatformApi.getInstance().request3rdPlatformQuery(entry.getPlatformId(),
				entry.getCheckSum(), getContext(), callback);
	}

	/**
	 * BindResultCallback handles the reply and redraws the list on success.
	 */
	void unbindPlatform(String platformId, String platformName) {
		BindResultCallback callback = new BindResultCallback(this);
		registerPending(callback);
		adjustLoadDepth(false);
		PlatformApi.getInstance().requestByTwoNames(getContext(),
				platformId, platformName, callback);
		adjustLoadDepth(true);
	}

	/**
	 * Null input leaves all containers untouched. One pass sorts the entries: the current-session
	 * entry is held aside (the last one wins if several match), entries without a binding are
	 * queued in unboundList, and bound entries are inflated straight into the bound container.
	 */
	void showPlatforms(List platforms) {
		if (platforms != null) {
			PlatformClickListener clickListener = new PlatformClickListener(this,
					(byte) 0);
			LayoutInflater inflater = LayoutInflater.from(getContext());
			Vector unboundList = new Vector(platforms.size());
			PlatformEntry currentUsing = null;
			boolean first = true;

			ViewGroup bindContainer = (ViewGroup) findViewById(ResIds.boundList);
			bindContainer.removeAllViews();

			for (int i = 0, count = platforms.size(); i < count; ++i) {
				PlatformEntry plat = (PlatformEntry) platforms.get(i);
				ResultStatus sessionP = UserDataCache.getInstance()
						.getSessionInfo();
				// Session info is read for each entry; with no session, no platform counts as
				// current.
				boolean notCurrent = sessionP == null
						|| !String.valueOf(sessionP.getCode())
								.equalsIgnoreCase(plat.getPlatformId());

				// the platform of the current session is shown separately
				if (!notCurrent) {
					currentUsing = plat;
					continue;
				}

				ResultStatus status = findBinding(plat);

				if (status == null) {
					unboundList.add(plat);
					continue;
				}

				View platContainer = inflater.inflate(LayoutIds.platformItem, null);
				View container = platContainer.findViewById(ResIds.itemContainer);
				View dividerView = platContainer.findViewById(ResIds.itemDivider);
				ImageView platIcon = (ImageView) platContainer
						.findViewById(ResIds.itemIcon);
				TextView textText = (TextView) platContainer
						.findViewById(ResIds.itemTitle);
				TextView textBind = (TextView) platContainer
						.findViewById(ResIds.itemState);

				// 8 and 0 are View.GONE and View.VISIBLE, so the first row of a section hides its
				// divider and dividers only sit between rows.
				dividerView.setVisibility(first ? 8 : 0);
				loadIcon(platIcon, plat);
				textText.setText(plat.getPlatformName());
				textBind.setText(getContext().getString(StringIds.platformBound));
				// A binding that exists but is unsuccessful is labelled invalid instead of bound,
				// and tapping it still leads to the bind screen.
				if (!findBinding(plat).isSuccess()) {
					textBind.setText(StringIds.platformBindInvalid);
				}
				textBind.setVisibility(View.VISIBLE);
				container.setTag(plat);
				container.setOnClickListener(clickListener);
				bindContainer.addView(platContainer, new LinearLayout.LayoutParams(-1, -2));

				first = false;
			}
			// A section with no rows is hidden.
			bindContainer.setVisibility(bindContainer.getChildCount() > 0 ? 0 : 8);

			ViewGroup currentContainer = (ViewGroup) findViewById(ResIds.currentList);
			currentContainer.removeAllViews();
			if (currentUsing != null) {
				View currentView = inflater.inflate(LayoutIds.platformItem, null);
				// The current-platform row swaps the normal panel for the current panel and hides
				// its divider. It gets no click listener, so it cannot be tapped.
				View maskView = currentView.findViewById(ResIds.itemNormalPanel);
				maskView.setVisibility(View.GONE);
				View markTick = currentView.findViewById(ResIds.itemCurrentPanel);
				markTick.setVisibility(View.VISIBLE);
				View divider = currentView.findViewById(ResIds.itemDivider);
				ImageView platIcon = (ImageView) currentView
						.findViewById(ResIds.itemIcon);
				TextView textPlat = (TextView) currentView
						.findViewById(ResIds.itemCurrentTitle);

				divider.setVisibility(View.GONE);
				loadIcon(platIcon, currentUsing);
				textPlat.setText(currentUsing.getPlatformName());
				currentContainer.addView(currentView, new LinearLayout.LayoutParams(-1, -2));
			}
			currentContainer.setVisibility(currentContainer.getChildCount() > 0 ? 0 : 8);

			ViewGroup unbindContainer = (ViewGroup) findViewById(ResIds.unboundList);
			unbindContainer.removeAllViews();
			// firstUnbound is an int flag that stays 1 until the first unbound row is added.
			for (int i = 0, count = unboundList.size(), firstUnbound = 1; i < count; ++i) {
				PlatformEntry plat = (PlatformEntry) unboundList.get(i);
				View platContainer = inflater.inflate(LayoutIds.platformItem, null);
				View container = platContainer.findViewById(ResIds.itemContainer);
				View dividerView = platContainer.findViewById(ResIds.itemDivider);
				ImageView platIcon = (ImageView) platContainer
						.findViewById(ResIds.itemIcon);
				TextView textText = (TextView) platContainer
						.findViewById(ResIds.itemTitle);
				TextView textBind = (TextView) platContainer
						.findViewById(ResIds.itemState);
				dividerView.setVisibility(firstUnbound != 0 ? 8 : 0);
				loadIcon(platIcon, plat);
				textText.setText(plat.getPlatformName());
				textBind.setText(getContext().getString(StringIds.platformUnbound));
				textBind.setVisibility(View.VISIBLE);
				container.setTag(plat);
				container.setOnClickListener(clickListener);
				unbindContainer.addView(platContainer, new LinearLayout.LayoutParams(-1, -2));
				firstUnbound = 0;
			}
			unbindContainer.setVisibility(unbindContainer.getChildCount() > 0 ? 0 : 8);
		}
	}

	@Override
	protected final View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.platformList, null);
	}

	@Override
	protected final void onBeforeCreateView() {
		showTitleBar = true;
		showBackButton = true;
		contentTitle = getContext().getString(StringIds.platformListTitle);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showFooter = false;
		reusable = true;
	}

	@Override
	protected final void onViewCreated(View root) {
	}

	@Override
	protected final void onLoad(boolean success, int responseCode) {
		// On success, the lists come from the state stored under 4003, which is removed after
		// reading so a later load cannot reuse it; a missing state returns without drawing. On
		// failure, the lists from an earlier load are redrawn, or nothing is drawn if they are
		// null.
		if (success) {
			FrameState state = NavigationManager.getCallback(4003);
			if (state == null) {
				return;
			}
			platforms = (List) state.getAttribute("list");
			bound = (List) state.getAttribute("binded");
			NavigationManager.removeCallbackById(4003);
		}
		showPlatforms(platforms);
	}
}
