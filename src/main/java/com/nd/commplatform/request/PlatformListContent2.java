/*
 * Page listing third-party platforms under a title bar with a back button and a bottom bar. The
 * list arrives in a FrameState under id 4001. On the first load, onLoad inflates one row per
 * PlatformEntry into the container and starts an icon request for each row, whose
 * PlatformIconCallback fills the icon later. Each row is tagged with its entry so the shared
 * PlatformClickListener2 can open the platform's category. Rows are built only on the first load,
 * and the state is removed once read.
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
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class PlatformListContent2 extends NdFrameInnerContent {
    
    /**
     * Raw list of PlatformEntry objects taken from the FrameState; it stays null if no state or no
     * list was found.
     */
    private List platformList;
    
    public PlatformListContent2(Context context) {
        super(context);
    }
    
    @Override
    protected final void onBeforeCreateView() {
        this.showTitleBar = true;
        this.showBackButton = true;
        this.contentTitle = this.getContext().getString(StringIds.platformListTitle);
        this.showRightButton = false;
        this.rightButtonListener = null;
        this.rightButtonText = null;
        this.useScrollView = false;
        this.showBottomBar = true;
    }
    
    @Override
    protected final void onViewCreated(View view) {
    }
    
    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.platformListContent, (ViewGroup) null);
    }
    
    // Builds one row per platform handed over under request 4001.
    @Override
    @SuppressWarnings("unchecked")
    protected final void onLoad(boolean firstTime, int requestCode) {
        if(firstTime) {
            FrameState frameState = NavigationManager.getCallback(4001);
            if(frameState != null) {
                this.platformList = (List) frameState.getAttribute("list");
                List list = this.platformList;
                if(null != list) {
                    // One listener serves every row and tells rows apart by the tag set further
                    // down.
                    PlatformClickListener2 clickListener = new PlatformClickListener2(this, (byte) 0);
                    ViewGroup decorView = (ViewGroup) this.findViewById(ResIds.platformContainer);
                    LayoutInflater from = LayoutInflater.from(this.getContext());
                    int size = list.size();
                    for(int i = 0; i < size; ++i) {
                        PlatformEntry platform = (PlatformEntry) list.get(i);
                        View platformView = from.inflate(LayoutIds.platformListItem, (ViewGroup)null);;
                        View itemView = platformView.findViewById(ResIds.platformItem);
                        View separator = platformView.findViewById(ResIds.platformSeparator);
                        ImageView iconView = (ImageView) platformView.findViewById(ResIds.platformIcon);
                        ((TextView) platformView.findViewById(ResIds.platformName))
                                .setText(this.getContext()
                                        .getString(StringIds.platformItemName, new Object[] { platform.getPlatformName() }));
                        PlatformIconCallback callback = new PlatformIconCallback(this, iconView, platform);
                        // Each row's callback is registered with the page before its request is
                        // sent.
                        this.registerPending(callback);
                        PlatformApi.getInstance().request3rdPlatformQuery(platform.getPlatformId(), platform.getCheckSum(), this.getContext(), callback);
                        // The first row hides its separator, so lines appear only between rows:
                        // with three entries, rows 1 and 2 show theirs and row 0 does not.
                        separator.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                        itemView.setTag(platform);
                        itemView.setOnClickListener(clickListener);
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row
                        // fills the container's width.
                        decorView.addView(platformView, new LinearLayout.LayoutParams(-1, -2));
                    }
                }
                // Removed even when the list was null, but only if the state itself was found.
                NavigationManager.removeCallbackById(4001);
            }
        }
    }
}
