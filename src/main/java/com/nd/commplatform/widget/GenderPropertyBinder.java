package com.nd.commplatform.widget;

/**
 * Gender row of a friend's profile (an NdAppPropertyItem): shows whether the gender setting (item-
 * list choice 2) is on.
 */
public class GenderPropertyBinder extends AreaPropertyBinder {
}
