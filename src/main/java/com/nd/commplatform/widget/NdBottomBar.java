/*
 * Five-tab bottom bar inflated from a layout resource. A click carries the tab's index, stored as
 * the view tag, into selectTab. That method resets the previous tab's icon to its normal drawable,
 * sets the new tab's selected drawable and notifies the TabSelectListener. Tabs 2 and 3 carry
 * badges: tab 2 shows the sum of two counts, and tab 3 shows a count. While tab 3 is selected and
 * its badge is visible, a delayed message to BottomBarHandler is queued for three seconds later.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.commplatform.request.BottomBarHandler;
import com.nd.commplatform.request.DrawableIds;
import com.nd.commplatform.request.LayoutIds;
import com.nd.commplatform.request.ResIds;
import com.nd.commplatform.request.StringIds;

public class NdBottomBar extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Message code that scheduleAutoHide sends delayed and cancelAutoHide removes.
	 */
	private static final int AUTO_HIDE_BADGE = 0x64;
	
	/**
	 * Indexed as [tab][0 for normal, 1 for selected]. The tab must be 0–4, or getIconRes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[][] iconResTable = new int[5][2];
	
	static {
		iconResTable[0][0] = DrawableIds.tab0IconNormal;
		iconResTable[0][1] = DrawableIds.tab0IconSelected;
		iconResTable[1][0] = DrawableIds.tab1IconNormal;
		iconResTable[1][1] = DrawableIds.tab1IconSelected;
		iconResTable[2][0] = DrawableIds.tab2IconNormal;
		iconResTable[2][1] = DrawableIds.tab2IconSelected;
		iconResTable[3][0] = DrawableIds.tab3IconNormal;
		iconResTable[3][1] = DrawableIds.tab3IconSelected;
		iconResTable[4][0] = DrawableIds.tab4IconNormal;
		iconResTable[4][1] = DrawableIds.tab4IconSelected;
	}

	public static TextView getBadgeView(NdBottomBar bottomBar) {
		return bottomBar.secondCountView;
	}

	public static BadgeListener getBadgeListener(NdBottomBar bottomBar) {
		return bottomBar.badgeListener;
	}

	private TabSelectListener tabSelectListener;
	/**
	 * A value of -1 means no tab is selected yet, so the first selectTab call has no previous icon
	 * to reset.
	 */
	private int selectedTab = -1;
	private TextView firstCountView;
	private TextView secondCountView;
	private BadgeListener badgeListener;
	private Handler handler = new BottomBarHandler(this);

	private int firstCount = 0;
	private int secondCount = 0;

	public NdBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public NdBottomBar(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Reselecting the current tab does nothing, not even the callback. The old icon is reset only
	 * when its index is an existing child. A new index outside 0–4 is ignored entirely. Tabs 2 and
	 * 3 find their icon by id inside their RelativeLayout; the other tabs use the first child of
	 * the tab view.
	 */
	private void selectTab(int tab, boolean callback) {
		if (selectedTab != tab) {
			LinearLayout bottomBar = (LinearLayout) findViewById(ResIds.bottomBarTabs);
			int count = bottomBar.getChildCount();
			ImageView icon;
			if (selectedTab != -1 && selectedTab < count) {
				if (2 == selectedTab) {
					icon = (ImageView)bottomBar.getChildAt(selectedTab).findViewById(ResIds.tab2Icon);
				} else if (3 == selectedTab) {
					icon = (ImageView)bottomBar.getChildAt(selectedTab).findViewById(ResIds.tab3Icon);
				} else {
					ViewGroup tabView = (ViewGroup)bottomBar.getChildAt(selectedTab);
					icon = (ImageView)tabView.getChildAt(0);
				}
				icon.setImageResource(getIconRes(selectedTab, false));
			}

			if (tab >= 0 && tab < 5) {
				// An index from 0 to 4 beyond the child count still becomes selected and fires the
				// callback, only without an icon change.
				if (tab < count) {
					if (2 == tab) {
						icon = (ImageView)bottomBar.getChildAt(tab).findViewById(ResIds.tab2Icon);
					} else if (3 == tab) {
						icon = (ImageView)bottomBar.getChildAt(tab).findViewById(ResIds.tab3Icon);
					} else {
						ViewGroup tabView = (ViewGroup)bottomBar.getChildAt(tab);
						icon = (ImageView)tabView.getChildAt(0);
					}
					icon.setImageResource(getIconRes(tab, true));
				}
				if (tabSelectListener != null && callback) {
					tabSelectListener.onTabSelected(tab);
				}
				selectedTab = tab;

				// Runs after selectedTab is updated, so switching to tab 3 while its badge is
				// visible starts the timer.
				scheduleAutoHide();
			}
		}
	}
	
	private static int getIconRes(int tab, boolean selected) {
		return iconResTable[tab][selected ? 1 : 0];
	}
	
	public final void selectTabSilently(int tab) {
		selectTab(tab, false);
	}

	/**
	 * Does nothing, not even storing the counts, when the tab 2 badge was not found. The badge
	 * shows the sum: setCounts(2, 3) displays 5, and a sum of 0 or less hides it.
	 */
	public final void setCounts(int firstCount, int secondCount) {
		if (firstCountView != null) {
			this.firstCount = firstCount;
			this.secondCount = secondCount;
			int count = this.firstCount + this.secondCount;
			if (count <= 0) {
				firstCountView.setVisibility(View.INVISIBLE);
			} else {
				firstCountView.setText(String.valueOf(count));
				firstCountView.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void setBadgeListener(BadgeListener badgeListener) {
		this.badgeListener = badgeListener;
	}

	public final void setTabSelectListener(TabSelectListener listener) {
		this.tabSelectListener = listener;
	}

	/**
	 * 返回包含两个元素的int数组，第一个元素为第一个计数，第二个元素为第二个计数。
	 */
	public final int[] getCounts() {
		return new int[] {
			firstCount,
			secondCount
		};
	}
	
	/**
	 * 清除第一个计数。
	 */
	public final void clearFirstCount() {
		setCounts(0, secondCount);
	}

	/**
	 * 设置第二个计数的Badge显示。
	 */
	public final void setSecondCount(int count) {
		// Changes only the tab 3 badge view, not the stored secondCount that getCounts returns.
		// The listener hears only when a positive count is shown.
		if (secondCountView != null) {
			if (count <= 0) {
				secondCountView.setVisibility(View.INVISIBLE);
			} else {
				secondCountView.setText(String.valueOf(count));
				secondCountView.setVisibility(View.VISIBLE);

				if (badgeListener != null) {
					badgeListener.onBadgeShown(true);
				}
			}

			scheduleAutoHide();
		}
	}
	
	/**
	 * 清除第二个计数。
	 */
	public final void clearSecondCount() {
		// Zeroes the stored second count, which lowers the tab 2 badge sum. The tab 3 badge view
		// is left unchanged.
		setCounts(firstCount, 0);
	}

	private void scheduleAutoHide() {
		// Each qualifying call queues another delayed message without removing earlier ones;
		// cancelAutoHide clears them all.
		if (selectedTab == 3 && secondCountView.getVisibility() == View.VISIBLE) {
			handler.sendEmptyMessageDelayed(AUTO_HIDE_BADGE, 3000);
		}
	}

	/**
	 * 取消自动隐藏Badge的计时。
	 */
	public final void cancelAutoHide() {
		handler.removeMessages(AUTO_HIDE_BADGE);
	}

	/**
	 * The clickable tab is the icon's parent view, and its tag holds the index that onClick reads
	 * back.
	 */
	private void setupTab(int treeId, int tabIndex) {
		ViewParent parent = ((ImageView) findViewById(treeId)).getParent();
		View tab = (View) parent;
		tab.setTag(Integer.valueOf(tabIndex));
		tab.setOnClickListener(this);
	}

	private void initViews() {
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View bottomBar = inflater.inflate(LayoutIds.bottomBar, null);
		addView(bottomBar, new LayoutParams(-1, -2));

		int treeId;
		treeId = ResIds.tab0Icon;
		treeId = StringIds.tab0Label;
		setupTab(ResIds.tab0Icon, 0);
		treeId = ResIds.tab1Icon;
		treeId = StringIds.tab1Label;
		setupTab(ResIds.tab1Icon, 1);

		treeId = ResIds.tab2Layout;
		treeId = StringIds.tab2Label;
		RelativeLayout layout = (RelativeLayout)findViewById(ResIds.tab2Layout);
		// For tabs 2 and 3, the RelativeLayout itself is the clickable tab and also contains the
		// badge.
		layout.setTag(2);
		layout.setOnClickListener(this);
		firstCountView = (TextView)layout.findViewById(ResIds.tab2Badge);

		treeId = ResIds.tab3Layout;
		treeId = StringIds.tab3Label;
		layout = (RelativeLayout)findViewById(ResIds.tab3Layout);
		layout.setTag(3);
		layout.setOnClickListener(this);
		secondCountView = (TextView)layout.findViewById(ResIds.tab3Badge);

		treeId = ResIds.tab4Icon;
		treeId = StringIds.tab4Label;
		setupTab(ResIds.tab4Icon, 4);
	}

	@Override
	public void onClick(View v) {
		// Views without an Integer tag are ignored. A click always passes callback true, so the
		// listener hears about it.
		Integer index = (Integer) v.getTag();
		if (null != index) {
			selectTab(index, true);
		}
	}
}
