package com.nd.commplatform.request;

import android.view.View;

/**
 * Photo area of the share page and the actions of its chooser: the area opens the chooser, the
 * first action takes a photo and the second picks one from the gallery.
 */
final class PhotoClickListener implements View.OnClickListener {

    final SharePostPage page;

    private PhotoClickListener(SharePostPage sharepostpage) {
        page = sharepostpage;
    }

    PhotoClickListener(SharePostPage sharepostpage, byte unused) {
        this(sharepostpage);
    }

    @Override
    public final void onClick(View view) {
        if (view == page.photoArea) {
            SharePostPage.showPhotoDialog(page);
            return;
        }
        int id = view.getId();
        if (id == ResIds.actionFirst) {
            SharePostPage.takePhoto(page);
        } else if (id == ResIds.actionSecond) {
            SharePostPage.pickPhotoFromGallery(page);
        }
    }
}
