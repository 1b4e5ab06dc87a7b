/*
 * Produces a device identifier. When the device's own identifier or serial matches one of two
 * fixed values, it keeps its own random ID instead: the decoded key string plus a UUID, encrypted,
 * Base64-encoded and written to external storage when mounted or to a private app file otherwise,
 * with the file's modification time saved in shared preferences. A stored ID is read back only
 * while that time still matches, and the returned ID gets two random characters after every second
 * character. Names, paths and keys pass through DeviceInfo.decode before use.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class DeviceIdStore {
	/**
	 * Compared after decoding with DeviceInfo.getDeviceIdentifier; a match makes the device use a
	 * generated ID.
	 */
	private static String blockedDeviceId = "CCCECFCDC9CFCFCFCFCFCFCFCFCFCF";

	/**
	 * Compared after decoding with DeviceInfo.getSerial, with the same effect.
	 */
	private static String blockedSerial = "CFCFCFCFCFCFCFCFCFCFCFCFCFCFCF";

	/**
	 * Used encoded as the SymmetricCipher key and decoded as the prefix every generated ID starts
	 * with and every decrypted ID must contain.
	 */
	private String cipherKey = "9C9092D1919BD1";

	private String idFileName = "919BA08C9A9C8C";

	/**
	 * With the suffix, wraps the package name to form the path whose modification time is saved
	 * and compared for the internal ID.
	 */
	private String timestampPrefix = "D09B9E8B9ED09B9E8B9ED0";

	private String timestampSuffix = "D09996939A8CD0919BA08C9A9C8C";

	/**
	 * Used only when external storage reports a null or empty path.
	 */
	private String fallbackStorageDir = "D08C9B9C9E8D9B";

	private String storageSubDir = "919B9C9092928F939E8B99908D92";

    private String storageFileName = "968B87";

    private String prefsName = "919BA0988A96";

    /**
     * Preference keys for the saved modification times; reads fall back to -1 when a key is
     * absent.
     */
    private String externalModifiedKey = "8C9B9C9E8D9BAB96929A";

    private String internalModifiedKey = "9E8F8FAB96929A";

    /**
     * Builds the storage root, then the decoded subdirectory, then the decoded file name, joined
     * by File.separator.
     */
    private String getStorageFilePath() {
        String path = Environment.getExternalStorageDirectory().getPath();
        String dir = "";
        if (path != null && !path.equals("")) {
            dir = path;
        } else {
            dir = DeviceInfo.decode(fallbackStorageDir);
        }

        return new StringBuilder(dir).append(File.separator).append(DeviceInfo.decode(storageSubDir))
                .append(File.separator).append(DeviceInfo.decode(storageFileName)).toString();
    }

    /**
     * Any exception is printed and reported as false rather than thrown.
     */
    private boolean saveExternalModified(Context context, long t) {
        boolean ret = false;

        try {
            SharedPreferences.Editor editor = getPrefsEditor(context);
            editor.putLong(DeviceInfo.decode(externalModifiedKey), t);
            editor.commit();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Reads only the first line; a missing or unreadable file yields null.
     */
    private String readExternalIdFile() {
    	String ret = null;

    	String sdcardPath = getStorageFilePath();
    	java.io.FileInputStream fileIn;

		try {
			fileIn = new FileInputStream(sdcardPath);
	    	BufferedReader br = new BufferedReader(new InputStreamReader(fileIn));
	    	ret = br.readLine();
		} catch (IOException e) {
		}

    	return ret;
    }

    /**
     * Static shortcut: null for a device that matches a fixed value, otherwise the platform's own
     * device ID.
     */
    public static String resolveDeviceId(Context context) {
		return isBlockedDevice(context) ? null : DeviceInfo.getPlatformDeviceId(context);
    }

    private boolean saveInternalModified(Context context, long t) {
    	boolean ret = false;

        try {
            SharedPreferences.Editor editor = getPrefsEditor(context);
        	editor.putLong(DeviceInfo.decode(internalModifiedKey), t);
    		editor.commit();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Base64-decodes and decrypts the file's first line; a result without the decoded key prefix,
     * or any exception, gives null.
     */
    private String readExternalId() {
        String id = null;

        String encrypted = readExternalIdFile();

    	byte[] input = Base64Codec.decode(encrypted);
    	SymmetricCipher cipher = new SymmetricCipher(cipherKey);
        try {
			id = cipher.decrypt(input);
	    	if (-1 == id.indexOf(DeviceInfo.decode(cipherKey))) {
	    		id = null;
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}

        return id;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(DeviceInfo.decode(prefsName), Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getPrefsEditor(Context context) {
    	return getPrefs(context).edit();
    }

    /**
     * True when either value equals its decoded fixed value; a null identifier or serial never
     * matches.
     */
    private static boolean isBlockedDevice(Context context) {
    	String deviceIdentifier = DeviceInfo.getDeviceIdentifier(context);
    	String serial = DeviceInfo.getSerial(context);
    	boolean blocked = false;

    	blocked = blocked || (null != deviceIdentifier && deviceIdentifier.equals(DeviceInfo.decode(blockedDeviceId)));
    	blocked = blocked || (null != serial && serial.equals(DeviceInfo.decode(blockedSerial)));

    	return blocked;
    }

    /**
     * Any existing file is deleted first so the new one replaces it, and write errors are
     * swallowed, so the ID is returned and a time stored whether or not the file was written.
     */
    private String createExternalId(Context context) {
        String id = null;
        UUID uuid = UUID.randomUUID();
        String str = DeviceInfo.decode(cipherKey);
        str += uuid.toString();


		SymmetricCipher cipher = new SymmetricCipher(cipherKey);
    	try {
			byte[] result = cipher.encrypt(str);
	        String encodedResult = Base64Codec.encode(result);

	        String path = getStorageFilePath();
	    	File storageFile = new File(path);
	    	if (storageFile.exists()) {
	    		storageFile.delete();
	    	}

	        try {
	        	// Creates only the immediate parent directory, so the storage root above it must
	        	// already exist.
	        	storageFile.getParentFile().mkdir();
	        	storageFile.createNewFile();

	        	FileOutputStream fileOutputStream = new FileOutputStream(storageFile);
	        	fileOutputStream.write(encodedResult.getBytes("utf-8"));
	        	fileOutputStream.flush();
	        	fileOutputStream.close();
	        } catch (IOException e) {
	        }
                
            // Store modified time
            saveExternalModified(context, new File(getStorageFilePath()).lastModified());
	        id = str;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return id;
    }

    /**
     * Returns -1 when no time was saved, which getDeviceId treats as having no recorded external
     * ID.
     */
    private long getExternalModified(Context context) {
    	long t = getPrefs(context).getLong(DeviceInfo.decode(externalModifiedKey), -1);
        return t;
    }

    private long getInternalModified(Context context) {
    	long t = getPrefs(context).getLong(DeviceInfo.decode(internalModifiedKey), -1);
    	return t;
    }

    /**
     * Works like createExternalId but writes the app-private file, taking the saved time from the
     * path built from the prefix, package name and suffix.
     */
    private String createInternalId(Context context) {
        String id = null;
        UUID uuid = UUID.randomUUID();
        String str = DeviceInfo.decode(cipherKey);
        str += uuid.toString();
        
		SymmetricCipher cipher = new SymmetricCipher(cipherKey);
    	try {
			byte[] result = cipher.encrypt(str);
	        String encodedResult = Base64Codec.encode(result);

	        try {
	        	FileOutputStream fileOutputStream = context.openFileOutput(DeviceInfo.decode(idFileName), Context.MODE_PRIVATE);
	        	fileOutputStream.write(encodedResult.getBytes("utf-8"));
	        	fileOutputStream.flush();
	        	fileOutputStream.close();
	        } catch (IOException e) {
	        }
	        
	        String path = DeviceInfo.decode(timestampPrefix) + context.getPackageName() + DeviceInfo.decode(timestampSuffix);
            
            // Store modified time
            saveInternalModified(context, new File(path).lastModified());
	        id = str;
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        return id;
    }

    /**
     * File.lastModified gives 0 for a missing file, so -1 is returned here only after an
     * exception.
     */
    private long getInternalFileModified(Context context) {
    	long t = -1;
    	try {
    		String path = DeviceInfo.decode(timestampPrefix) + context.getPackageName() + DeviceInfo.decode(timestampSuffix);
    		t = new File(path).lastModified();
    	} catch (Exception e) {
    	}
    	return t;
    }

    private String readInternalId(Context context) {
        String id = null;

        String encrypted = readInternalFile(context);

    	byte[] input = Base64Codec.decode(encrypted);
    	SymmetricCipher cipher = new SymmetricCipher(cipherKey);
        try {
			id = cipher.decrypt(input);
	    	if (-1 == id.indexOf(DeviceInfo.decode(cipherKey))) {
	    		id = null;
	    	}
		} catch (Exception e) {
			e.printStackTrace();
		}

        return id;
    }

    private String readInternalFile(Context context) {
    	String ret = null;
		java.io.FileInputStream fileIn;
		try {
			fileIn = context.openFileInput(DeviceInfo.decode(idFileName));
			BufferedReader br = new BufferedReader(new InputStreamReader(fileIn));
			ret = br.readLine();
		} catch (IOException e) {
		}
		return ret;
    }

    /**
     * True only if the private file can be opened; the stream is closed at once.
     */
    private boolean hasInternalFile(Context context) {
    	boolean has = false;
		java.io.FileInputStream fileIn;
		try {
			fileIn = context.openFileInput(DeviceInfo.decode(idFileName));
			if (null != fileIn) {
				fileIn.close();
				fileIn = null;
				has = true;
			}
		} catch (IOException e) {
		}
		return has;
    }

	public DeviceIdStore() {
	}

	/**
	 * Devices that match no fixed value get DeviceInfo.getDeviceId directly. Otherwise, with
	 * external storage mounted, a saved time means the ID is read only if the file's time still
	 * equals it; with no saved time an existing file is read and its time saved, and a missing
	 * file leads to a new ID. Without external storage the same time check uses the private file,
	 * but a private file with no saved time gives null instead of being read.
	 */
	public final String getDeviceId(Context context) {
		String id = null;
		if (isBlockedDevice(context)) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				if (-1 != getExternalModified(context)) {
					long t1 = getExternalModified(context);
					long t2 = (-1 == t1) ? -1 : new File(getStorageFilePath()).lastModified();
					if (-1 != t1 && t1 == t2) {
						id = readExternalId();
					} else {
						id = null;
					}
				} else if (new File(getStorageFilePath()).exists()) {
					id = readExternalId();
					if (null != id) {
						// remember the file's modification time
						saveExternalModified(context, new File(getStorageFilePath()).lastModified());
					}
				} else {
					id = createExternalId(context);
				}
			} else {
				if (-1 != getInternalModified(context)) {
					long t1 = getInternalModified(context);
					long t2 = (-1 == t1) ? -1 : getInternalFileModified(context);
					if (-1 != t1 && -1 != t2 && t1 == t2) {
						id = readInternalId(context);
					} else {
						id = null;
					}
				} else if (hasInternalFile(context)) {
					id = null;
				} else {
					id = createInternalId(context);
				}
			}
			if (null != id) {
				// insert two random characters after every second character
				StringBuffer sb = new StringBuffer();
				// Indexes 1, 3, 5 and so on trigger the insert, so "abcde" becomes a, b, two
				// random characters, c, d, two random characters, e: 9 characters in all.
				for (int i = 0; i < id.length(); ++i) {
					sb.append(id.charAt(i));
					if ((i % 2) == 1) {
						sb.append((char)DeviceInfo.randomCharCode());
						sb.append((char)DeviceInfo.randomCharCode());
					}
				}
				id = sb.toString();
			}
		} else {
			id = DeviceInfo.getDeviceId(context);
		}

		return id;
	}
}
