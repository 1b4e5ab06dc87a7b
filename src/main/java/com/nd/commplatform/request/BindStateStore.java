package com.nd.commplatform.request;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Whether the phone binding is settled (bound, or not asked for), kept in a file beside the login
 * preferences; and whether the bind prompt was dismissed in this run.
 */
public final class BindStateStore {

	private static boolean bound;

	private static boolean promptCancelled;

	private BindStateStore() {
	}

	private static File file() {
		String sdcard = Environment.getExternalStorageDirectory().getPath();
		if (sdcard == null || sdcard.equals("")) {
			sdcard = "/sdcard";
		}
		return new File(sdcard + File.separator + "ndcommplatform" + File.separator + "preference"
				+ File.separator + "bindstate");
	}

	/** Reads the saved state; nothing saved counts as not bound. */
	public static void loadBindState() {
		bound = false;
		try {
			FileInputStream in = new FileInputStream(file());
			try {
				bound = in.read() == '1';
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// nothing saved yet
		}
	}

	public static boolean isBound() {
		return bound;
	}

	public static void saveBindResult(boolean isBound) {
		bound = isBound;
		File f = file();
		f.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(f);
			try {
				out.write(isBound ? '1' : '0');
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// kept for this run only
		}
	}

	public static boolean shouldShowBindPrompt() {
		return !promptCancelled;
	}

	public static void markCancelled() {
		promptCancelled = true;
	}
}
