/*
 * NULL is an ordinary constant, not Java null; QueryOptions uses it as its default.
 */
package com.nd.commplatform.entry;

public enum Gender
{
    NULL,
    Male,
    Female
}
