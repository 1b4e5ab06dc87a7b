/*
 * Keeps a back stack of StackEntry pages for each registered tab and navigates within the current
 * tab. Calls such as pushEntry, popTo, back and switchTab rearrange the stack of currentTab and
 * close pages that leave the top through onClose. They then hand the new top to scheduleShow,
 * which posts a ShowEntryTask so the page is displayed once the stack change is done. Unregistered
 * tabs, including the detached tab -1, share defaultStack. The content's flags, read through
 * StackEntry, decide whether a page reached again is reused or rebuilt. destroy ends the navigator
 * by clearing every stack and finishing the activity.
 */
package com.nd.commplatform.request;

import android.app.Activity;

import com.nd.commplatform.widget.FrameHost;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdFrameInnerContentWrapper;

import java.util.HashMap;
import java.util.Stack;

public final class FrameNavigator {
    protected Activity activity;
    protected int currentTab;
    protected Stack defaultStack;
    protected FrameHost host;
    /**
     * Maps a tab number to its root page id; registerTab fills it and switchTab reads it when an
     * empty tab is opened.
     */
    protected HashMap tabIndexes;
    protected HashMap tabStacks;

    public FrameNavigator(Activity activity, FrameHost frameHost) {
        this.currentTab = -1;
        this.activity = activity;
        this.host = frameHost;
        this.tabIndexes = new HashMap();
        this.tabStacks = new HashMap();
        this.defaultStack = new Stack();
    }

    // Rebuilds the entry's content if it asks for it or if the orientation changed.
    private StackEntry refreshEntry(StackEntry stackEntry) {
        boolean isLandscape = NavigationManager.isLandscape();
        NdFrameInnerContent content;
        // Pending load: the content is replaced by its copy, which keeps the same id and takes the
        // current orientation.
        if (stackEntry.getContent().hasPendingLoad()) {
            content = stackEntry.content.createCopy();
            content.selectContent();
            content.setId(stackEntry.content.getId());
            content.setVisible(isLandscape);
            // The new entry takes the old one's place and flags in the current tab's stack. If the
            // old entry is not in that stack, the copy is dropped and the old entry is returned.
            if (content != stackEntry.content) {
                Stack stack = getStack(this.currentTab);
                int indexOf = stack.indexOf(stackEntry);
                if (-1 != indexOf) {
                    stack.remove(indexOf);
                    StackEntry stackEntry2 = new StackEntry(stackEntry.id, content);
                    stackEntry2.flags = stackEntry.flags;
                    stack.add(indexOf, stackEntry2);
                    stackEntry = stackEntry2;
                }
            }
        } else if (stackEntry.content.isVisible() ^ isLandscape) {
            content = stackEntry.content.openContent(0);
            content.selectContent();
            content.setId(stackEntry.content.getId());
            content.setVisible(isLandscape);
            if (content != stackEntry.content) {
                Stack stack2 = getStack(this.currentTab);
                int indexOf2 = stack2.indexOf(stackEntry);
                if (-1 != indexOf2) {
                    stack2.remove(indexOf2);
                    StackEntry stackEntry3 = new StackEntry(stackEntry.id, content);
                    stackEntry3.flags = stackEntry.flags;
                    stack2.add(indexOf2, stackEntry3);
                    stackEntry = stackEntry3;
                }
            }
        }
        return stackEntry;
    }

    /**
     * Shows nothing unless an activity is current and the host, its content view, the entry and
     * its content all exist. Posting with a 10 ms delay lets the caller finish changing the stack
     * before ShowEntryTask displays the entry.
     */
    private void scheduleShow(StackEntry stackEntry, int previousId, boolean flag) {
        if (NavigationManager.getCurrentActivity() != null && this.host != null && this.host.getContentView() != null && stackEntry != null) {
            if (stackEntry.getContent() != null) {
                this.host.getContentView().postDelayed(new ShowEntryTask(this, stackEntry, flag, previousId), 10);
            }
        }
    }

