package lib.router.util;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZAddInstRequest {
	/**
	 * Example: {"Alias":"pad","MAC":"AA:BB"} becomes
	 * [{"Name":"Alias","Value":"pad"},{"Name":"MAC","Value":"AA:BB"}], in the map's iteration order.
	 * A null value is sent as "". A null or empty map gives an empty array.
	 */
	public static JSONArray parseAddInst(Map<String, String> paramMap) {
		JSONArray paramList = new JSONArray();
		if (paramMap != null) {
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				paramList.put(nameValue(entry.getKey(), entry.getValue()));
			}
		}
		return paramList;
	}

	/**
	 * One {"Name","Value"} member; null becomes "" so both keys are always present.
	 */
	static JSONObject nameValue(String name, String value) {
		JSONObject member = new JSONObject();
		try {
			member.put("Name", name == null ? "" : name);
			member.put("Value", value == null ? "" : value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return member;
	}
}
