package com.torrotia.router;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由器参数工具
 */
public class RouterUtils {

    /**
     * 取 ParamList 中某个参数的值. paramList is a GetParams reply's [{"Name","Value"}]; returns the
     * Value of the first entry with that Name, or null when there is none or its Value is null.
     * Throws when an entry is not an object.
     */
    public static String getValue(JSONArray paramList, String name) throws JSONException {
        if (paramList == null || name == null) {
            return null;
        }
        for (int i = 0; i < paramList.length(); i++) {
            JSONObject param = paramList.getJSONObject(i);
            if (name.equals(param.optString("Name", null))) {
                return param.isNull("Value") ? null : param.getString("Value");
            }
        }
        return null;
    }
}