    /**
     * Closes the top page with onClose(1) and shows the one below, with the closed page's id as
     * previousId. With at most one page left, flag true destroys the navigator and flag false
     * changes nothing.
     */
    private void popEntry(boolean flag) {
        boolean flag2 = true;
        Stack stack = getStack(this.currentTab);
        if (stack != null) {
            if (stack.size() <= 1) {
                if (flag) {
                    destroy();
                }
                return;
            }
            StackEntry stackEntry = (StackEntry) stack.pop();
            int previousId = stackEntry.getId();
            stackEntry.getContent().onClose(1);
            stackEntry = (StackEntry) stack.peek();
            // A revealed page with bit 2 (reload on show) is replaced by a fresh entry, and only
            // that case is animated.
            if ((stackEntry.getFlags() & 2) != 0) {
                stack.pop();
                stack.push(createEntry(stackEntry.getId()));
                stack.peek();
            } else {
                flag2 = false;
            }
            scheduleShow(refreshEntry((StackEntry) stack.peek()), previousId, flag2);
        }
    }

    /**
     * tab is a page id here. The current stack ends up holding only the new root, which is shown
     * animated.
     */
    private void setRoot(int tab) {
        int previousId = -1;
        Stack stack = getStack(this.currentTab);
        if (stack != null) {
            StackEntry entry = createEntry(tab);
            if (entry != null) {
                // Every old page gets onClose(1) before the new root is pushed; previousId ends as
                // the id of the bottom entry.
                while (!stack.isEmpty()) {
                    StackEntry temp = (StackEntry) stack.pop();
                    previousId = temp.getId();
                    temp.getContent().onClose(1);
                }
                stack.clear();
                stack.push(entry);
                scheduleShow(entry, previousId, true);
            }
        }
    }

    /**
     * The wrapper tries TypedContentFactory, with LoginContentFactory as fallback. This method
     * never returns null, so the callers' null checks never fire.
     */
    private StackEntry createEntry(int i) {
        Activity activity = this.activity;
        NdFrameInnerContentWrapper ndFrameInnerContentWrapper = new NdFrameInnerContentWrapper(activity);
        ndFrameInnerContentWrapper.setContentFactory(new TypedContentFactory(activity, i));
        ndFrameInnerContentWrapper.setFallbackFactory(new LoginContentFactory(activity, i));
        // The wrapper picks and builds its content here, so the entry can be shown at once.
        ndFrameInnerContentWrapper.selectContent();
        return new StackEntry(i, ndFrameInnerContentWrapper);
    }

    /**
     * When the top does not match, removes the first matching entry counted from the bottom,
     * without calling onClose, or returns null if none matches. A matching top is popped by
     * popEntry(false), which closes it and shows the page below. On a one-page stack nothing is
     * popped, yet the entry is still returned.
     */
    public final StackEntry takeEntry(int id) {
        Stack stack = getStack(this.currentTab);
        if (stack == null) {
            return null;
        }
        if (stack.isEmpty() || ((StackEntry) stack.peek()).getId() != id) {
            int size = stack.size();
            for (int i = 0; i < size; i++) {
                if (((StackEntry) stack.elementAt(i)).getId() == id) {
                    return (StackEntry) stack.remove(i);
                }
            }
            return null;
        }
        StackEntry stackEntry = (StackEntry) stack.peek();
        popEntry(false);
        return stackEntry;
    }

    public final FrameHost getHost() {
        return this.host;
    }

    /**
     * Gives tab i the root page i2 and a new empty stack, replacing any stack it had before.
     */
    public final void registerTab(int i, int i2) {
        this.tabIndexes.put(Integer.valueOf(i), Integer.valueOf(i2));
        this.tabStacks.put(Integer.valueOf(i), new Stack());
    }

