package lib.router.util;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZSetParmRequest {
	/**
	 * Example: {"X": {"a":"1"}} becomes [{"InstName":"X","ParamList":[{"Name":"a","Value":"1"}]}].
	 * A null value is sent as "". A null or empty map gives an empty array. Entries come out in the
	 * maps' iteration order.
	 */
	public static JSONArray parseSetParm(Map<String, Map<String, String>> instMap) {
		JSONArray instParmListArray = new JSONArray();
		if (instMap != null) {
			for (Map.Entry<String, Map<String, String>> entry : instMap.entrySet()) {
				JSONObject objList = new JSONObject();
				try {
					objList.put("InstName", entry.getKey());
					objList.put("ParamList", ZAddInstRequest.parseAddInst(entry.getValue()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				instParmListArray.put(objList);
			}
		}
		return instParmListArray;
	}
}
