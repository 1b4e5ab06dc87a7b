/*
 * Parses a JSON reply's RequestResultInfo array into OrderResult objects, one per element in array
 * order, each built from three id strings and a success flag. getCount and getFirstResult then
 * read from that list.
 */
package com.nd.commplatform.entry;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderQueryResponse
{
    private Vector results;

    public OrderQueryResponse(final JSONObject json) throws JSONException
    {
        super();
        this.results = new Vector();

        JSONArray array = json.getJSONArray("RequestResultInfo");
        int count = array.length();
        for (int i = 0; i < count; ++i) {
            JSONObject item = array.getJSONObject(i);
            String id1 = item.getString("CooOrderSerial");
            String id2 = item.getString("RequestUin");
            String id3 = item.getString("OrderSerial");
            String succeedKey = item.getString("Succeed");

            // Only a trimmed value of "1" counts as success, so " 1 " gives true while "0", "true"
            // or "" give false.
            boolean succeed =
                succeedKey != null && succeedKey.trim().length() > 0
                    && succeedKey.trim().equalsIgnoreCase("1");

            this.results.add(new OrderResult(this, id1, id2, id3, succeed));
        }

    }

    public final int getCount()
    {
        return this.results.size();
    }

    public final OrderResult getFirstResult()
    {
        // Callers should check getCount() first: on an empty list Vector.get(0) throws
        // ArrayIndexOutOfBoundsException.
        return (OrderResult) this.results.get(0);
    }

}
