/*
 * Keeps platform ids with use counts in most-recently-used order, stored in the app-private file
 * 3rd_platform_config.json as an 'array' of objects with 'type' and 'count'. The constructor loads
 * that file and ignores any failure. orderByUsage adds ids it has not seen and sorts a caller's
 * entries by the stored order. recordUsage raises one count and moves that record to the front.
 * Both rewrite the file after changing the list.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nd.commplatform.entry.PlatformEntry;

public final class UsageRecordStore
{

    /**
     * Vector order is the display order, most recently used first. Ids are matched
     * case-insensitively everywhere.
     */
    private Vector records;

    private void load(Context context)
        throws IOException, JSONException
    {
        File file = context.getFileStreamPath("3rd_platform_config.json");
        if (file.exists())
        {
            byte abyte0[] = new byte[(int)file.length()];
            FileInputStream fileinputstream = new FileInputStream(file);
            DataInputStream datainputstream = new DataInputStream(fileinputstream);
            datainputstream.readFully(abyte0);
            // Decodes with the platform default charset, matching the getBytes call in save.
            JSONArray jsonarray = (new JSONObject(new String(abyte0))).getJSONArray("array");
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                // A missing 'type' or 'count' throws JSONException, which the constructor
                // swallows; records added before the failure stay in the list.
                records.add(new UsageRecord(this, jsonobject.getString("type"), jsonobject.getInt("count")));
            }

            datainputstream.close();
            fileinputstream.close();
        }
    }

    /**
     * Changes the passed list: matched entries are removed from it, and the returned vector holds
     * them in record order. Each record takes at most one entry. A second entry with the same id
     * therefore stays in the list and is left out of the result.
     */
    public final List orderByUsage(Context context, List list)
    {
        Iterator iterator = list.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            PlatformEntry platformentry = (PlatformEntry)iterator.next();
            int i = records.size();
            boolean flag = false;
            int j = 0;
            boolean flag1;
            do
            {
                flag1 = flag;
                if (j >= i)
                    break;
                if (((UsageRecord)records.elementAt(j)).type.equalsIgnoreCase(platformentry.getPlatformId()))
                {
                    flag1 = true;
                    break;
                }
                j++;
            } while (true);
            // Unseen ids are appended with count 0, so they sort after all known ids, in the order
            // they appear in the list.
            if (!flag1)
                records.add(new UsageRecord(this, platformentry.getPlatformId(), 0));
        } while (true);
        Vector vector = new Vector(list.size());
        for (int k = 0; k < records.size(); k++)
        {
            Iterator iterator1 = list.iterator();
            while (iterator1.hasNext()) 
            {
                PlatformEntry platformentry1 = (PlatformEntry)iterator1.next();
                if (platformentry1.getPlatformId().equalsIgnoreCase(((UsageRecord)records.elementAt(k)).type))
                {
                    vector.add(platformentry1);
                    // Removing from the list during iteration is only possible here because the
                    // loop breaks right after, before the iterator is used again.
                    list.remove(platformentry1);
                    break;
                }
            }
        }

        try
        {
            // A failed save is printed and ignored; the ordered result is still returned.
            save(context);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return vector;
    }

    /**
     * Raises the count of the record matching s and moves it to index 0. Example: records a, b, c
     * and recordUsage with c give c, a, b. An unknown id changes nothing, but the file is still
     * rewritten.
     */
    public final void recordUsage(Context context, String s)
    {
        int i = -1;
        for (int j = 0; j < records.size(); j++)
        {
            if (!s.equalsIgnoreCase(((UsageRecord)records.elementAt(j)).type))
                continue;
            i = j;
            ((UsageRecord)records.elementAt(j)).count++;
            break;
        }

        if (i >= 0)
        {
            UsageRecord usagerecord = (UsageRecord)records.remove(i);
            records.insertElementAt(usagerecord, 0);
        }
        try
        {
            save(context);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The capacity of 5 only sets the initial size. Any load error, including a malformed file,
     * leaves the records read before it; a missing file leaves the list empty.
     */
    public UsageRecordStore(Context context)
    {
        records = new Vector(5);
        try
        {
            load(context);
        }
        catch (Exception exception) { }
    }

    private void save(Context context)
        throws IOException, JSONException
    {
        File file = context.getFileStreamPath("3rd_platform_config.json");
        // createNewFile does nothing when the file already exists; the FileOutputStream below then
        // truncates and overwrites it.
        file.createNewFile();
        JSONObject jsonobject = new JSONObject();
        JSONArray jsonarray = new JSONArray();
        for (int i = 0; i < records.size(); i++)
        {
            UsageRecord usagerecord = (UsageRecord)records.elementAt(i);
            JSONObject jsonobject1 = new JSONObject();
            jsonobject1.put("type", usagerecord.type);
            jsonobject1.put("count", usagerecord.count);
            jsonarray.put(jsonobject1);
        }

        jsonobject.put("array", jsonarray);
        FileOutputStream fileoutputstream = new FileOutputStream(file);
        String s = jsonobject.toString();
        // Encodes with the platform default charset, the same one load uses to decode.
        byte abyte0[] = s.getBytes();
        fileoutputstream.write(abyte0);
        fileoutputstream.close();
    }
}
