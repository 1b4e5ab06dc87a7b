package com.nd.commplatform.request;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 第三方平台配置文件
 * 
 * 
 */
public final class ThirdPlatformPrefs {

    private static SharedPreferences getPrefs(Context context) {
        // MODE_MULTI_PROCESS, so the file is re-read when accessed from another
        // process.
        return context.getSharedPreferences("com.nd.thirdplatform",
                Context.MODE_MULTI_PROCESS);
    }

    /**
     * 根据第三方ID获取配置项
     * 
     * @param context
     *            上下文
     * @param id
     *            KEY
     * @return 值
     */
    public static java.lang.String getValue(android.content.Context context,
            java.lang.String id) {
        SharedPreferences prefs = getPrefs(context);
        // An id with nothing stored gives "".
        return prefs.getString("com_nd_thirdplatform_" + id, "");
    }

    /**
     * 保存配置项
     * 
     * @param context
     *            上下文
     * @param id
     *            KEY
     * @param value
     *            　值
     * @return　值
     */
    public static String saveValue(android.content.Context context,
            java.lang.String id, java.lang.String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString("com_nd_thirdplatform_" + id, value);
        // commit() writes synchronously; the value is returned whether or not the write succeeded.
        editor.commit();
        return value;
    }

}
