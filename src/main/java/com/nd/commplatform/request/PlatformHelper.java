/*
 * A final class with no fields or methods.
 */
package com.nd.commplatform.request;

public final class PlatformHelper {

}
