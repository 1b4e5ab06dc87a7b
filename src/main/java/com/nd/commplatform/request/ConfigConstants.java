/*
 * Holds process-wide static settings that any class can read or overwrite. The static initializer
 * fills them once when the class loads: a URL prefix, two hex-text values, login and
 * password-recovery page addresses, a service id and an invalid marker.
 */
package com.nd.commplatform.request;

import com.nd.commplatform.PendingMarker;

public final class ConfigConstants {
    public static String loginUrl;
    public static String encodedValueA;
    public static int serviceId;
    public static PendingMarker sClient;
    public static String passwordFinderUrl;
    public static int invalidValue;
    public static int sRequestCode;
    public static String urlPrefix;
    public static String encodedValueB;
    static {
        urlPrefix="about:blank?Do=";
        encodedValueA="978B8B8FC5D0D08C9A8D89969C9AD18C95D1C6CED19C9092D0BE8F8FBC9A918B9A8DCCD096919B9A87D19E8C8F87";
        encodedValueB="978B8B8FC5D0D08C918C9D9D8CD18C95D1C6CED19C9092D09B9A999E8A938BD19E8C8F87";
        loginUrl="https://reg.portal.example/WapCenter/UserLogin.htm";
        passwordFinderUrl="https://reg.portal.example/WapCenter/UserPasswordFinder.htm";
        serviceId=109999;
        invalidValue=-1;
        // The client reference starts as null and the request code as 0 until other code assigns
        // them.
        ConfigConstants.sClient=null;
        ConfigConstants.sRequestCode=0;
    }

    public ConfigConstants() {
        super();
    }
}
