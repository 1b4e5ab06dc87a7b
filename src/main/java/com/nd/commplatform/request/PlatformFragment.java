/*
 * Screen for binding an account on another platform to the current user. On load it takes the
 * chosen platform and the list of existing bindings from navigation state 4004. The static helpers
 * read the username and password fields and send either a new bind or an update. The matching
 * callback then edits the shared binding list and shows the result, and findBinding lets the
 * update callback reuse an existing entry.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.PlatformEntry;
import com.nd.commplatform.entry.ResultStatus;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public final class PlatformFragment extends NdFrameInnerContent {
    private TextView bindingLabel;

	protected EditText passwordInput;
    protected EditText usernameInput;
    /**
     * Set in onLoad from state 4004. The helpers and callbacks read it, so it must be loaded
     * before they run.
     */
    PlatformEntry platform;
    /**
     * ResultStatus entries whose code is a platform id and whose message is a bound username. The
     * bind and update callbacks append to it or edit it.
     */
    List bindedList;

    public PlatformFragment(Context context) {
        super(context);
    }

    // Returns the existing binding whose code matches the platform id, or null.
    static ResultStatus findBinding(PlatformFragment fragment, PlatformEntry entry) {
        String id = entry.getPlatformId();
        if (fragment.bindedList != null) {
            int len = fragment.bindedList.size();
            for (int i = 0; i < len; i++) {
                // The int code is turned into a string and compared ignoring case. So id "7"
                // matches code 7, but "07" does not. A null list returns null.
                if (String.valueOf(((ResultStatus) fragment.bindedList.get(i)).getCode())
                        .equalsIgnoreCase(id)) {
                    return (ResultStatus) fragment.bindedList.get(i);
                }
            }
        }
        return null;
    }

    static void bindAccount(PlatformFragment fragment) {
        String username = fragment.usernameInput.getText().toString();
        String password = fragment.passwordInput.getText().toString();
        // The username is checked first, so with both fields empty only the account prompt shows
        // and nothing is sent.
        if (TextUtils.isEmpty(username)) {
            ErrorHandler.showMessage(fragment.getContext(), StringIds.enterAccountTip);
        } else if (TextUtils.isEmpty(password)) {
            ErrorHandler.showMessage(fragment.getContext(), StringIds.enterPasswordTip);
        } else {
            BindPlatformCallback callback = new BindPlatformCallback(fragment);
            // Lowers the depth, registers under id 1, then raises it. BindPlatformCallback lowers
            // it again on reply.
            fragment.adjustLoadDepth(false);
            fragment.registerPending(1, callback);
            fragment.adjustLoadDepth(true);
            PlatformApi.getInstance();
            PlatformApi.requestByKeyNamePair(fragment.platform.getPlatformId(), username, password,
                    fragment.getContext(), callback);
        }
    }

    static void updateBinding(PlatformFragment fragment) {
        String username = fragment.usernameInput.getText().toString();
        String password = fragment.passwordInput.getText().toString();
        // Unlike bindAccount, this sends the field contents without checking for empty values.
        UpdateBindCallback callback = new UpdateBindCallback(fragment);
        fragment.adjustLoadDepth(false);
        fragment.registerPending(1, callback);
        fragment.adjustLoadDepth(true);
        PlatformApi.getInstance();
        PlatformApi.requestByThreeNames(fragment.getContext(), fragment.platform.getPlatformId(),
                username, password, callback);
    }

    @Override
    protected final void onViewCreated(View view) {
        usernameInput = (EditText) view.findViewById(ResIds.accountInput);
        EmailAutoComplete.enableEmailAutoComplete(usernameInput);
        passwordInput = (EditText) view.findViewById(ResIds.passwordInput);
        bindingLabel = (TextView) view.findViewById(ResIds.bindingLabel);
        // Hidden until onLoad has a platform name to show.
        bindingLabel.setVisibility(View.GONE);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutIds.bindPlatform, null);
    }

    @Override
    protected final void onBeforeCreateView() {
        showTitleBar = true;
        showBackButton = true;
        contentTitle = getContext().getString(StringIds.bindPlatformTitle);
        showRightButton = true;
        rightButtonText = getContext().getString(StringIds.bindButton);
        rightButtonListener = new PlatformToggleListener(this, (byte) 0);
        showBottomBar = false;
        reusable = true;
    }

    @Override
    protected final void onLoad(boolean load, int resultCode) {
        if (load) {
            // Acts only on load when state 4004 exists, and that state is removed afterwards. A
            // later load with no new state keeps the previous platform and list.
            FrameState state = NavigationManager.getCallback(4004);
            if (state != null) {
                platform = (PlatformEntry) state.getAttribute("platform");
                bindedList = (List) state.getAttribute("binded");
                bindingLabel.setText(getContext()
                        .getString(StringIds.bindPlatformLabel, platform.getPlatformName()));
                bindingLabel.setVisibility(View.VISIBLE);
                if (platform != null) {
                    contentTitle = getContext().getString(StringIds.bindPlatformTitleFormat, platform.getPlatformName());
                    requestHostAction();
                }
                NavigationManager.removeCallbackById(4004);
            }
        }
    }

    @Override
    public final NdFrameInnerContent openContent(int option) {
        // Re-applied on every open, not only when the view is first created.
        EmailAutoComplete.enableEmailAutoComplete(usernameInput);
        return super.openContent(option);
    }
}
