/*
 * Opens the app page for a numeric app id string; non-numeric input is silently ignored.
 */
package com.nd.commplatform.request;

public final class WebFrameLauncher {
    public static void launchApp(String appId) {
        try {
        	WebFrameContent.openAppPage(Integer.parseInt(appId));
        } catch (Exception e) {

        }
    }
}
