/*
 * Reads a channel id from the chl element of NdChannelId.xml, looking both in the app's assets and
 * in a copy in private storage. The asset value wins when it is non-blank; otherwise the saved
 * copy's value is returned, which may be null. When the asset value differs from the saved one,
 * the asset file is copied byte for byte over the private copy so later reads see the same value.
 * Read and parse failures are swallowed and yield null.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 渠道号读取
 */
public final class ChannelIdHelper {

    /**
     * 读取当前程序的渠道号<br>
     * 返回null表示未读取到
     */
    public static String readChannelId(Context context) {
        String channelIdFromSaved = null;
        String channelIdFromAsset = null;
        channelIdFromAsset = readChannelIdFromAssets(context);
        channelIdFromSaved = readChannelIdFromFile(context);
        
        
        // A blank or missing asset value falls back to the saved one without touching the private
        // file; for example an asset chl of "  " trims to empty and returns whatever the saved
        // copy holds.
        if (channelIdFromAsset == null || channelIdFromAsset.trim().equals("".trim())) {
            return channelIdFromSaved;
        }         
        // 已保存的渠道号与assets中的不一致时,把assets中的文件复制到私有目录
        if (channelIdFromSaved == null || !channelIdFromAsset.equals(channelIdFromSaved)){
            FileOutputStream os;
            try {
                // MODE_PRIVATE overwrites any existing file, and copy errors are ignored, so the
                // asset value is returned even when the copy fails.
                os = context.openFileOutput("NdChannelId.xml", Context.MODE_PRIVATE);
                AssetManager asset = context.getAssets();
                InputStream inputStream = asset.open("NdChannelId.xml");

                byte[] buffer = new byte[1024];
                int length = 0;
                while (inputStream != null && (length = inputStream.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
                os.flush();
                os.close();
                inputStream.close();
            } catch (FileNotFoundException e) {           
            } catch (IOException e) {
            }
        }    
        return channelIdFromAsset;   
    }

    /**
     * Walks the whole document and keeps the text of the last chl and debugurl elements it meets;
     * only the chl text is returned, null if none was read before the end or before a parse error.
     */
    private static String parseChannelId(InputStream fis) {
        String[] ids = new String[2];
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(fis, "UTF-8");

            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        if ("chl".equals(parser.getName())) {
                            String value = parser.nextText();
                            if (value != null) {
                                ids[0] = value;
                            }
                        } else if ("debugurl".equals(parser.getName())) {
                            String value = parser.nextText();
                            if (value != null) {
                                ids[1] = value;
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        break;
                }
            }
        } catch (XmlPullParserException e) {
        } catch (IOException e) {
        }
        return ids[0];
    }
    
    private static String readChannelIdFromFile(Context context) {
        String result = null;
        try {
            InputStream fis = context.openFileInput("NdChannelId.xml");
            result = parseChannelId(fis);
        } catch (FileNotFoundException e) {
        }
        return result;
    }

    private static String readChannelIdFromAssets(Context context) {
        String result = null;
        try {
            AssetManager asset = context.getAssets();
            InputStream inputStream = asset.open("NdChannelId.xml");
            result = parseChannelId(inputStream);
        } catch (IOException e) {
        }
        return result;
    }
}
