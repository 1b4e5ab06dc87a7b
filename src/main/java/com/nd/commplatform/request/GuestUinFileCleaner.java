/*
 * Deletes a per-device guest file in the app's private guest_uin directory, whose name is a digest
 * of the device id, the package name and a fixed suffix, plus .txt.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.io.File;

public final class GuestUinFileCleaner {
	/**
	 * Computed on the first call and reused afterwards, so later calls do not recompute the name
	 * from a new context or device id.
	 */
	private static String cachedPath = null;
	

    public static void deleteGuestFile(Context context) {
        File file = null;
        if (null == cachedPath) {
			File filesDir = context.getDir("guest_uin", 0);
			String deviceId = String.valueOf(DeviceInfo.getDeviceId(context));
			String packageName = context.getPackageName();
			String source = (deviceId + packageName + "_guest_uin");
			byte[] bytes = source.getBytes();
			String hash;
			if (bytes == null)
				hash = null;
			else
				hash = Digest.digest(bytes);
			String hashText = String.valueOf(hash);
			String fileName = (hashText + ".txt");
			File guestFile = new File(filesDir, fileName);
			String absolutePath = guestFile.getAbsolutePath();
			cachedPath = absolutePath;
        }
		String path = cachedPath;
		file = new File(path); 
        if (file.exists()) {
            file.delete();
        }
    }
}
