/*
 * Caches icon bitmaps as PNG files in a per-app folder on external storage. It also keeps an
 * in-memory WeakHashMap keyed by full file path, which all instances share. getIcon reads through
 * that map and refreshes the file's modification time. clearStaleIcons later uses that time to
 * delete icons unused for more than 15 days, and it also deletes empty files. If storage is not
 * mounted, every public method returns at once with an empty list, null or false, and I/O errors
 * are swallowed in the same way.
 */
package com.nd.commplatform.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.nd.commplatform.entry.NdIcon;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class IconCache2 {
    private String storageRoot;
    private String appId;
    /**
     * Created lazily. Each key is a fresh String held only by the map, so the collector may drop
     * an entry at any time, and a miss simply decodes the file again.
     */
    private static WeakHashMap bitmapCache;
    private static int instanceCount;

    static {
        instanceCount = 0;
        bitmapCache = null;
    }

    /**
     * Creates the icon folder when storage is mounted, falling back to /sdcard if the platform
     * returns an empty path. Any failure is ignored.
     */
    public IconCache2(String appKey) {
        super();
        this.appId=appKey;
        if(IconCache2.isStorageMounted()) {
            try {
                this.storageRoot=Environment.getExternalStorageDirectory().getPath();
                if(this.storageRoot == null || this.storageRoot.equals("")) {
                    this.storageRoot="/sdcard";
                }
                new File(this.getIconDirectory()).mkdirs();
            }
            catch(Exception e) {
            }
        }
    }

    /**
     * Returns true when the file is absent, expired and removed, or empty and deleted. It returns
     * false for a directory, a recently used non-empty file or an exception.
     */
    private boolean removeStaleFile(String iconDir, String fileName) {
        boolean result = true;
        String fileFullPath=new StringBuilder(iconDir).append(fileName).toString();
        try {
            File iconFile=new File(fileFullPath);
             if(!iconFile.exists()) {
                 return result;
             }
             if(iconFile.isDirectory()) {
                 return false;
             }
            // Age is counted in whole days by integer division, so 15.9 days gives 15 and the file
            // is kept, while 16 days gives 16 and it is removed. A modification time at or after
            // now counts as fresh.
            long modifyTime=iconFile.lastModified();
            long now=System.currentTimeMillis();
            // icons not used for more than 15 days are removed
            if(now <= modifyTime || (now - modifyTime) / 86400000 <= 15) {
                // A fresh but zero-length file is deleted directly, without going through
                // removeIcon, so any in-memory entry is left alone.
                if(iconFile.length() <= 0) {
                    iconFile.delete();
                    return result;
                }
            }else {
                // removeIcon takes the bare file name because it rebuilds the full path, and it
                // also evicts the memory entry.
                this.removeIcon(fileName);
                 return result;
             }
        }
        catch(Exception e) {
        }
        return false;
    }

    /**
     * Decodes at the file's own size with no density scaling. If decodeFile returns null, that
     * null is stored and reads as a miss next time, so decoding is retried.
     */
    private static Bitmap loadCachedBitmap(String fullPath) {
        if(IconCache2.bitmapCache == null) {
            IconCache2.bitmapCache=new WeakHashMap();
        }
        Bitmap cachedBitmap=(Bitmap)IconCache2.bitmapCache.get(fullPath);
        if(cachedBitmap == null) {
            try {
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inScaled=false;
                options.inSampleSize=1;
                options.inJustDecodeBounds=false;
                cachedBitmap=BitmapFactory.decodeFile(fullPath, options);
                IconCache2.bitmapCache.put(new String(fullPath), cachedBitmap);
            }
            catch(Exception e) {
                cachedBitmap=null;
            }
        }
        return cachedBitmap;
    }

    private static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Expects names of exactly three underscore-separated parts, for example "abc_2_x.png" gives
     * url abc, type 2, path x.png. "a_b_c_d" gives null, and a non-numeric middle part throws
     * NumberFormatException.
     */
    private static NdIcon parseIcon(String iconFileName) {
        NdIcon icon=null;
        String[] nameSegment=iconFileName.split("_");
        if(nameSegment.length == 3) {
            icon=new NdIcon();
            icon.setIconUrl(nameSegment[0]);
            icon.setIconType(Integer.parseInt(nameSegment[1]));
            icon.setIconPath(nameSegment[2]);
            icon.setBitmap(null);
        }
        return icon;
    }

    /**
     * The trailing separator lets a file name be appended directly. getIconFile must build the
     * same string, because removeIcon evicts the memory entry by that exact key.
     */
    private String getIconDirectory() {
        StringBuilder builder = new StringBuilder(100);
        builder.append(this.storageRoot);
        builder.append(File.separator);
        builder.append("ndcommplatform/icon");
        builder.append(File.separator);
        builder.append(this.appId);
        builder.append(File.separator);
        return builder.toString();
    }

    private String getIconFile(String fileName) {
        StringBuilder builder = new StringBuilder(100);
        builder.append(this.storageRoot);
        builder.append(File.separator);
        builder.append("ndcommplatform/icon");
        builder.append(File.separator);
        builder.append(this.appId);
        builder.append(File.separator);
        builder.append(fileName);
        return builder.toString();
    }

    /**
     * If the folder is missing, list() returns null and the resulting exception, like a parse
     * failure, clears the list. The caller therefore gets either every parsed icon or none.
     */
    public final ArrayList listIcons() {
        ArrayList iconList;
        if(!IconCache2.isStorageMounted()) {
            iconList=new ArrayList();
            return iconList;
        }
        File f1=new File(this.getIconDirectory());
        iconList=new ArrayList();
        try {
            String[] fileNames = f1.list();
            int i=0;
            while(i < fileNames.length ) {
                if(IconCache2.parseIcon(fileNames[i]) != null) {
                    iconList.add(IconCache2.parseIcon(fileNames[i]));
                }
                ++i;
            }
            return iconList;
        }
        catch(Exception e) {
            iconList.clear();
        }
        return iconList;
    }

    /**
     * A file that is already absent counts as removed. The memory entry is evicted only after a
     * delete attempt on an existing file.
     */
    public final boolean removeIcon(String iconPath) {
        boolean removed = false;
        if(!IconCache2.isStorageMounted()) {
            return removed;
        }
        String iconFilePath = this.getIconFile(iconPath);
        try {
            File iconFile=new File(iconFilePath);
            if(!iconFile.exists()) {
                 removed=true;
                 return removed;
             }
            removed=iconFile.delete();
            if(IconCache2.bitmapCache != null) {
                IconCache2.bitmapCache.remove(iconFilePath);
            }
        }
        catch(Exception e) {
        }
        return removed;
    }

    /**
     * The bitmap is encoded into memory first, so an old file is deleted only after encoding
     * succeeded. PNG is lossless and ignores the quality value of 100.
     */
    public final boolean saveIcon(String fileName, Bitmap bitmap) {
        boolean isSaved=false;
        if(fileName != null && fileName.length() != 0 && bitmap != null) {
            if(IconCache2.isStorageMounted()) {
                String fileFullPath=this.getIconFile(fileName);
                try {
                    ByteArrayOutputStream out=new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    File imgFile=new File(fileFullPath);
                    if(imgFile.exists()) {
                        imgFile.delete();
                    }
                    imgFile.createNewFile();
                    FileOutputStream fos=new FileOutputStream(imgFile);
                    fos.write(out.toByteArray());
                    fos.close();
                    isSaved=true;
                }
                catch(Exception e) {
                }
            }
        }
        return isSaved;
    }

    /**
     * Each read resets the file's modification time, which keeps the icon from being treated as
     * stale. Returns null when storage is unmounted or decoding fails.
     */
    public final Bitmap getIcon(String iconPath) {
        Bitmap img=null;
        if(IconCache2.isStorageMounted()) {
            String fileFullPath=this.getIconFile(iconPath);
            try {
                img = IconCache2.loadCachedBitmap(fileFullPath);
                new File(fileFullPath).setLastModified(System.currentTimeMillis());
            }
            catch(Exception e) {
            }
        }
        return img;
    }

    /**
     * Per-file results are ignored, so one failure does not stop the sweep.
     */
    public final void clearStaleIcons() {
        if(IconCache2.isStorageMounted()) {
            String iconDir=this.getIconDirectory();
            String[] iconPaths=new File(iconDir).list();
            if(iconPaths != null) {
                int len=iconPaths.length;
                int i=0;
                while(i < len) {
                    this.removeStaleFile(iconDir, iconPaths[i]);
                    ++i;
                }
            }
        }
    }
}
