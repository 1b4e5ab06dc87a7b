/*
 * Empty interface; CallbackHub exposes one as a public static field.
 */
package com.nd.commplatform;

public interface SessionListener {

}
