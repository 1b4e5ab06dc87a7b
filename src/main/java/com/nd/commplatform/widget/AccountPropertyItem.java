package com.nd.commplatform.widget;

/**
 * Account row of the account page (an NdAppPropertyItem): shows whether the account setting (item-
 * list choice 1) is on.
 */
public class AccountPropertyItem extends NickPropertyItem {
}
