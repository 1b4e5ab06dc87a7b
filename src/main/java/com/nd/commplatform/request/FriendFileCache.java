/*
 * Stores each user's friend list as a JSON file, named by user id, in a friend folder on external
 * storage, and removes stale files. save writes entries as short-keyed objects in a "friend"
 * array; load reads the file and parseFriends rebuilds FriendCacheEntry objects with
 * ExtendedUserInfo. load, save and deleteStaleCache do nothing, or return null, unless external
 * storage is mounted. deleteStaleCache scans the folder and deletes files that are more than 15
 * days old or empty.
 */
package com.nd.commplatform.request;

import android.os.Environment;

import com.nd.commplatform.entry.Gender;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FriendFileCache implements FriendCache2 {
	public static void deleteStaleCache() {
		if (!isStorageMounted())
			return;

		String dir = getCacheDir();
		File cacheDir = new File(dir);
		String[] files = cacheDir.list();
		if (files != null) {
			for (String file : files) {
				deleteIfStale(dir, file);
			}
		}
	}
	
	// deletes cache files older than 15 days or empty
	private static boolean deleteIfStale(String dir, String filename) {
		// Relies on getCacheDir ending with a separator.
		String pathname = dir + filename;
		try {
			File file = new File(pathname);
			if (!file.exists()) {
				return true;
			}
			if (file.isDirectory()) {
				return false;
			}
			long date = file.lastModified();
			long currentTime = System.currentTimeMillis();
			if (currentTime > date) {
				// Age is counted in whole days by integer division, so a 16-day-old file is
				// deleted but a 15.9-day-old one is not. A timestamp in the future skips the age
				// test.
				long dateDiff = (currentTime - date) / (1000 * 60 * 60 * 24);
				if (dateDiff > 15) {
					file.delete();
					return true;
				}
			}
			// Empty files are deleted whatever their age. Subdirectories are kept, and any
			// exception leaves the file in place and returns false.
			if (file.length() <= 0) {
				file.delete();
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when the friend array is empty. A missing "friend" key, or
	 * a missing "sx" field in any item, throws JSONException.
	 */
	private static List parseFriends(String profile) throws JSONException {
		JSONObject root = new JSONObject(profile);
		JSONArray plist = (JSONArray) root.get("friend");
		int nSize = plist.length();
		List entryList = null;
		for (int i = 0; i < nSize; i ++) {
			JSONObject jobj = plist.getJSONObject(i);
			FriendCacheEntry entry = new FriendCacheEntry();

			String name = jobj.optString("tm", null);
			if (name == null) name = "";
			entry.setName(name);
			entry.setUserId(jobj.optString("un", null));
			
			ExtendedUserInfo info = new ExtendedUserInfo();
			
			info.setPhone(jobj.optString("bd", null));
			info.setEmail(jobj.optString("bm", null));
			info.setAvatar(jobj.optString("by", null));
			info.setRegion(jobj.optString("cs", null));
			info.setCountry(jobj.optString("ct", null));
			info.setEmail(jobj.optString("em", null));
			info.setNickname(jobj.optString("nn", null));
			info.setBirthday(jobj.optString("pt", null));
			info.setAddress(jobj.optString("pv", null));
			// "0" maps to Female, "1" to Male and anything else to NULL; save writes "2" for NULL.
			String gender = jobj.getString("sx");
			if ("0".equals(gender)) {
				info.setExtra(Gender.Female);
			}else if("1".equals(gender)) {
				info.setExtra(Gender.Male);
			}else {
				info.setExtra(Gender.NULL);
			}
			info.setRealName(jobj.optString("tn", null));
			info.setUserName(jobj.optString("un", null));

			entry.setInfo(info);
			if (entryList == null) {
				entryList = new ArrayList();
			}
			entryList.add(entry);
		}
		return entryList;
	}
	private static boolean isStorageMounted() {
		String state = Environment.getExternalStorageState();
		return state.equals(Environment.MEDIA_MOUNTED);
	}

	private static String getCacheDir() {
		// Falls back to /sdcard when the storage path is empty. The result always ends with a
		// separator, so file names can be appended directly.
		String cachePath = Environment.getExternalStorageDirectory().getPath();
		if (cachePath == null || cachePath.equals("")) {
			cachePath = "/sdcard";
		}
		cachePath += File.separator + "ndcommplatform" + File.separator + "friend" + File.separator;
		return cachePath;
	}
	private static String getCacheFile(String name) {
		String cachePath = getCacheDir();
		cachePath += name;
		return cachePath;
	}

	@Override
	public final List load(String userId) {
		List l = null;
		if (isStorageMounted()) {
			File dir = new File(getCacheDir());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			String file = getCacheFile(userId);
			File fd =  new File(file);
			if (fd.exists()) {
				// Reads the whole file in 1024-character chunks before parsing. If the file is
				// unreadable or malformed, it is deleted and null is returned.
				char buf[] = new char[1024];
				StringBuilder builder = new StringBuilder();
				try {
					FileReader reader = new FileReader(file);
					int cnt = 0;
					while((cnt = reader.read(buf)) != -1) {
						builder.append(buf, 0, cnt);
					}
					reader.close();
					String pro = builder.toString();
					l = parseFriends(pro);
				} catch (Exception e) {
					fd.delete();
					e.printStackTrace();
				}
			}
		}
		return l;
	}

	@Override
	public final void save(String userId, List entries) {
		if (isStorageMounted()) {
			JSONObject jobj = new JSONObject();
			JSONArray jarry = new JSONArray();
			// entries must not be null. A JSONException on one entry drops only that entry.
			int nSize = entries.size();
			for (int i = 0; i < nSize; i++) {
				try {
					FriendCacheEntry entry = (FriendCacheEntry)entries.get(i);
					
					ExtendedUserInfo info = entry.getInfo();
					// Entries without info are left out.
					if (info != null) {
						JSONObject jii = new JSONObject();
						jii.put("tm", entry.getName());
						jii.put("bd", info.getPhone());
						jii.put("bm", info.getEmail());
						jii.put("by", info.getAvatar());
						jii.put("cs", info.getRegion());
						jii.put("ct", info.getCountry());
						jii.put("em", info.getEmail());
						jii.put("nn", info.getNickname());
						jii.put("pt", info.getBirthday());
						jii.put("pv", info.getAddress());
						Gender gender = info.getExtra();
						jii.put("sx", gender == Gender.Female ? "0" : (gender == Gender.Male ? "1" : "2"));
						jii.put("tn", info.getRealName());
						jii.put("un", info.getUserName());
						jarry.put(jii);
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}

            try {
				jobj.put("friend",jarry);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			File dir = new File(getCacheDir());
			dir.mkdirs();
			String file = getCacheFile(userId);
			File fd =  new File(file);
			// The old file is deleted before writing, so if the write fails no cache file remains
			// for that user.
			fd.delete();
			try {
				FileWriter writer = new FileWriter(file);
				String pro = jobj.toString();
				writer.write(pro);
				writer.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
