/*
 * Turns each character of a string into the upper-case first letter of its pinyin, and leaves
 * characters not in the table as they are. On first use, two entries are loaded from a zipped raw
 * resource: a space-separated syllable list and a code table of syllable index and character
 * pairs. Lookups binary-search that table, which must be sorted by character. If loading fails,
 * empty arrays are kept and every lookup returns the character itself.
 */
package com.nd.commplatform.request;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class PinyinUtil {
	/**
	 * Both are reloaded together whenever either is null. After a failed load they hold empty
	 * arrays, which are not null, so the load is not retried.
	 */
	private static String[] syllables = null;
	private static char[][] codeTable = null;

	private static final int[] boundaries = new int[] { 45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614,
			48119, 48119, 49062, 49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698,
			52698, 52698, 52980, 53689, 54481 };

	/**
	 * 根据汉字获取拼音首字母
	 */
	public static String convertToInitials(Context context, String str) {
		if (null == str || "".equals(str))
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			// Each one-character substring goes through getInitials and is upper-cased again,
			// which also turns unmatched letters such as a into A.
			String xx = str.substring(i, i + 1);
			xx = getInitials(context, xx).toUpperCase();
			sb.append(xx);
		}
		return sb.toString();
	}

	/**
	 * 获取汉字串拼音首字母缩写 ，英文字符不变
	 */
	public static String getInitials(Context context, String chineseStr) {
		int strLen = chineseStr.length();
		if (strLen == 0) {
			return "";
		} else if (strLen == 1) {
			return getInitial(context, chineseStr.charAt(0));
		} else {
			StringBuilder buffer = new StringBuilder();
			for (int j = 0; j < strLen; j++) {
				char ch = chineseStr.charAt(j);
				buffer.append(getInitial(context, ch));
			}
			return buffer.toString();
		}
	}

	/**
	 * 获取一个汉字的拼音首字母
	 */
	private static String getInitial(Context context, char gb) {
		if ((syllables == null)||(codeTable==null)) { // 读取拼音声母韵母数据文件
			syllables = loadSyllables(context);
			if (syllables == null) {
				// 读取拼音数据文件失败
				syllables = new String[0];
			}

			codeTable = loadCodeTable(context);
			if (codeTable == null) {
				// 读取汉字拼音转换索引表失败
				codeTable = new char[0][0];
			}
		}

		int posit = 0;
		// 在索引表中二分查找字符的位置
		int left = 0;
		// With an empty table, right is -1 and the loop is skipped; posit 0 is then not less than
		// length 0, so the character itself is returned.
		int right = codeTable.length - 1;

		while (left <= right) {
			posit = (left + right) / 2;
			// Column 1 holds the character and column 0 holds an index into syllables.
			if (codeTable[posit][1] > gb) {
				right = posit - 1;
			} else if (codeTable[posit][1] < gb) {
				left = posit + 1;
			} else {
				break;
			}
		}

		// After a miss, posit is only the last midpoint tried, so the equality test below is still
		// needed.
		if (posit < codeTable.length) {
			if (codeTable[posit][1] == gb) {
				String syllable = syllables[codeTable[posit][0]];
				return syllable.substring(0, 1).toUpperCase();
			}
		}

		// 不是中文字符或中文字符编码尚无对应的字母
		return "" + gb;
	}

	/**
	 * 读取汉字拼音转换索引表文件
	 * 
	 * @return 索引表
	 */
	private static char[][] loadCodeTable(Context context) {
		char[][] table = null;
		String idxContent = null;
		try {
			idxContent = readZipEntry(context, "code.txt", "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (null != idxContent) {
			// Tokens alternate between a number and a character; integer halving drops an odd
			// trailing token, so 5 tokens give 2 rows.
			String[] lines = idxContent.split(" ");
			table = new char[lines.length / 2][2];
			for (int i = 0; i < table.length; i++) {
				table[i][0] = (char) Integer.parseInt(lines[i * 2]);
				table[i][1] = lines[i * 2 + 1].charAt(0);
			}
			codeTable = table;
		}
		return table;
	}

	/**
	 * 读取汉字拼音声母韵母数据文件
	 * 
	 * @return 拼音声母韵母表
	 */
	private static String[] loadSyllables(Context context) {
		String[] spellings = null;
		String spellingContent = null;
		try {
			spellingContent = readZipEntry(context, "py.txt", "US-ASCII");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (null != spellingContent) {
			spellings = spellingContent.split(" ");
			syllables = spellings;
		}
		return spellings;
	}

	/**
	 * 读取压缩包文件内容
	 * 
	 * @param entryName
	 *            压缩包内子文件名称
	 * @param charset
	 *            文件内容字符集
	 * @return 文件内容
	 * @throws IOException
	 *             文件读取错误
	 */
	private static String readZipEntry(Context context, String entryName, String charset) throws IOException {
		// Opens the raw resource whose id is RequestIdHolder.requestCount and scans the entries
		// until entryName matches; if no entry matches, the result is null.
		InputStream is = context.getResources().openRawResource(RequestIdHolder.requestCount);
		ZipInputStream zis = new ZipInputStream(is);

		byte[] bytes = null;
		ZipEntry entry = null;
		while (true) {
			entry = zis.getNextEntry();
			if (entry == null) {
				break;
			}

			if (entry.getName().equals(entryName)) {
				bytes = readFully(zis);
				break;
			}
		}
		zis.close();
		is.close();

		if (bytes != null) {
			return new String(bytes, charset);
		}
		return null;
	}

	/**
	 * 读取输入流全部字节
	 * 
	 * @param is
	 *            输入流
	 * @return 字节数组
	 * @throws IOException
	 *             输入流读取错误
	 */
	private static byte[] readFully(InputStream is) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream(20480);
		byte[] buffer = new byte[20480];
		int read = 0;
		// Reads in chunks of 20480 bytes until read returns -1 at the end of the current zip
		// entry.
		while ((read = is.read(buffer)) >= 0) {
			baos.write(buffer, 0, read);
		}
		byte[] bytes = baos.toByteArray();
		baos.close();
		return bytes;
	}
}
