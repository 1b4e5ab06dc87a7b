package com.nd.commplatform.widget;

/**
 * Signature row of the profile pages (an NdAppPropertyItem): shows whether the signature setting
 * (item-list choice 1) is on.
 */
public class SignPropertySwitch extends NickPropertySwitch {
}
