/*
 * Negative-button listener for the download dialog that does nothing, so pressing it only lets the
 * dialog close.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;

final class EmptyClickListener implements
		DialogInterface.OnClickListener {

	final UrlCommandClient parent;

    EmptyClickListener(UrlCommandClient process) {
         this.parent =  process;
    }
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
