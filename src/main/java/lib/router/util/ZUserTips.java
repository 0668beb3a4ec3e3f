/*
 * Tip text for the user, built either from a numeric tip id looked up in a static table or
 * directly from given text.
 */
package lib.router.util;

import java.util.HashMap;
import java.util.Map;

public class ZUserTips {

	public static final int SerialUID = 239544737;

	private static Map<Integer, String> ms_TipsMap = new HashMap<Integer, String>();
	private static boolean ms_IsInit = false;

	private int m_TipID = 0;
	private String m_TipContent = null;


	public ZUserTips(int nTipID) {
		m_TipID = nTipID;
		m_TipContent = getTips(m_TipID);
	}

	/**
	 * The id stays 0 for tips built from text.
	 */
	public ZUserTips(String tips) {
		m_TipContent = tips;
	}

	public int ID() {
		return m_TipID;
	}

	public String getTips() {
		return m_TipContent;
	}

	private static void init() {

		ms_IsInit = true;
	}


	/**
	 * Runs init on first use; an id with no entry in the table gives "" rather than null.
	 */
	public static String getTips(int nTipID) {
		if (!ms_IsInit) {
			init();
		}

		String tipsContent = ms_TipsMap.get(nTipID);
		return tipsContent == null ? "" : tipsContent;
	}
}
