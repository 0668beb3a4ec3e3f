/*
 * Parses the reply to a parameter query into a map from instance name to parameter names and
 * values. parseResponse lets ZResponse.parseResult decide success and reads the "error" object on
 * failure; on success it fills the map through parseResultList. Any parse failure makes
 * parseResponse return null.
 */
package lib.router.util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZGetParmResponse extends ZResponse {

	private Map<String, Map<String, String>> m_InstParmList = new HashMap<String, Map<String, String>>();


	protected ZGetParmResponse(boolean bResult, ZError zerror) {
		super(bResult, zerror);
	}

	public Map<String, Map<String, String>> getInstParmList() {
		return m_InstParmList;
	}

	/**
	 * Expects "result" to be an array; if it is a string or object, getJSONArray throws and this
	 * returns null. Example: [{"InstName":"LAN","ParamList":[{"Name":"Mode","Value":"on"}]}] maps
	 * "LAN" to {"Mode":"on"}.
	 */
	protected Map<String, Map<String, String>> parseResultList(JSONObject response) {
		try {
			JSONArray hostListArray = response.getJSONArray("result");
			Map<String, String> hostNodeList = new HashMap<String, String>();

			if (hostListArray != null) {  
				for (int i = 0; i < hostListArray.length(); i++) { 
					JSONObject hostobj = (JSONObject) hostListArray.getJSONObject(i);
					String InstName = hostobj.getString("InstName");

					JSONArray ParamListArray = hostobj.getJSONArray("ParamList");
					Map<String, String> InstList = null;
					// An empty ParamList leaves InstList null, so that instance maps to null
					// rather than to an empty map; a repeated InstName overwrites the earlier
					// entry.
					if (ParamListArray.length() > 0) {
						InstList = new HashMap<String, String>();
					}


					for (int j = 0; j < ParamListArray.length(); j++) {
						JSONObject ParamListObj = ParamListArray.getJSONObject(j);
						// Items lacking "Name" or "Value" are skipped, and a JSON null value is
						// stored as a Java null.
						if(ParamListObj.has("Name") && ParamListObj.has("Value")) {
							if (ParamListObj.isNull("Value")) {
								InstList.put(ParamListObj.getString("Name"), null);
							} else {
								InstList.put(ParamListObj.getString("Name"), ParamListObj.getString("Value"));
							}
						}

					}
					m_InstParmList.put(InstName, InstList);
				}
			}
			return m_InstParmList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static ZGetParmResponse parseResponse(JSONObject response) {

		if (response == null) {
			return null;
		}

		try {
			boolean bResult = true;
			ZError zerror = null;

			// Without "result", a missing "error" object throws and the method returns null; a
			// null from parseResultList also discards the whole response.
			if (ZResponse.parseResult(response) == false) {
				bResult = false;

				JSONObject errorObj = response.getJSONObject("error");
				if (errorObj != null) {
					zerror = ZError.parseError(errorObj);
				}
			}

			ZGetParmResponse zState = new ZGetParmResponse(bResult, zerror);

			if (bResult) {
				if (zState.parseResultList(response) == null) {
					return null;
				}
			}

			return zState;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}



}
