/*
 * Friend search screen inside the platform frame: typing in a text field drives a
 * TextChangeWatcher, and matches appear in an NdFriendSectionPanel. A caller such as
 * openFriendSearch stores title-bar flags in a FrameState under id 3014. onBeforeCreateView reads
 * that state and removes it before the view is built. onLoad attaches the list and load listeners
 * on entry, the load callbacks enable and disable the search field, and onEvent releases the panel
 * afterwards.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.friend.NdFriendSectionPanel;
import com.nd.commplatform.friend.SectionLoadListener;
import com.nd.commplatform.widget.CacheEventListener;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class FriendSearchContent extends NdFrameInnerContent implements SectionLoadListener,
        CacheEventListener {

    public FriendSearchContent(Context context) {
        super(context);
    }

    public FriendSearchContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    EditText searchInput;
    NdFriendSectionPanel sectionPanel;
    private FriendListObserver sectionListener;

    /**
     * Pushes search results into the panel. It needs onViewCreated to have run first, because
     * sectionPanel is assigned there.
     */
    static void showResults(FriendSearchContent content, ExtendedUserInfo[] items) {
        content.sectionPanel.setItems(items);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.friendSearch, null, false);
    }

    @Override
    protected final void onBeforeCreateView() {
        // These are the defaults when no FrameState is waiting: help button shown, back button
        // hidden. With openFriendSearch's values (key-1 false, key-2 true), help is hidden and
        // back is shown.
        boolean isNdHelpVisible = true;
        FrameState callbackInfo = NavigationManager.getCallback(3014);
        if (callbackInfo != null) {
            Boolean bIsNdHelpVisible = (Boolean) callbackInfo
                    .getAttribute("key-1");
            if (bIsNdHelpVisible != null) {
                isNdHelpVisible = bIsNdHelpVisible;
            }
        }
        boolean isWeiboVisible = false;
        FrameState weiboInfo = NavigationManager.getCallback(3014);
        if (weiboInfo != null) {
            Boolean bIsWeiboVisible = (Boolean) weiboInfo
                    .getAttribute("key-2");
            if (bIsWeiboVisible != null) {
                isWeiboVisible = bIsWeiboVisible;
            }
            // The stored state is removed only here, after both flags are read, so it is used
            // once. A later open without a new FrameState falls back to the defaults.
            NavigationManager.removeCallbackById(3014);
        }

        Context context = super.getContext();
        showTitleBar = true;
        showBackButton = isWeiboVisible;
        contentTitle = context.getString(StringIds.friendSearchTitle);
        if (isNdHelpVisible) {
            showRightButton = true;
            rightButtonText = context.getString(StringIds.help);
            rightButtonListener = new OpenHelpClickListener(FriendSearchContent.this);
        } else {
            showRightButton = false;
        }

        showTitleBar = true;
        showFooter = false;
    }

    @Override
    protected final void onViewCreated(View view) {
        searchInput = (EditText) view.findViewById(ResIds.searchInput);
        searchInput.addTextChangedListener(new TextChangeWatcher(this));

        sectionPanel = (NdFriendSectionPanel) findViewById(ResIds.sectionPanel);
        sectionPanel.setSelectListener(new FriendSelectListener(FriendSearchContent.this));

        setBackgroundResource(ColorIds.searchBackground);

    }

    @Override
    protected final void onLoad(boolean isEntering, int fromCategoryId) {
        if (isEntering) {
            // The field stays disabled until the panel calls onLoadFinished, so no search can
            // start while the first load runs.
            searchInput.setEnabled(false);
            sectionPanel.showLoading();
            sectionListener = new ListResultCallback(this);
            sectionPanel.setLoadListener(this);

            PlatformApi.getInstance().addListener(sectionListener);// 再设置observer
            // Registering this view through setCloseListener is what lets onEvent run later to
            // detach sectionListener and release the panel.
            setCloseListener((CacheEventListener) this);
        }

        // This runs on every load, not only on entry, so the keyboard is hidden whenever the
        // screen is shown again.
        searchInput.clearFocus();
        NavigationManager.hideKeyboard();
    }

    @Override
    public final void onEvent(int toCategoryId) {
        // The listener is removed only when the target category id is 1. The panel is released for
        // any id, as long as the view was created.
        if (null != sectionListener && 1 == toCategoryId) {
            FriendBgManager.getInstance().removeListener(sectionListener);
        }
        if (null != sectionPanel) {
            sectionPanel.release();
        }
    }

    @Override
    public final void onLoadFinished() {
        searchInput.setEnabled(true);
    }

    @Override
    public final void onLoadStarted() {
        searchInput.setEnabled(false);
    }

    /**
     * Opens category 2 with the help button hidden and the back button shown, as read back in
     * onBeforeCreateView.
     */
    public static void openFriendSearch() {
        FrameState info = new FrameState(3014);
        info.setAttribute("key-1", Boolean.valueOf(false));
        info.setAttribute("key-2", Boolean.valueOf(true));

        NavigationManager.showCategory(2, info);
    }

}
