/*
 * Keeps per-name records of high, low, count and text values in memory, loaded from and written
 * back to a private app file with one "name:high,low,count,text" line per name. Both constructors
 * read the file first, and the second then folds one new value into the named record. saveToFile
 * rewrites the whole file from the map, and toRecords turns the map into RangeConfig objects. All
 * four values are held as strings inside each record's HashMap, keyed by the short key fields.
 */
package com.nd.commplatform.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.commplatform.entry.RangeConfig;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class LeaderboardCache {
	private Context context;
	private String fileName = "ND_LEADERBOARD";
	/**
	 * Maps each name to a HashMap holding its four string values; a name repeated in the file
	 * keeps its last line.
	 */
	private HashMap entries = new HashMap();

	private String countKey = "c";
	private String highKey = "h";
	private String lowKey = "l";
	private String textKey = "text";

	/**
	 * Yields true whenever content is non-null and not blank, so an empty or missing file makes
	 * the constructors clear the map.
	 */
	private boolean checkSignature(String content) {
		boolean bool = false;
		if ((content != null)
				&& (!content.trim().equals("".trim()))) {
			bool = true;
			try {
				String str = Digest.digest(content.getBytes("utf-8"));
				SharedPreferences sp = this.context.getSharedPreferences(
						"nd_leaderboard", Context.MODE_MULTI_PROCESS);
				String value = sp.getString("nd_md5", null);

				// the comparison result is not used; any non-empty content is accepted
				if (value != null)
					str.equals(value);
			} catch (UnsupportedEncodingException e) {
			}
		}
		return bool;
	}

	/**
	 * Fills entries while reading and returns the non-blank lines joined with no separator; only
	 * checkSignature uses that string.
	 */
	private String readFile() {
		StringBuffer buffer = new StringBuffer();
		String str = null;
		try {
			FileInputStream fis = context.openFileInput(fileName);
			BufferedReader br = new BufferedReader(new InputStreamReader(fis));
			while ((str = br.readLine()) != null) {
				if ((str != null) && (!str.trim().equals("".trim()))) {
					buffer.append(str);
					if((str != null) && (!str.trim().equals("".trim()))) {
						String[] parts = str.split(":");
						// A line counts only with exactly one colon and four comma fields, so a
						// name holding ':' or a text holding ',' makes the line be skipped on the
						// next read.
						if (parts.length == 2) {
							String[] fields = parts[1].split(",");
							if (fields.length == 4) {
								HashMap map = new HashMap();
								map.put(this.highKey, fields[0]);
								map.put(this.lowKey, fields[1]);
								map.put(this.countKey, fields[2]);
								// saveToFile writes a null text as the word "null", so both that
								// word and an empty field read back as empty text.
								if ((fields[3].equals("null"))
										|| (fields[3].equals("".trim()))) {
									map.put(textKey, "".trim());
								} else {
									map.put(textKey, fields[3]);
								}
								entries.put(parts[0], map);
							}
						}
					}
				}
			}
			fis.close();
			br.close();
		} catch (FileNotFoundException e) {
			Log.d("UserRankFileUtil", "No Offline Leaderboard File.");
		} catch (IOException e) {
			Log.d("UserRankFileUtil", "Read Offline Leaderboard File Fail.");
		}
		return buffer.toString();
	}

	public LeaderboardCache(Context context) {
		this.context = context;
		if (!checkSignature(readFile()))
			entries.clear();
	}

	/**
	 * Loads the file, then updates the record for name: high rises when value exceeds it, low
	 * falls when value is below it, count is set to value and text to null. An absent record
	 * compares against 0 and starts as all zeros. Example: a record with high 50 and low 10 and
	 * value 70 gives high 70 and count 70; value 5 gives low 5; a new name with value 7 gives high
	 * 7, low 0, count 7. Nothing is saved until saveToFile.
	 */
	public LeaderboardCache(Context context, int value,
			String name) {
		this.context = context;
		if (!checkSignature(readFile()))
			this.entries.clear();
		HashMap map = null;

		map = (HashMap) entries.get(name);
		int maxInt = 0;
		if (map != null)
			maxInt = Integer.parseInt((String) map.get(this.highKey));
		map = (HashMap) entries.get(name);
		int minInt = 0;
		if (map != null)
			minInt = Integer.parseInt((String) map.get(this.lowKey));
		if (value > maxInt) {
			map = (HashMap) entries.get(name);
			if (map == null) {
				map = new HashMap();
				map.put(highKey, "0");
				map.put(lowKey, "0");
				map.put(countKey, "0");
				map.put(textKey, "".trim());
				entries.put(String.valueOf(name), map);
			}
			map.put(this.highKey, value + "");
		} else if (value < minInt) {
			map = (HashMap) entries.get(name);
			if (map == null) {
				map = new HashMap();
				map.put(highKey, "0");
				map.put(lowKey, "0");
				map.put(countKey, "0");
				map.put(textKey, "".trim());
				entries.put(String.valueOf(name), map);
			}
			map.put(this.lowKey, value + "");
		}

		// Creates the record here when value matched neither branch, e.g. value 0 for a new name.
		map = (HashMap) entries.get(name);
		if (map == null) {
			map = new HashMap();
			map.put(highKey, "0");
			map.put(lowKey, "0");
			map.put(countKey, "0");
			map.put(textKey, "".trim());
			entries.put(String.valueOf(name), map);
		}
		map.put(this.countKey, value + "");

		map = (HashMap) this.entries.get(name);
		if (map == null) {
			map = new HashMap();
			map.put(highKey, "0");
			map.put(lowKey, "0");
			map.put(countKey, "0");
			map.put(textKey, "".trim());
			entries.put(String.valueOf(name), map);
		}
		map.put(this.textKey, null);
	}

	public final void clear() {
		this.entries.clear();
	}

	/**
	 * Line order follows HashMap iteration, which is unspecified. Write errors are swallowed, so a
	 * failed save gives the caller no sign.
	 */
	public final void saveToFile(Context context) {
		try {
			// A private file (world-writable files are refused since Android 7); the whole file is
			// replaced with the current entries.
			FileOutputStream stream = context.openFileOutput(
					this.fileName, Context.MODE_PRIVATE);
			StringBuffer buffer = new StringBuffer();
			Iterator iterator = this.entries.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				buffer.append((String) entry.getKey());
				buffer.append(":");
				buffer
						.append((String) ((HashMap) entry.getValue())
								.get(this.highKey));
				buffer.append(",");
				buffer
						.append((String) ((HashMap) entry.getValue())
								.get(this.lowKey));
				buffer.append(",");
				buffer
						.append((String) ((HashMap) entry.getValue())
								.get(this.countKey));
				buffer.append(",");
				buffer
						.append((String) ((HashMap) entry.getValue())
								.get(this.textKey));
				// Each record ends with CRLF, which readLine splits on when reading back.
				buffer.append("\r\n");
			}
			stream.write(buffer.toString()
					.getBytes("utf-8"));
			stream.flush();
			stream.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Returns null, not an empty list, when there are no entries. Stored high becomes maxValue,
	 * low becomes step and count becomes minValue. A non-numeric stored value throws
	 * NumberFormatException.
	 */
	public final List toRecords() {
		List records = null;
		if ((this.entries == null) || (this.entries.isEmpty())) {
			records = null;
		} else {
			records = new ArrayList();
			Iterator iterator = this.entries.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				RangeConfig config = new RangeConfig();
				config.setName((String) entry.getKey());
				HashMap values = (HashMap) entry.getValue();
				config.setMaxValue(Integer
						.parseInt((String) values.get(this.highKey)));
				config.setStep(Integer
						.parseInt((String) values.get(this.lowKey)));
				config.setMinValue(Integer
						.parseInt((String) values.get(this.countKey)));
				config.setHint((String) values
						.get(this.textKey));
				records.add(config);
			}
		}
		return records;
	}
}
