/*
 * Empty interface with no methods; ConfigConstants.sClient has this type.
 */
package com.nd.commplatform;

public interface PendingMarker {

}
