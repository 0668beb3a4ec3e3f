/*
 * Builds the JSON request bodies for router settings: each setter puts its arguments into a
 * name/value map and passes it to conventMapTopJson, which wraps it as an object holding an
 * InstName node path and a ParamList array of Name/Value pairs. Every setter accepts an existing
 * JSONArray or null (then a new one is created), appends its object or objects to it and returns
 * that same array, so calls can be chained to batch several settings into one array.
 * setConnectScanWifi is the only setter that builds its object without conventMapTopJson, because
 * the caller hands it a ready ParamList.
 */
package com.torrotia.router;

import android.os.Build;

import com.torrotia.entity.RouterDevice;
import com.torrotia.entity.WanInfo;
import com.torrotia.entity.WifiInfo;

import java.util.HashMap;
import java.util.Map;

import lib.router.util.ZBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由器设置接口.
 *
 */
public class RouterSetJsonApi {
    /**
     * 路由器拨号设置.
     * @param pppoeArray pppoe设置数组
     * @param userName 用户名
     * @param password 密码
     * @return 结果
     */
    public static JSONArray setPPoEJsonArray(JSONArray pppoeArray, String userName, String password) {
        // The passed array is changed in place, not copied; a null array just starts a new batch,
        // and the same holds in every setter below.
        if (pppoeArray == null) {
            pppoeArray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        // Type 1 here, Type 2 in setDhcpJsonArray and Type 3 in setWanStaticIp all target
        // Device.Connect.1, so the Type value alone tells the three connection modes apart.
        param.put("Type", "1");
        param.put("Username", userName);
        param.put("Password", password);
        JSONObject pppoe = conventMapTopJson("Device.Connect.1", param);
        pppoeArray.put(pppoe);
        return pppoeArray;
    }

    /**
     * 设置dhcp.
     *
     * @param dhcpAarray dhcp的json结构
     * @return dhcp的json结构
     */
    public static JSONArray setDhcpJsonArray(JSONArray dhcpAarray) {
        if (dhcpAarray == null) {
            dhcpAarray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("Type", "2");
        JSONObject dhcp = conventMapTopJson("Device.Connect.1", param);
        dhcpAarray.put(dhcp);
        return dhcpAarray;
    }

    /**
     * 桥接设置.
     *
     * @param brjson 桥接的jsonarray
     * @param enableBr 当前状态
     * @return 桥接的jsonarray
     */
    public static JSONArray setBridgeJson(JSONArray brjson, Integer enableBr) {
        if (brjson == null) {
            brjson = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        // The Integer is turned into text with toString, so 1 becomes "1" and a null enableBr
        // throws NullPointerException.
        param.put("EnableBr", enableBr.toString());
        JSONObject br = conventMapTopJson("Device.Bridge", param);
        brjson.put(br);
        return brjson;
    }

    /**
     * 设置Wlan参数(包括SSID名称和密码),双频.
     *
     * @param serArray 无线网络信息
     * @param wlan wlan参数
     */
    public static JSONArray setWlanJson(JSONArray serArray, WifiDataInfo wlan) {
        Map<String, String> param = new HashMap<String, String>();
        if (serArray == null) {
            serArray = new JSONArray();
        }
        // The 2.4 GHz entry is always added with Enable forced to true; calling getInstName2 may
        // also store a resolved node name into the wlan object.
        param.put("Name", wlan.getSs_id_24());
        param.put("Password", wlan.getPw_24());
        param.put("Enable", "true");
        JSONObject serwlan = conventMapTopJson(wlan.getInstName2(), param);
        serArray.put(serwlan);
        // A 5 GHz entry is added only when a 5 GHz SSID is set, so the array grows by one or two
        // objects. Reusing param after clear() works because conventMapTopJson has already copied
        // the 2.4 GHz values into its own JSON objects.
        if (wlan.getSs_id_5() != null) {
            param.clear();
            param.put("Name", wlan.getSs_id_5());
            param.put("Password", wlan.getPw_5());
            param.put("Enable", "true");
            JSONObject wlan5g = conventMapTopJson(wlan.getInstName5(), param);
            serArray.put(wlan5g);
        }
        return serArray;
    }

    /**
     * 设置路由器信号强度.
     *
     * @param serArray 无线网络信息
     * @param isAuto 是否自动
     * @param txPower 信号强度
     * @return json
     */
    public static JSONArray setWlanPowerJson(JSONArray serArray, boolean isAuto, String txPower) {
        if (serArray == null) {
            serArray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("PowerUpEnable", ZBoolean.valueOf(isAuto).toString());
        param.put("TxPower", txPower);
        // Radio.1 carries the 2.4 GHz power setting, and setWan builds exactly the same entry;
        // setWlanPower5GJson differs only by targeting Device.WiFi.Radio.2.
        JSONObject name = conventMapTopJson("Device.WiFi.Radio.1", param);
        serArray.put(name);
        return serArray;
    }

    /**
     * 设置5G路由器信号强度.
     *
     * @param serArray 需要设置的路由器信息
     * @param isAuto 是否自动
     * @param txPower 信号强度
     * @return json
     */
    public static JSONArray setWlanPower5GJson(JSONArray serArray,
                                               boolean isAuto, String txPower) {
        if (serArray == null) {
            serArray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("PowerUpEnable", ZBoolean.valueOf(isAuto).toString());
        param.put("TxPower", txPower);
        JSONObject name = conventMapTopJson("Device.WiFi.Radio.2", param);
        serArray.put(name);
        return serArray;
    }

    /**
     * 关闭/打开路由器无线功能 ,双频.
     *
     * @param upWlanArray 需要设置的路由器信息
     * @param enableAp 是否打开开关
     * @return JSON结构
     */
    public static JSONArray setUpWlanSwichJson(JSONArray upWlanArray,
                                               Integer enableAp) {
        Map<String, String> param = new HashMap<String, String>();
        if (upWlanArray == null) {
            upWlanArray = new JSONArray();
        }
        // A null enableAp throws NullPointerException at toString.
        param.put("EnableAp", enableAp.toString());
        JSONObject enable = conventMapTopJson("Device.AP", param);
        upWlanArray.put(enable);
        return upWlanArray;
    }

    /**
     * 设置级联wifi信息.
     *
     * @param cjson 级联信息数组
     * @param ssid ssid
     * @param password 密码
     * @param encryption 加密方式
     * @param isSync 是否同步
     * @return return JSONArray
     */
    public static JSONArray setUpWlanConfigJson(JSONArray cjson, String ssid,
                                                String password, String encryption, Integer isSync) {
        Map<String, String> param = new HashMap<String, String>();
        if (cjson == null) {
            cjson = new JSONArray();
        }
        param.put("ssid", ssid);
        param.put("password", password);
        param.put("authmode", encryption);
        // sync goes out as the Integer's decimal text, and a null isSync throws here; this node
        // uses lowercase keys, unlike most others in this class.
        param.put("sync", isSync.toString());
        JSONObject config = conventMapTopJson("Device.UpWiFi", param);
        cjson.put(config);
        return cjson;

    }

    /**
     * 设置扫描频率.
     *
     * @param sjson 扫描频率的数据
     * @param FreqSupport 频率值
     * @return JSONArray
     */
    public static JSONArray setScanFrequence(JSONArray sjson, String FreqSupport) {
        Map<String, String> param = new HashMap<String, String>();
        if (sjson == null) {
            sjson = new JSONArray();
        }
        // The frequency text is passed through unchecked; a null becomes an empty Value in
        // conventMapTopJson.
        param.put("FreqSupport", FreqSupport);
        JSONObject freq = conventMapTopJson("Device.ScanFrequence", param);
        sjson.put(freq);
        return sjson;
    }

    /**
     * 开启扫描频率.
     *
     * @param sjson 扫描频率的数据
     * @param scanStart 是否开启
     * @return JSONArray
     */
    public static JSONArray enableScanFrequence(JSONArray sjson, String scanStart) {
        Map<String, String> param = new HashMap<String, String>();
        if (sjson == null) {
            sjson = new JSONArray();
        }
        param.put("ScanStart", scanStart);
        JSONObject freq = conventMapTopJson("Device.ScanTrigger", param);
        sjson.put(freq);
        return sjson;
    }

    /**
     * 设置无线设备断网时间.
     *
     * @param djson 无线设备数据
     * @param routerDevice 无线设备信息
     * @return JSONArray
     */
    public static JSONArray setDeviceDetail(JSONArray djson, RouterDevice routerDevice) {
        Map<String, String> param = new HashMap<String, String>();
        if (djson == null) {
            djson = new JSONArray();
        }
        param.put("internetswitch", routerDevice.getInternetswitch());
        param.put("internettime", routerDevice.getInternettime());
        // The target node comes from the device object itself rather than a fixed path, so each
        // call addresses whatever node that device reports.
        JSONObject device = conventMapTopJson(routerDevice.getInstName(), param);
        djson.put(device);
        return djson;
    }
    /**
     * 同步关闭/打开路由器无线功能,双频
     * @param upWlanArray 需要设置的路由器信息
     * @param enableAp 是否同步
     * @return JSONArray
     */
    public static JSONArray enableSynchroniz(JSONArray upWlanArray, String enableAp) {
        Map<String, String> param = new HashMap<String, String>();
        if (upWlanArray == null) {
            upWlanArray = new JSONArray();
        }
        param.put("EnableSynchroniz", enableAp);
        JSONObject enable = conventMapTopJson("Device.Synchroniz", param);
        upWlanArray.put(enable);
        return upWlanArray;
    }

    /**
     * wan口类型自动检测.
     * @param sjson 数据
     * @return json
     */
    public static JSONArray enableWanAutoDetect(JSONArray sjson) {
        Map<String, String> param = new HashMap<String, String>();
        if (sjson == null) {
            sjson = new JSONArray();
        }
        // Both fields are fixed at -1; nothing from the caller goes into this entry apart from the
        // array it is appended to.
        param.put("Type", "-1");
        param.put("Status", "-1");
        JSONObject freq = conventMapTopJson("Device.Detect", param);
        sjson.put(freq);
        return sjson;
    }

    /**
     * 双频合一.
     *
     * @param dualBandSync 无线设备数据
     * @param enableSync 是否开启双频合一
     * @return JSONArray
     */
    public static JSONArray setWlanDualBand(JSONArray dualBandSync, String enableSync) {
        Map<String, String> param = new HashMap<String, String>();
        if (dualBandSync == null) {
            dualBandSync = new JSONArray();
        }
        param.put("EnableSync", enableSync);
        JSONObject dualBand = conventMapTopJson("Device.DualBandSync", param);
        dualBandSync.put(dualBand);
        return dualBandSync;
    }
    /**
     * 重启子路由器.
     * @param dualBandSync 无线设备数据
     * @param topoId 子路由器的拓扑id
     * @return JSONArray
     */
    public static JSONArray setSubRouterReboot(JSONArray dualBandSync, String topoId) {
        // The raw Map still only receives String keys and values, so the unchecked call to
        // conventMapTopJson gets the pairs it expects.
        Map param = new HashMap();
        if (dualBandSync == null) {
            dualBandSync = new JSONArray();
        }
        param.put("Reboot", "true");
        // topoId is appended to the node path, e.g. topoId "3" targets Device.TopoReboot.3, and a
        // null topoId yields the text "null". Reboot is "true" here but "1" in setRouterReboot.
        JSONObject dualBand = conventMapTopJson("Device.TopoReboot." + topoId, param);
        dualBandSync.put(dualBand);
        return dualBandSync;
    }

    /**
     * 重启路由器.
     * @param dualBandSync 无线设备数据
     * @return JSONArray
     */
    public static JSONArray setRouterReboot(JSONArray dualBandSync) {
        Map<String, String> param = new HashMap<String, String>();
        if (dualBandSync == null) {
            dualBandSync = new JSONArray();
        }
        param.put("Reboot", "1");
        JSONObject dualBand = conventMapTopJson("Device.Management", param);
        dualBandSync.put(dualBand);
        return dualBandSync;
    }

    /**
     * 设置2.4G信号强度.
     *
     * @param wanAarray AutoPowerOn,TxPower
     * @param isAuto true,false
     * @param txPower 发射功率
     * @return 设置后的数据
     */
    public static JSONArray setWan(JSONArray wanAarray, boolean isAuto, String txPower) {
        if (wanAarray == null) {
            wanAarray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("PowerUpEnable", ZBoolean.valueOf(isAuto).toString());
        param.put("TxPower", txPower);
        JSONObject wan = conventMapTopJson("Device.WiFi.Radio.1", param);
        wanAarray.put(wan);
        return wanAarray;
    }
    /**
     * 设置子路由器指示灯开关.
     *
     * @param lightAarray Switch
     * @param isAuto true,false
     * @param topoId 子路由器的拓扑id
     * @return 指示灯的数据
     */
    public static JSONArray setSubRouterLight(JSONArray lightAarray, Boolean isAuto, String topoId) {
        Map param = new HashMap();
        if (lightAarray == null) {
            lightAarray = new JSONArray();
        }
        // The node is per sub-router, built from topoId the same way as in setSubRouterReboot.
        param.put("Switch", ZBoolean.valueOf(isAuto).toString());
        JSONObject light = conventMapTopJson("Device.TopoLight." + topoId, param);
        lightAarray.put(light);
        return lightAarray;
    }

    /**
     * 设置2g,5g无线信息.
     *
     * @param wlanjson 2g,5g的数据
     * @param wlan 2g,5g的数据
     * @return 2g,5g的数据
     */
    public static JSONArray setWifiInfo(JSONArray wlanjson, WifiInfo wlan) {
        Map<String, String> param = new HashMap<String, String>();
        if (wlanjson == null) {
            wlanjson = new JSONArray();
        }
        // All eight 2.4 and 5 GHz fields go into one Device.Wlan entry, unlike setWlanJson, which
        // writes one entry per radio node; missing fields are sent as empty strings.
        param.put("Ssid2g", wlan.getSsid2g());
        param.put("Pass2g", wlan.getPass2g());
        param.put("Encryption2g", wlan.getEncryption2g());
        param.put("Power2g", wlan.getPower2g());
        param.put("Ssid5g", wlan.getSsid5g());
        param.put("Pass5g", wlan.getPass5g());
        param.put("Encryption5g", wlan.getEncryption5g());
        param.put("Power5g", wlan.getPower5g());
        JSONObject wlAn = conventMapTopJson("Device.Wlan", param);
        wlanjson.put(wlAn);
        return wlanjson;
    }

    /**
     * 连接附近wifi.
     * @param connectScanWifiArray 连接附近wifi的项目
     * @param paramList 参数列表
     * @return 结果。
     */

    public static JSONArray setConnectScanWifi(JSONArray connectScanWifiArray, JSONArray paramList) {
        // These stay "" and -1 when no MacAddr entry exists, and then paramList is left untouched.
        String macAddr = "";
        int index = -1;
        if (connectScanWifiArray == null) {
            connectScanWifiArray = new JSONArray();
        }
        if (paramList != null) {
            // 找到第一个MacAddr参数,换成Bssid
            for (int i = 0, length = paramList.length(); i < length; i++) {
                try {
                    // getJSONObject throws for an element that is not an object; that element is
                    // logged and skipped and the search goes on.
                    JSONObject json = paramList.getJSONObject(i);
                    if ("MacAddr".equals(json.optString("Name"))) {
                        index = i;
                        // optString gives "" when Value is absent, so the Bssid entry then carries
                        // an empty value.
                        macAddr = json.optString("Value");
                        break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The Bssid copy is appended before the original is removed, so index still points at
            // the MacAddr entry. Example: [Ssid, MacAddr=X, Password] becomes [Ssid, MacAddr=X,
            // Password, Bssid=X], then [Ssid, Password, Bssid=X]. The caller's paramList is edited
            // in place.
            if (index != -1) {
                try {
                    JSONObject json2 = new JSONObject();
                    json2.put("Name", "Bssid");
                    json2.put("Value", macAddr);
                    paramList.put(json2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // JSONArray.remove exists only from API 19, so on older devices the MacAddr entry
                // stays next to the new Bssid entry.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    paramList.remove(index);
                }
            }
        }
        JSONObject jsonI = new JSONObject();
        try {
            jsonI.put("InstName", "Device.STAProfile");
            // With a null paramList, putting null removes the key, so the object carries only
            // InstName.
            jsonI.put("ParamList", paramList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        connectScanWifiArray.put(jsonI);
        return connectScanWifiArray;
    }

    /**
     * 拨号上网静态ip.
     *
     * @param wanAarray ip参数
     * @param wanInfo ip信息
     * @return wan口数据
     */
    public static JSONArray setWanStaticIp(JSONArray wanAarray, WanInfo wanInfo) {
        if (wanAarray == null) {
            wanAarray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        // Mask, gateway and address come straight from wanInfo and are sent as empty strings when
        // null.
        param.put("Type", "3");
        param.put("SubnetMask", wanInfo.getSubnetMask());
        param.put("Gateway", wanInfo.getGateway());
        param.put("IPAddress", wanInfo.getIPAddress());
        JSONObject ipaddr = conventMapTopJson("Device.Connect.1", param);
        wanAarray.put(ipaddr);
        return wanAarray;
    }

    /**
     * 设备名称.
     * @param deviceAarray 设备json数组
     * @param aliasName 名字
     * @param addr mac地址
     * @param instName 节点名称
     * @return 设备json数组
     */
    public static JSONArray setDeviceName(JSONArray deviceAarray, String aliasName, String addr, String instName) {
        if (deviceAarray == null) {
            deviceAarray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("Alias", aliasName);
        param.put("MAC", addr);
        // Alias and MAC are both sent, under whichever node instName the caller supplies.
        JSONObject name = conventMapTopJson(instName, param);
        deviceAarray.put(name);
        return deviceAarray;
    }

    /**
     * 设置WEB密码.
     * @param deviceAarray 对应的JSONArray
     * @param password 对应的密码
     * @return WEB密码
     */
    public static JSONArray setWebPassword(JSONArray deviceAarray, String password) {
        if (deviceAarray == null) {
            deviceAarray = new JSONArray();
        }
        Map<String, String> param = new HashMap<String, String>();
        param.put("Password", password);
        JSONObject ps = conventMapTopJson("Device.Auth.1", param);
        deviceAarray.put(ps);
        return deviceAarray;
    }

    /**
     * Map转型为json数据.
     *
     * @param instName 节点名称
     * @param mapdata map的数据
     * @return json数据
     */
    public static JSONObject conventMapTopJson(String instName, Map<String, String> mapdata) {
        // Example: "Device.AP" with {EnableAp=1} yields
        // {"InstName":"Device.AP","ParamList":[{"Name":"EnableAp","Value":"1"}]}.
        JSONArray paramList = new JSONArray();
        JSONObject paramlistObject = new JSONObject();
        // HashMap iteration order decides the ParamList order, not the order of the put calls; an
        // empty map gives an empty ParamList.
        for (Map.Entry<String, String> entry : mapdata.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Null keys and values become "" so every pair keeps both Name and Value, since
            // putting a null would drop that field from the object.
            if (key == null) {
                key = "";
            }
            if (value == null) {
                value = "";
            }
            JSONObject paramMember = new JSONObject();
            try {
                paramMember.put("Name", key);
                paramMember.put("Value", value);
            } catch (Exception e) {
                // A failure while building any pair makes the method return null rather than a
                // partial object.
                return null;
            }
            paramList.put(paramMember);
        }
        try {
            paramlistObject.put("InstName", instName);
            paramlistObject.put("ParamList", paramList);
        } catch (JSONException e) {
            // A failure here is only logged, so the object can come back without InstName or
            // ParamList.
            e.printStackTrace();
        }
        return paramlistObject;
    }
}
