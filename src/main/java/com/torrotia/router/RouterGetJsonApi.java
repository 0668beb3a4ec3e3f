/*
 * Builds request bodies that name router instances and the parameters to read from each. Every
 * method appends one object of the form {"InstName": name, "ParamList": [...]} to the array passed
 * in, or to a new array when given null, and returns that same array. This lets calls be chained
 * into one multi-instance request: getWanRate(getWlanArray(null)) yields an array with two
 * entries. A JSONException is only printed, and it leaves that entry out of the array, because the
 * append comes after both puts.
 */
package com.torrotia.router;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterGetJsonApi {

    public static JSONArray getWlanArray(JSONArray jsonArray) {
        // A null array starts a new request. A non-null array is appended to in place, so the
        // caller's own array changes too, and passing it to the same method twice adds a duplicate
        // entry.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();
        JSONArray paramList = new JSONArray();
        // The four 2g names come first, followed by their four 5g counterparts, eight in all,
        // under Device.Wlan.
        paramList.put("Ssid2g");
        paramList.put("Pass2g");
        paramList.put("Encryption2g");
        paramList.put("Power2g");
        paramList.put("Ssid5g");
        paramList.put("Pass5g");
        paramList.put("Encryption5g");
        paramList.put("Power5g");
        try {
            jsonObject.put("InstName", "Device.Wlan");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.AP for its single parameter, EnableAP.
     */
    public static JSONArray getUpWlanSwichArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        paramList.put("EnableAP");

        try {
            jsonObject.put("InstName", "Device.AP");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    public static JSONArray getUpWlanConfigArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        // Device.UpWiFi is asked for lower-case names, unlike the capitalised names used for the
        // other instances.
        paramList.put("ssid");
        paramList.put("password");

        try {
            jsonObject.put("InstName", "Device.UpWiFi");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Reads six parameters from Device.Connect.1. getWanInfo asks for the same six plus three
     * more, and getWanRate uses the same instance, so chaining two of these produces two separate
     * entries for one instance.
     */
    public static JSONArray getUpWanArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        paramList.put("Type");
        paramList.put("Status");
        paramList.put("V4Status");
        paramList.put("Username");
        paramList.put("Password");
        paramList.put("ErrorDesc");

        try {
            jsonObject.put("InstName", "Device.Connect.1");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.Connect.1 only for UpRate and DownRate.
     */
    public static JSONArray getWanRate(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        paramList.put("UpRate");
        paramList.put("DownRate");

        try {
            jsonObject.put("InstName", "Device.Connect.1");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Uses the same instance and the same first six parameters as getUpWanArray, followed by
     * IPAddress, SubnetMask and Gateway, nine names in all.
     */
    public static JSONArray getWanInfo(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        paramList.put("Type");
        paramList.put("Status");
        paramList.put("V4Status");
        paramList.put("Username");
        paramList.put("Password");
        paramList.put("ErrorDesc");
        paramList.put("IPAddress");
        paramList.put("SubnetMask");
        paramList.put("Gateway");

        try {
            jsonObject.put("InstName", "Device.Connect.1");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.Bridge for EnableBr.
     */
    public static JSONArray getBridgeArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        paramList.put("EnableBr");

        try {
            jsonObject.put("InstName", "Device.Bridge");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Unlike every other method here, the entry carries only the InstName Device.Topology and has
     * no ParamList key.
     */
    public static JSONArray getTopArray(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();

        try {
            jsonObject.put("InstName", "Device.Topology");
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * topologyName becomes the InstName exactly as given, with twelve device parameters. With
     * Android's org.json, a null name makes put drop the key, leaving an entry that has only
     * ParamList.
     */
    public static JSONArray getDeviceDetail(JSONArray jsonArray, String topologyName) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("Alias");
            paramList.put("MAC");
            paramList.put("IPAddress");
            paramList.put("IfType");
            paramList.put("UpRate");
            paramList.put("DownRate");
            paramList.put("internetswitch");
            paramList.put("internettime");
            paramList.put("countdown");
            paramList.put("OnlineDuration");
            paramList.put("LastLoginTime");
            paramList.put("Online");

            jsonObject.put("InstName", topologyName);
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * setDetect puts "start" ahead of "status": true gives ["start","status"] and false gives
     * ["status"], both under Device.WANStatus.
     */
    public static JSONArray getInternetArray(boolean setDetect, JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            if (setDetect) {
                paramList.put("start");
            }
            paramList.put("status");

            jsonObject.put("InstName", "Device.WANStatus");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;

    }

    /**
     * Requests fifteen Device.STAProfile parameters. Ten of them are the configuration names that
     * getHideWlanInfo also asks for; the other five are Bssid, Channel and the three
     * connection-status names.
     */
    public static JSONArray getWifiConnectConfig(JSONArray jsonArray){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("ESSID");
            paramList.put("Bssid");
            paramList.put("Channel");
            paramList.put("AuthMode");
            paramList.put("EncrypType");
            paramList.put("WPAPSK");
            paramList.put("WEPAuthMode");
            paramList.put("WEPKeyIndex");
            paramList.put("Key1");
            paramList.put("Key2");
            paramList.put("Key3");
            paramList.put("Key4");
            paramList.put("ConnectStatus");
            paramList.put("CurrentSignal");
            paramList.put("ConnectBssid");

            jsonObject.put("InstName", "Device.STAProfile");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.ScanFrequence for FreqSupport.
     */
    public static JSONArray getWifiScanFrequence(JSONArray jsonArray){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("FreqSupport");

            jsonObject.put("InstName", "Device.ScanFrequence");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * wlanName is used as the InstName exactly as given, with seven parameters. As in
     * getDeviceDetail, a null name drops the InstName key.
     */
    public static JSONArray getWifiInfo(String wlanName,JSONArray jsonArray){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("ESSID");
            paramList.put("Channel");
            paramList.put("MacAddr");
            paramList.put("AuthMode");
            paramList.put("Signal");
            paramList.put("Standard");
            paramList.put("EncrypType");

            jsonObject.put("InstName", wlanName);
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Reads Type and Status, the same names as the first two in getUpWanArray, but from
     * Device.Detect instead of Device.Connect.1.
     */
    public static JSONArray getWANType(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("Type");
            paramList.put("Status");

            jsonObject.put("InstName", "Device.Detect");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.WifiNetWorkCfg for ten parameters: the getWifiConnectConfig list without Bssid,
     * Channel, ConnectStatus, CurrentSignal and ConnectBssid.
     */
    public static JSONArray getHideWlanInfo(JSONArray jsonArray) {
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("ESSID");
            paramList.put("AuthMode");
            paramList.put("EncrypType");
            paramList.put("WPAPSK");
            paramList.put("WEPAuthMode");
            paramList.put("WEPKeyIndex");
            paramList.put("Key1");
            paramList.put("Key2");
            paramList.put("Key3");
            paramList.put("Key4");

            jsonObject.put("InstName", "Device.WifiNetWorkCfg");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.DualBandSync for EnableSync.
     */
    public static JSONArray getWlanDualBand(JSONArray jsonArray){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("EnableSync");

            jsonObject.put("InstName", "Device.DualBandSync");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.Auth.1 for Password and EnableGetPassword.
     */
    public static JSONArray getWebPassword(JSONArray jsonArray){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("Password");
            paramList.put("EnableGetPassword");

            jsonObject.put("InstName", "Device.Auth.1");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    public static JSONArray getSubRouterLight(JSONArray jsonArray, String topologyName){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("Switch");

            // Joins the prefix and topologyName with a dot, so "node1" gives
            // "Device.TopoLight.node1". String concatenation turns null into
            // "Device.TopoLight.null" rather than dropping the key, as getDeviceDetail does.
            jsonObject.put("InstName", "Device.TopoLight" + "." +topologyName);
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Asks Device.MultiAP for Mode.
     */
    public static JSONArray getMeshDeviceRole(JSONArray jsonArray){
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();

        JSONArray paramList = new JSONArray();
        try {
            paramList.put("Mode");

            jsonObject.put("InstName", "Device.MultiAP");
            jsonObject.put("ParamList", paramList);
            jsonArray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }


}
