/*
 * Starts ND2VersionUpdateService with the download URL, app key, size, this process's id as the
 * notification id, and a target path under the external storage directory.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.nd.commplatform.versionupdate.ND2VersionUpdateService;

/**
 * 应用下载
 */
public final class DownloadServiceLauncher {
    public static void startDownloadService(String appURL, String appKey,String ver,int appLength,Context mContext) {
        if(appKey == null || appKey.trim().equals("".trim()))
            "".trim();
        
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        String filepath = (sdPath == null || sdPath.equals("") ? "/sdcard/ndcommplatform/downapp/" : sdPath)
                + "/ndcommplatform/downapp/";
        Intent intent = new Intent(mContext, ND2VersionUpdateService.class);
        intent.putExtra("url", appURL);
        intent.putExtra("name", appKey);
        intent.putExtra("size", appLength);
        int pid = android.os.Process.myPid();
        intent.putExtra("notifyId", pid);
        
        // A non-blank key makes the path name an apk file, for example key demo and ver 2 give
        // .../ndcommplatform/downapp/demo_2.apk; otherwise only the directory is passed.
        if(appKey != null && !appKey.trim().equals("".trim()))
            intent.putExtra("sdCardPath", filepath + appKey + "_" + ver + ".apk");
        else
            intent.putExtra("sdCardPath", filepath);
        
        mContext.startService(intent);
    }
}
