/*
 * Mutable pair of a platform id and its use count, kept in a UsageRecordStore, which is also held
 * as owner.
 */
package com.nd.commplatform.request;

final class UsageRecord
{

    final UsageRecordStore owner;
    public String type;
    public int count;

    public UsageRecord(UsageRecordStore usagerecordstore, String s, int i)
    {
        super();
        owner = usagerecordstore;
        type = s;
        count = i;
    }
}
