/*
 * Base result of a request: a success flag and, on failure, the ZError parsed from the reply's
 * "error" object. Success means only that the reply has a readable "result" key.
 */
package lib.router.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZResponse {

	boolean m_bResult;
	ZError m_ZError;

	public boolean getResult() {
		return m_bResult;
	}

	public ZError getError() {
		return m_ZError;
	}

	public ZResponse(boolean bResult, ZError zerror) {

		m_bResult = bResult;
		m_ZError = zerror;
	}

	/**
	 * Tries "result" as a string, then as an array, then as an object, and returns true on the
	 * first read that does not throw JSONException. It returns false when none succeeds, for
	 * example when the key is missing.
	 */
	protected static boolean parseResult(JSONObject response) {
		boolean bFound = false;
		try {
			/**
			 * String类型
			 */
			String bResult = response.getString("result");

			if (bResult != null) {
				bFound = true;
			}

			if (bFound) {
				return bFound;
			}

		} catch (JSONException e) {

		}
		try {

			/**
			 * 数组类型
			 */
			JSONArray bResult = response.getJSONArray("result");

			if (bResult != null) {
				bFound = true;
			}

			if (bFound) {
				return bFound;
			}

		} catch (JSONException e) {

		}
		try {

			/**
			 * object
			 */
			JSONObject bResult = response.getJSONObject("result");

			if (bResult != null) {
				bFound = true;
			}

			if (bFound) {
				return bFound;
			}

		} catch (JSONException e) {

		}
		return bFound;
	}

	public static ZResponse parseResponse(JSONObject response) {

		if (response == null) {
			return null;
		}

		try {
			boolean bResult = true;

			ZError zerror = null;

			// On failure the reply must contain an "error" object; otherwise getJSONObject throws
			// and the method returns null. A reply with neither key therefore yields null, as does
			// a null reply.
			if (parseResult(response) == false) {
				bResult = false;

				JSONObject errorObj = response.getJSONObject("error");

				if (errorObj != null) {
					zerror = ZError.parseError(errorObj);
				}

			}

			ZResponse zresponse = new ZResponse(bResult, zerror);

			return zresponse;

		} catch (JSONException e) {
		}

		return null;
	}
}
