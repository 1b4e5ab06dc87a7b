/*
 * Runs on the content view's thread after FrameNavigator.scheduleShow posts it. It shows one stack
 * entry through the host and then sets the tab bar.
 */
package com.nd.commplatform.request;

import android.view.View;

import java.util.Stack;

final class ShowEntryTask implements Runnable {
    final boolean animate;
    final StackEntry entry;
    final FrameNavigator navigator;
    final int previousId;

    ShowEntryTask(FrameNavigator frameNavigator, StackEntry stackEntry, boolean animate, int previousId) {
        this.navigator = frameNavigator;
        this.entry = stackEntry;
        this.animate = animate;
        this.previousId = previousId;
    }

    @Override
    public final void run() {
        // Checked again because the activity can go away during the post delay.
        if (NavigationManager.getCurrentActivity() != null) {
            this.navigator.host.showContent(this.entry.getContent(), this.animate, this.previousId);
            Stack stack = this.navigator.getStack(this.navigator.currentTab);
            if (stack != null) {
                // Groups as (one page or fewer on a real tab) or no tab bar, which calls
                // showTabBar. Deeper pages and tab -1 hide an existing tab bar.
                if (stack.size() <= 1 && this.navigator.currentTab >= 0 || this.navigator.host.getTabBar() == null) {
                    this.navigator.host.showTabBar(this.navigator.currentTab);
                } else {
                    this.navigator.host.getTabBar().setVisibility(View.GONE);
                }
            }
        }
    }
}
