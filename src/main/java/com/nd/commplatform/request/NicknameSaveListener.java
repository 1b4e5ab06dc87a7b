/*
 * Submit handler of ProfileEditView, which sends the text from contentInput to the editor's uin
 * through PlatformApi.requestByMode. While a send is outstanding, its callback is registered as
 * pending under type 102 and the load depth is raised; SaveResultCallback undoes both when the
 * reply arrives.
 */
package com.nd.commplatform.request;

import android.view.View;

import com.nd.commplatform.ResponseHandler;
import com.nd.commplatform.entry.ParsedContent;

/** Sends the entered text to the recipient. */
final class NicknameSaveListener implements View.OnClickListener {

    final ProfileEditView owner;

    NicknameSaveListener(ProfileEditView aa) {
        owner = aa;
    }

    @Override
    public final void onClick(View view) {
        // A pending type-102 request means a submit is already in flight, so further clicks do
        // nothing until SaveResultCallback removes it.
        if (owner.findPendingResult(requestType) != null) {
            return;
        } else {
            String value = owner.contentInput.getText().toString();

            if (owner.uin == null) {
                ErrorHandler.showMessage(owner.getContext(), StringIds.noUin);
                return;
            }
            if (!PlatformUtils.checkNotEmptyText(owner.getContext(), value)) {
                return;
            }
            ResponseHandler resultCallback = new SaveResultCallback(this);
            owner.registerPending(requestType, resultCallback);
            owner.adjustLoadDepth(true);
            ParsedContent parsedContent = new ParsedContent();
            parsedContent.setText(value);
            PlatformApi.getInstance();
            PlatformApi.requestByMode(owner.uin, parsedContent,owner.getContext(), resultCallback);

        }
    }
    /**
     * Must equal the literal 102 that SaveResultCallback removes.
     */
    private final static int requestType = 102;
}
