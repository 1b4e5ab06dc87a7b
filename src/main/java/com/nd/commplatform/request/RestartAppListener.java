/*
 * Logs out and restarts the host app after the user confirms the restart prompt. It checks the
 * session, logs out and clears data, and relaunches the package's launch activity with CLEAR_TOP.
 * It then kills the current process.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;

import com.nd.commplatform.CallbackHub;

final class RestartAppListener implements DialogInterface.OnClickListener {
	final AccountPanel panel;

	RestartAppListener(AccountPanel panel) {
		this.panel = panel;
	}

	public final void onClick(DialogInterface dialog, int which) {
		CallbackHub.checkSession();

		PlatformApi api = PlatformApi.getInstance();
		api.logoutAndClear(panel.getContext(), false);

		Intent intent = new Intent();
		intent = panel.getContext().getPackageManager().getLaunchIntentForPackage(panel.getContext().getPackageName());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NavigationManager.getCurrentActivity().startActivity(intent);
		// Killing this process right after startActivity discards all in-memory state of the
		// running app.
		Process.killProcess(Process.myPid());
	}
}
