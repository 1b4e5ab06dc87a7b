/*
 * Positive-button handler for the restart dialog. It checks the session, logs out and clears data,
 * starts the package's launch intent from the current activity with FLAG_ACTIVITY_CLEAR_TOP, and
 * then kills its own process.
 */
package com.nd.commplatform.request;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import com.nd.commplatform.CallbackHub;

final class RestartAppDialogListener implements android.content.DialogInterface.OnClickListener {
	final AccountInfoContent owner;
	
	RestartAppDialogListener(final AccountInfoContent content) {
		owner = content;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		CallbackHub.checkSession();
		
		PlatformApi.getInstance();
		PlatformApi.logoutAndClear(owner.getContext(), false);
		
		// relaunch the app, then kill the current process
		final Intent intent = new Intent();
		final PackageManager pm = owner.getContext().getPackageManager();
		final String packageName = owner.getContext().getPackageName();
		final Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
		// CLEAR_TOP brings an existing instance of the launch activity to the top, finishing the
		// activities above it.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NavigationManager.getCurrentActivity().startActivity(launchIntent);
		
		// startActivity must come before killProcess, since nothing runs in this process after the
		// kill.
		final int pid = Process.myPid();
		Process.killProcess(pid);
	}
	
}