    /**
     * With flag set, the previous top stays on the stack and gets onClose(0); without it, the
     * previous top is popped and gets onClose(1).
     */
    public final void pushEntry(int id, boolean flag) {
        int previousId = -1;
        int i = 0;
        boolean flag2 = true;
        Stack stack = getStack(this.currentTab);
        if (stack != null) {
            StackEntry stackEntry;
            StackEntry stackEntry2;
            StackEntry stackEntry3;
            // Finds the first entry with this id, searching from the bottom of the stack.
            Stack stack2 = getStack(this.currentTab);
            if (stack2 == null) {
                stackEntry = null;
            } else {
                int size = stack2.size();
                StackEntry stackEntry4 = null;
                for (int i2 = 0; i2 < size; i2++) {
                    if (((StackEntry) stack2.elementAt(i2)).getId() == id) {
                        stackEntry4 = (StackEntry) stack2.elementAt(i2);
                        break;
                    }
                }
                stackEntry = stackEntry4;
            }
            if (stackEntry == null) {
                stackEntry2 = createEntry(id);
                if (stackEntry2 == null) {
                    return;
                }
                if (!stack.isEmpty()) {
                    if (flag) {
                        stackEntry3 = (StackEntry) stack.peek();
                    } else {
                        stackEntry3 = (StackEntry) stack.pop();
                    }
                    previousId = stackEntry3.getId();
                    stackEntry3.getContent().onClose(flag ? 0 : 1);
                }
                stack.push(stackEntry2);
            } else if ((stackEntry.getFlags() & 1) != 0) {
                if (flag) {
                    stackEntry3 = (StackEntry) stack.peek();
                } else {
                    stackEntry3 = (StackEntry) stack.pop();
                }
                previousId = stackEntry3.getId();
                if (!flag) {
                    i = 1;
                }
                stackEntry3.getContent().onClose(i);
                stackEntry2 = createEntry(id);
                stack.push(stackEntry2);
            } else if (id == ((StackEntry) stack.peek()).getId()) {
                if ((stackEntry.getFlags() & 2) == 0) {
                    return;
                }
                stackEntry2 = createEntry(id);
                ((StackEntry) stack.pop()).getContent().onClose(1);
                stack.push(stackEntry2);
            } else {
                // Lower down: takeEntry lifts it out without closing it, and it moves to the top.
                // Example with flag set and a reusable A: [A, B] with pushEntry(A) gives [B, A], B
                // gets onClose(0), and A is shown without animation unless it has bit 2.
                stackEntry2 = takeEntry(id);
                if ((stackEntry2.getFlags() & 2) != 0) {
                    stackEntry2 = createEntry(id);
                }
                if (!stack.isEmpty()) {
                    if (flag) {
                        stackEntry3 = (StackEntry) stack.peek();
                    } else {
                        stackEntry3 = (StackEntry) stack.pop();
                    }
                    previousId = stackEntry3.getId();
                    stackEntry3.getContent().onClose(flag ? 0 : 1);
                }
                stack.push(stackEntry2);
                if ((stackEntry2.getFlags() & 2) == 0) {
                    flag2 = false;
                }
            }
            scheduleShow(stackEntry2, previousId, flag2);
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * currentTab changes before the check, so switching to the current tab does nothing. A tab
     * with pages shows its refreshed top. An empty tab is rebuilt from its root id in tabIndexes,
     * so it must have been registered.
     */
    public final void switchTab(int i) {
        int i2 = this.currentTab;
        this.currentTab = i;
        if (i2 != i) {
            Stack stack = getStack(this.currentTab);
            if (stack != null && !stack.isEmpty()) {
                scheduleShow(refreshEntry((StackEntry) stack.peek()), -1, false);
            } else {
                setRoot(((Integer) this.tabIndexes.get(Integer.valueOf(i))).intValue());
            }
        }
    }

    /**
     * Unlike switchTab, always rebuilds the stack from page i2, even when i is already the current
     * tab.
     */
    public final void startTab(int i, int i2) {
        this.currentTab = i;
        setRoot(i2);
    }

    /**
     * Redisplays the top only when refreshEntry replaced it.
     */
    public final void refresh() {
        Stack stack = getStack(this.currentTab);
        if (stack != null && stack.size() > 0) {
            StackEntry stackEntry = (StackEntry) stack.peek();
            StackEntry refreshEntry = refreshEntry(stackEntry);
            if (refreshEntry != stackEntry) {
                scheduleShow(refreshEntry, -1, false);
            }
        }
    }

    public final void push(int id) {
        pushEntry(id, true);
    }

    public final void reload() {
        refresh();
    }

    /**
     * Tab -1 uses defaultStack unless it was registered. Flag false pops and closes the old top.
     */
    public final void pushDetached(int id) {
        this.currentTab = -1;
        pushEntry(id, false);
    }

    public final NdFrameInnerContent getCurrentContent() {
        Stack stack = getStack(this.currentTab);
        return (stack == null || stack.isEmpty()) ? null : ((StackEntry) stack.peek()).getContent();
    }

    /**
     * Pops and closes pages until one with this id is on top; i keeps the starting top's id for
     * previousId. With no match the stack empties and id becomes the new root, shown with
     * previousId -1.
     */
    public final void popTo(int id) {
        Stack stack = getStack(this.currentTab);
        if (stack != null) {
            int i = -1;
            StackEntry stackEntry;
            while (!stack.isEmpty()) {
                stackEntry = (StackEntry) stack.peek();
                if (i == -1) {
                    i = stackEntry.getId();
                }
                if (stackEntry.getId() == id) {
                    break;
                }
                ((StackEntry) stack.pop()).getContent().onClose(1);
            }
            if (stack.isEmpty()) {
                setRoot(id);
                return;
            }
            stackEntry = (StackEntry) stack.peek();
            boolean z;
            if ((stackEntry.getFlags() & 2) != 0) {
                stack.pop();
                stack.push(createEntry(stackEntry.getId()));
                stack.peek();
                z = true;
            } else {
                z = false;
            }
            scheduleShow(refreshEntry((StackEntry) stack.peek()), i, z);
        }
    }

    public final int getCurrentTab() {
        return this.currentTab;
    }

    public final void popTab(int tab) {
        if (tab == this.currentTab) {
            popEntry(true);
        } else {
            // A tab other than the current one is popped without showing anything.
            Stack stack = getStack(tab);
            if (stack != null && stack.size() != 0) {
                ((StackEntry) stack.pop()).getContent().onClose(1);
            }
        }
    }

    /**
     * Tabs without their own stack get defaultStack. After destroy both the map and defaultStack
     * are null, so this returns null and callers do nothing.
     */
    protected final Stack getStack(int i) {
        Stack stack;
        if (this.tabStacks == null) {
            stack = this.defaultStack;
        } else {
            stack = (Stack) this.tabStacks.get(Integer.valueOf(i));
            if (stack == null) {
                stack = this.defaultStack;
            }
        }
        return stack;
    }

    public final void back() {
        popEntry(true);
    }

    /**
     * Only the current tab's top page gets onClose(1); lower pages and other tabs' pages are
     * simply dropped.
     */
    public final void destroy() {
        Stack stack = getStack(this.currentTab);
        if (stack != null) {
            if (!stack.isEmpty()) {
                ((StackEntry) stack.peek()).getContent().onClose(1);
            }
        }
        if (this.tabIndexes != null) {
            this.tabIndexes.clear();
        }
        this.tabIndexes = null;
        if (this.tabStacks != null) {
            this.tabStacks.clear();
        }
        this.tabStacks = null;
        if (this.defaultStack != null) {
            this.defaultStack.clear();
        }
        this.defaultStack = null;
        // The PayCallbackHolder slots decide whether a toast is shown and the message service is
        // started on the first exit; slot 3 is set so the toast is not repeated.
        if (PayCallbackHolder.hasValue(1) && PayCallbackHolder.getValue(1) == 0) {
            if (!PayCallbackHolder.hasValue(3)) {
                Toaster.show(this.activity);
            }
            PayCallbackHolder.putValue(3, 0);
            PaymentManager.getInstance().startMessageService();
        }
        PendingPurchase.reset();
        this.activity.finish();
    }
}
