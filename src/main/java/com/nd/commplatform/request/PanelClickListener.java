/*
 * Routes clicks on the account panel's entries by matching the clicked view against the panel's
 * fields. Most entries open a category in NavigationManager by a fixed number, and the about entry
 * requests an update of the app info view. The logout entry opens one of two confirmations, chosen
 * by CommPlatform.isSupported: a restart prompt handled by RestartAppListener, or a logout prompt
 * handled by LogoutConfirmListener2. Each has a cancel button that does nothing.
 */
package com.nd.commplatform.request;

import android.app.AlertDialog;
import android.view.View;

import com.nd.commplatform.CommPlatform;

final class PanelClickListener implements View.OnClickListener {
	final AccountPanel panel;

	PanelClickListener(AccountPanel panel) {
		this.panel = panel;
	}

	public final void onClick(View view) {
		// Matching uses the fields set in AccountPanel.onViewCreated. A view that is not among
		// them falls through with no action.
		if (view == panel.accountEntry) {
			NavigationManager.showCategory(1108, null);
		} else if (view == panel.balanceEntry) {
			NavigationManager.showCategory(1102, null);
		} else if (view == panel.orderEntry) {
			NavigationManager.showCategory(1110, null);
		} else if (view == panel.giftEntry) {
			NavigationManager.showCategory(1114, null);
		} else if (view == panel.couponEntry) {
			NavigationManager.showCategory(1113, null);
		} else if (view == panel.messageEntry) {
			NavigationManager.showCategory(602, null);
		} else if (view == panel.supportEntry) {
			NavigationManager.showCategory(1119, null);
		} else if (view == panel.aboutEntry) {
			AppInfoView.requestUpdate();
		} else if (view == panel.logoutEntry) {
			CommPlatform instance = CommPlatform.getInstance();
			// When supported, confirming restarts the app, so the prompt uses the restart message
			// and button text instead of the logout ones.
			if (instance.isSupported()==true){
				AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext());
				builder.setTitle(panel.getContext().getResources().getString(StringIds.logoutTitle));
				builder.setMessage(panel.getContext().getResources().getString(StringIds.restartMessage));
				builder.setPositiveButton(panel.getContext().getResources().getString(StringIds.restartButton), new RestartAppListener(panel));
				builder.setNegativeButton(panel.getContext().getResources().getString(StringIds.cancelButton), new DismissListener(panel));
				builder.show();	
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext());
				builder.setTitle(panel.getContext().getResources().getString(StringIds.logoutTitle));
				builder.setMessage(panel.getContext().getResources().getString(StringIds.logoutMessage));
				builder.setPositiveButton(panel.getContext().getResources().getString(StringIds.logoutButton), new LogoutConfirmListener2(panel));
				builder.setNegativeButton(panel.getContext().getResources().getString(StringIds.cancelButton), new CancelListener2(panel));
				builder.show();			
			}
 
		}
	}
}
