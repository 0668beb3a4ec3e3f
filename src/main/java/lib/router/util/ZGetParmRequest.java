/*
 * Builds the JSON request body for a parameter query, with one object per instance name holding
 * the parameter names to fetch.
 */
package lib.router.util;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZGetParmRequest {
	public static JSONArray parseGetParm(Map<String, List<String>> HDList) {

		JSONArray InstParmListArray = new JSONArray();
		// A null or empty map gives an empty array. Example: {"WAN": ["IP","Mask"]} becomes
		// [{"InstName":"WAN","ParamList":["IP","Mask"]}]. Each list must be non-null, since it is
		// iterated directly.
		if (HDList != null && HDList.size() > 0) {

			// one entry per instance, holding all its requested parameter names
			for (Map.Entry<String, List<String>> entry : HDList.entrySet()) {
				List<String> paramList = entry.getValue();

				JSONArray listItemArray = new JSONArray();
				for (String string : paramList) {
					listItemArray.put(string);
				}

				JSONObject objList = new JSONObject();
				try {
					objList.put("InstName", entry.getKey());
					objList.put("ParamList", listItemArray);
				} catch (Exception e) {
					e.printStackTrace();
				}
				InstParmListArray.put(objList);
			}

		}

		return InstParmListArray;
	}
}
