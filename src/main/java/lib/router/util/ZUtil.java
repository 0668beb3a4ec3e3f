/*
 * Static helpers for the router screens, with no state kept between calls. They pull typed
 * payloads out of Android Message objects, convert between dp and pixels using the display
 * density, measure string width and byte size, read the wlan0 hardware address and format an int
 * as a dotted IPv4 string. They also rate passwords with two regexes and copy a JSONArray minus
 * one element. A nested NumberKeyListener limits typing to a fixed or caller-given character set.
 */
package lib.router.util;

import android.content.Context;
import android.os.Message;
import android.text.method.NumberKeyListener;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

public class ZUtil {
	public static EventObject getEventFromMsg(Message msg) {
		// The class check makes a payload of any other type give null rather than failing at the
		// cast.
		if (msg != null && msg.obj != null
				&& EventObject.class.isAssignableFrom(msg.obj.getClass())) {
			return (EventObject) msg.obj;
		} else {
			return null;
		}
	}

	public static ZUserTips getUserTipsFromMsg(Message msg) {
		if (msg != null && msg.obj != null) {
			return (ZUserTips) msg.obj;
		} else {
			return null;
		}
	}

	public static ZNetResult getZNetResultFromMsg(Message msg) {
		if (msg != null && msg.obj != null
				&& ZNetResult.class.isAssignableFrom(msg.obj.getClass())) {
			return (ZNetResult) msg.obj;
		} else {
			return null;
		}
	}

	/**
	 * 根据手机的分辨率从 dip 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to nearest: at density 2.0, 10.3
		// dp gives 20.6 + 0.5 = 21.1, truncated to 21.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dip
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in the other direction: 21 px at density 2.0 gives 10.5 + 0.5 = 11.
		return (int) (pxValue / scale + 0.5f);
	}

	public static Integer transCn2En(String str) {
		Integer chnLength = 0;
		for (int i = 0; i < str.length(); i++) {
			String len = str.substring(i, i + 1);
			// Each character inside this range counts 4 and every other character counts 1, so
			// "ab" gives 2 and "a" plus one in-range character gives 5.
			if (len.matches("[\u0391-\uFFE5]")) {
				chnLength += 4;
			} else
				chnLength++;
		}
		return chnLength;
	}

	/**
	 * 计算字符串所占的byte总数
	 */
	public static int getLengthStringToByte(String str) {
		if (null == str)
			return 0;

		// getBytes uses the platform default charset, so the count for non-ASCII text depends on
		// that charset.
		return str.getBytes().length;
	}

	public static String format(String s) {
		// Only one-character strings are padded, e.g. "7" becomes "07"; empty and longer strings
		// come back unchanged.
		if (s.length() == 1) {
			return "0" + s;
		}
		return s;
	}

	public static String getMyMacAddr(Context context) {
		try {
			List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface nif : all) {

				// Only the interface named wlan0, ignoring case, is read, and the first match
				// returns, so a wlan0 without a hardware address yields "".
				if (!nif.getName().equalsIgnoreCase("wlan0"))
					continue;

				byte[] macBytes = nif.getHardwareAddress();
				if (macBytes == null) {
					return "";
				}

				StringBuilder res1 = new StringBuilder();
				for (byte b : macBytes) {
					// Each byte becomes two upper-case hex digits plus a colon; dropping the
					// trailing colon below makes six bytes into 17 characters.
					res1.append(String.format("%02X:", b));
				}

				if (res1.length() > 0) {
					res1.deleteCharAt(res1.length() - 1);
				}
				return res1.toString();
			}

		} catch (Exception ex) {
		}
		// Reached when no wlan0 interface exists or enumeration threw, so callers get an empty
		// string, not null.
		return "";

	}

	/**
	 * Key listener that accepts only the characters in chars; the default constructor keeps the
	 * printable ASCII set below and type -1, while the two-argument form replaces both.
	 */
	public static class MyPasswordCheckListenter extends NumberKeyListener {
		private int type = -1;
		private String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+`-={}|[]\\:\";',./<>?";

		public MyPasswordCheckListenter() {

		}

		public MyPasswordCheckListenter(int type, String chars) {
			this.type = type;
			this.chars = chars;
		}

		/**
		 * Returns the stored type unchanged, so the constructor value decides what input type this
		 * listener reports.
		 */
		public int getInputType() {
			return type;
		}

		protected char[] getAcceptedChars() {
			return chars.toCharArray();
		}
	}

	/**
	 * 密码强度：长度不足 min_length 为 0；
	 * 同时含字母、数字、特殊字符为 2（强），含其中两种为 1（中），否则为 0（弱）
	 */
	public static int getPasswordStrength(String pwd, int min_length) {
		// A null or too-short password is rated 0 before any pattern runs; with min_length 8, a
		// 7-character password gives 0.
		if (null == pwd || pwd.length() < min_length) {
			return 0;
		}

		// '+', '|', '{' and '}' are replaced as well; they count as symbols either way, so the
		// rating does not change.
		pwd = pwd.replace('+', '@');
		pwd = pwd.replace('[', '@');
		pwd = pwd.replace(']', '@');
		pwd = pwd.replace('\\', '@');
		pwd = pwd.replace('|', '@');
		pwd = pwd.replace('{', '@');
		pwd = pwd.replace('}', '@');
		pwd = pwd.replace('_', '@');
		pwd = pwd.replace('^', '@');
		pwd = pwd.replace('`', '@');

		// The letter class here is written A-z, which also takes in [, \, ], ^, _ and `. Mapping
		// those to '@' above keeps them counted only as symbols. Example: "abc123" gives 1,
		// "abc123!" gives 2, and a space or non-ASCII character makes both patterns fail, giving
		// 0.
		String string = "^(?![a-zA-z]+$)(?!\\d+$)(?![\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)" +
				"(?![a-zA-z\\d]+$)(?![a-zA-z\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)" +
				"(?![\\d\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)[a-zA-Z\\d\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$";
		Matcher matcher = Pattern.compile(string).matcher(pwd);
		if (matcher.matches()) {
			LogUtils.logd("tltest", "密码强");
			return 2;
		}

		// This pattern only rules out passwords made of a single kind, so any mix of two kinds of
		// allowed characters matches; "abc!!!" gives 1 while "abcdef" fails both patterns and
		// gives 0.
		string = "^(?![a-zA-z]+$)(?!\\d+$)(?![\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$)" +
				"[a-zA-Z\\d\\x21-\\x2F\\x3A-\\x40\\x5B-\\x60\\x7B-\\x7E]+$";
		matcher = Pattern.compile(string).matcher(pwd);
		if (matcher.matches()) {
			LogUtils.logd("tltest", "密码中");
			return 1;
		}


		LogUtils.logd("tltest", "密码弱");
		return 0;
	}

	public static String intToIp(int i) {
		return (i & 0xFF) + "." +
				((i >> 8) & 0xFF) + "." +
				((i >> 16) & 0xFF) + "." +
				(i >> 24 & 0xFF);
	}
	
	/**
	 * 删除第i项
	 */
	public static JSONArray JsonArrayRemove(JSONArray array, int index) {
		// A negative index or one past the end returns an empty array; an index equal to length()
		// removes nothing and returns a full copy.
		JSONArray result = new JSONArray();
		if (index < 0) return result;
		if (index > array.length()) return result;
		for (int i = 0; i < index; i++) {
			try {
				// getJSONObject throws for elements that are not JSON objects, so such elements
				// are logged and left out of the copy.
				result.put(array.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		for (int i = index + 1; i < array.length(); i++) {
			try {
				result.put(array.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
