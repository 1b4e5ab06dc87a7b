/*
 * Static helpers used across the platform code. They cover date parts that prefer a
 * server-supplied date string, text summaries of users and strangers built from localized strings,
 * file size formatting, input checks, and network and device queries. There are also small helpers
 * that read and write whole files. Screen scale is computed once and cached in a static field, and
 * a static initializer fixes the random hint ids.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.nd.commplatform.entry.Gender;
import com.nd.commplatform.entry.NdFriendUserInfo;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.entry.ResultStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class PlatformUtils
{

    public PlatformUtils()
    {
    }

    public static int getCurrentDay()
    {
        // Calendar field 5 is DAY_OF_MONTH. When PlatformState.serverDate has at least 10
        // characters, its characters 8 to 9 replace it, read as a year-month-day layout;
        // non-digits there make parseInt throw.
        int i = Calendar.getInstance().get(5);
        if (PlatformState.serverDate != null && PlatformState.serverDate.length() >= 10)
            i = Integer.parseInt(PlatformState.serverDate.substring(8, 10));
        return i;
    }

    public static int getCurrentMonth()
    {
        // Field 2 is MONTH, which is zero-based. The server month (characters 5 to 6) has 1
        // subtracted to match, so '03' gives 2.
        int i = Calendar.getInstance().get(2);
        if (PlatformState.serverDate != null && PlatformState.serverDate.length() >= 7)
            i = -1 + Integer.parseInt(PlatformState.serverDate.substring(5, 7));
        return i;
    }

    public static int getCurrentYear()
    {
        // Field 1 is YEAR; the first four characters of the server date replace it when present.
        int i = Calendar.getInstance().get(1);
        if (PlatformState.serverDate != null && PlatformState.serverDate.length() >= 4)
            i = Integer.parseInt(PlatformState.serverDate.substring(0, 4));
        return i;
    }

    /**
     * Joins the three fields with '-', padding the second and third with a leading '0' when they
     * are one character long. Null info, or any field that is empty or equals '0', gives null.
     * Example: 'A', '3', '12' give 'A-03-12'.
     */
    public static String formatBirthday(NdUserInfo userinfo)
    {
        if (userinfo == null || userinfo.getAvatar().length() == 0 || userinfo.getEmail().length() == 0 || userinfo.getPhone().length() == 0 || userinfo.getAvatar().equalsIgnoreCase("0") || userinfo.getEmail().equalsIgnoreCase("0") || userinfo.getPhone().equalsIgnoreCase("0"))
            return null;
        StringBuilder stringbuilder = (new StringBuilder()).append(userinfo.getAvatar()).append("-");
        String s;
        String s1;
        if (userinfo.getEmail().length() < 2)
            s = "0";
        else
            s = "";
        s1 = stringbuilder.append(s).append(userinfo.getEmail()).append("-").toString();
        String s2;
        if (userinfo.getPhone().length() < 2)
            s2 = "0";
        else
            s2 = "";
        return (new StringBuilder()).append(s1).append(s2).append(userinfo.getPhone()).toString();
    }

    /**
     * Builds a comma-separated summary from up to three parts. It starts with a gendered label,
     * then the nickname and signature, then the relation number followed by the age suffix. A
     * comma is added before a part only when something precedes it.
     */
    public static String describeStranger(Context context, NdStrangerUserInfo ndstrangerinfo)
    {
        StringBuilder stringbuilder = new StringBuilder();
        Gender gender = ndstrangerinfo.getExtra();
        if (gender == Gender.Male)
            stringbuilder.append(context.getResources().getString(StringIds.strangerMale));
        else
        if (gender == Gender.Female)
            stringbuilder.append(context.getResources().getString(StringIds.strangerFemale));
        String s = ndstrangerinfo.getNickname();
        String s1 = ndstrangerinfo.getSignature();
        if (s != null && !s.equals(""))
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            // Equal values appear once. Different ones are joined with no separator, so 'Ann' and
            // 'Hi' give 'AnnHi'.
            if (s.equals(s1))
            {
                stringbuilder.append(s);
            } else
            {
                stringbuilder.append(s);
                stringbuilder.append(s1);
            }
        } else
        if (s1 != null && !s1.equals(""))
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            stringbuilder.append(s1);
        }
        // A relation of 0 is treated as unknown and left out.
        if (ndstrangerinfo.getRelation() != 0)
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            stringbuilder.append(ndstrangerinfo.getRelation());
            stringbuilder.append(context.getResources().getString(StringIds.ageSuffix));
        }
        return stringbuilder.toString();
    }

    /**
     * Same layout as describeStranger, but built from the address name and full address, followed
     * by an age computed from the year in getAvatar.
     */
    public static String describeUser(Context context, NdUserInfo ndinfo)
    {
        int i = 0;
        StringBuilder stringbuilder = new StringBuilder();
        Gender gender = ndinfo.getExtra();
        if (gender == Gender.Male)
            stringbuilder.append(context.getResources().getString(StringIds.userMale));
        else
        if (gender == Gender.Female)
            stringbuilder.append(context.getResources().getString(StringIds.userFemale));
        String s = ndinfo.getAddressName(context);
        String s1 = ndinfo.getFullAddress(context);
        if (s != null && !s.equals(""))
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            if (s.equals(s1))
            {
                stringbuilder.append(s);
            } else
            {
                stringbuilder.append(s);
                stringbuilder.append(s1);
            }
        } else
        if (s1 != null && !s1.equals(""))
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            stringbuilder.append(s1);
        }
        // age is the current year minus the stored birth year
        int j;
        if (ndinfo.getAvatar().trim().length() > 0)
        {
            int year = getCurrentYear();
            // A non-numeric value throws NumberFormatException. A stored year of 0 gives an age
            // equal to the current year, which is treated as unknown and reset to 0.
            j = year - Integer.parseInt(ndinfo.getAvatar().trim());
            if (j == year)
                j = 0;
        } else
        {
            j = 0;
        }
        // A negative age, from a stored year after the current one, leaves i at 0, so no age part
        // is added.
        if (j >= 0)
            i = j;
        if (i != 0)
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            stringbuilder.append(i);
            stringbuilder.append(context.getResources().getString(StringIds.ageSuffix));
            // The trailing space follows the age suffix only here, not in describeStranger.
            stringbuilder.append(" ");
        }
        return stringbuilder.toString();
    }

    /**
     * Only the address part of describeUser, without gender or age. The builder is still empty at
     * each comma check, so no leading comma is ever added.
     */
    public static String describeUserBrief(Context context, NdUserInfo ndinfo)
    {
        StringBuilder stringbuilder = new StringBuilder();
        String s = ndinfo.getAddressName(context);
        String s1 = ndinfo.getFullAddress(context);
        if (s != null && !s.equals(""))
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            if (s.equals(s1))
                stringbuilder.append(s);
            else
                stringbuilder.append(s).append(s1);
        } else
        if (s1 != null && !s1.equals(""))
        {
            if (stringbuilder.length() > 0)
                stringbuilder.append(",");
            stringbuilder.append(s1);
        }
        return stringbuilder.toString();
    }

    /**
     * Switches unit at 500 of the next smaller unit. Under 512 bytes the raw count is shown. Under
     * 0x7d000 (512000) it shows KB, under 0x1f400000 (524288000) MB, and GB above that, with two
     * decimals. Example: 1536 gives '1.50KB' and 600000 gives '0.57MB'. Negative sizes take the
     * byte branch.
     */
    public static String formatFileSize(int i)
    {
        DecimalFormat decimalformat = new DecimalFormat("0.00");
        if (i < 512)
            return (new StringBuilder()).append(i).append("B").toString();
        if (i < 0x7d000)
        {
            float f = (float)i / 1024F;
            return (new StringBuilder()).append(decimalformat.format(f)).append("KB").toString();
        }
        if (i < 0x1f400000)
        {
            float f1 = (float)i / 1.048576E+006F;
            return (new StringBuilder()).append(decimalformat.format(f1)).append("MB").toString();
        } else
        {
            float f2 = (float)i / 1.0737418E+009F;
            return (new StringBuilder()).append(decimalformat.format(f2)).append("GB").toString();
        }
    }

    public static String getFriendName(NdFriendUserInfo ndfrienduserinfo)
    {
        return ndfrienduserinfo.getUserInfo().getNickName();
    }

    public static String getOsVersion()
    {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getSdkInt()
    {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getSubscriberId2(Context context)
    {
        // 'phone' is the value of Context.TELEPHONY_SERVICE.
        return ((TelephonyManager)context.getSystemService("phone")).getSubscriberId();
    }

    /**
     * Replaces any file at path s with the UTF-8 bytes of the JSON text. Exceptions are printed
     * and swallowed, so the caller cannot tell whether the write happened.
     */
    public static void writeJsonFile(String s, JSONObject jsonobject)
    {
        File file;
        String s1;
        FileOutputStream fileoutputstream;
        try
        {
            file = new File(s);
            // Deleting first means a shorter new text leaves no old bytes behind.
            if (file.exists())
                file.delete();
            file.createNewFile();
            fileoutputstream = new FileOutputStream(file);
            s1 = jsonobject.toString();
            byte abyte0[] = s1.getBytes("utf-8");
            fileoutputstream.write(abyte0);
            fileoutputstream.flush();
            fileoutputstream.close();
            return;
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
            unsupportedencodingexception.printStackTrace();
            return;
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return;
    }

    /** Cached result of getScreenLayout; -1 means not yet computed. */
    private static int screenScale = -1;

    /**
     * The result is computed once and cached in screenScale. A longer side above 480 px gives 2,
     * otherwise 1.
     */
    public static int getScreenLayout(Context context)
    {
        int i;
        if (screenScale == -1)
        {
            DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
            int j = displaymetrics.widthPixels;
            int k = displaymetrics.heightPixels;
            // Using the longer side makes the result the same in both orientations: 480x800 gives
            // 2, and 320x480 gives 1.
            if (j < k)
                j = k;
            if (j > 480)
                screenScale = 2;
            else
                screenScale = 1;
            i = screenScale;
        } else
        {
            i = screenScale;
        }
        return i;
    }

    /**
     * Returns the cached entry's extra info for key s when it is non-blank, and the fallback s1
     * otherwise; a null key skips the lookup.
     */
    public static String getRemarkOrDefault(String s, String s1)
    {
        if (s != null)
        {
            ExtendedUserInfo extendeduserinfo = PlatformApi.getCachedEntry(s);
            if (extendeduserinfo != null)
            {
                String s2 = extendeduserinfo.getExtraInfo();
                if (s2 != null && s2.trim().length() > 0)
                    s1 = s2;
            }
        }
        return s1;
    }

    /**
     * Keys are result codes and values are the ResultStatus objects. A later status with the same
     * code replaces the earlier one.
     */
    public static HashMap toUserMap(List list)
    {
        HashMap hashmap = new HashMap();
        for (Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            ResultStatus resultstatus = (ResultStatus)iterator.next();
            hashmap.put(resultstatus.getCode(), resultstatus);
        }

        return hashmap;
    }

    public static boolean isSizeOutOfRange(int i)
    {
        // 0x1400000 is 20971520 bytes (20 x 1024 x 1024); negative sizes also count as out of
        // range.
        return i < 0 || i >= 0x1400000;
    }

    /**
     * Shows one message for null or empty text and a different one for text made only of spaces,
     * newlines and carriage returns. Tabs count as content, so a tab-only string passes.
     */
    public static boolean checkNotEmptyText(Context context, String s)
    {
        if (s == null || s.length() == 0)
        {
            ErrorHandler.showMessage(context, StringIds.emptyTextError);
            return false;
        }
        boolean flag = false;
        if (s != null && s.length() != 0)
        {
            int j = s.length();
            for (int k = 0; k < j; k++)
            {
                char c = s.charAt(k);
                if (c != ' ' && c != '\n' && c != '\r')
                {
                    flag = true;
                    break;
                }
            }

        }
        if (!flag)
        {
            ErrorHandler.showMessage(context, StringIds.blankTextError);
            return false;
        } else
        {
            return true;
        }
    }

    public static boolean isWifiConnected(Context context)
    {
        // Network type 1 is ConnectivityManager.TYPE_WIFI; the network must be both available and
        // connected.
        NetworkInfo networkinfo = ((ConnectivityManager)context.getSystemService("connectivity")).getNetworkInfo(1);
        return networkinfo.isAvailable() && networkinfo.isConnected();
    }

    public static boolean isValidUsername(String s)
    {
        if (s == null || s.trim().equals("".trim()) || s.length() < 7 || s.length() > 12)
            return false;
        boolean hasChinese = false;
        for (int i = 0; i < s.length(); i++)
        {
            // This range check is needed because Character.isLetter also accepts these ideographs,
            // so the letter-or-digit loop below would let them through.
            if (Pattern.matches("[\u4e00-\u9fa5]", s.substring(i, i + 1)))
            {
                hasChinese = true;
                break;
            }
        }

        if (hasChinese || s.indexOf(" ") != -1)
            return false;
        for (int j = 0; j < s.length(); j++)
        {
            char c = s.charAt(j);
            if (!Character.isDigit(c) && !Character.isLetter(c))
                return false;
        }

        return true;
    }

    /**
     * Reads the whole file 1024 bytes at a time and decodes it as UTF-8. A missing or unreadable
     * file gives null instead of an exception.
     */
    public static String readFileAsString(String s)
    {
        try
        {
            FileInputStream fileinputstream = new FileInputStream(new File(s));
            byte abyte0[] = new byte[1024];
            byte abyte1[] = new byte[0];
            int i;
            while ((i = fileinputstream.read(abyte0)) != -1)
            {
                // Each chunk copies everything read so far into a new array, so the copying work
                // grows with the square of the file size.
                byte abyte2[] = new byte[i + abyte1.length];
                System.arraycopy(abyte1, 0, abyte2, 0, abyte1.length);
                System.arraycopy(abyte0, 0, abyte2, abyte1.length, i);
                abyte1 = abyte2;
            }

            fileinputstream.close();
            return new String(abyte1, "utf-8");
        }
        catch (FileNotFoundException filenotfoundexception)
        {
        }
        catch (UnsupportedEncodingException unsupportedencodingexception)
        {
        }
        catch (IOException ioexception)
        {
        }
        return null;
    }

    public static String randomResourceString(Context context)
    {
        // Picks one of the six hint ids with equal chance.
        int i = (new Random()).nextInt(resIds.length);
        return context.getResources().getString(resIds[i]);
    }

    /**
     * Runs when the class loads, so resIds is filled before randomResourceString can run. The
     * later field declaration has no initializer, so it does not reset the array.
     */
    static 
    {
        int ai[] = new int[6];
        ai[0] = StringIds.randomHint1;
        ai[1] = StringIds.randomHint2;
        ai[2] = StringIds.randomHint3;
        ai[3] = StringIds.randomHint4;
        ai[4] = StringIds.randomHint5;
        ai[5] = StringIds.randomHint6;
        resIds = ai;
    }

    private static int resIds[];
}
