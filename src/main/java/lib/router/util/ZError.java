/*
 * Turns the error object of a reply into a ZError and maps its code to user-facing text.
 * parseError reads "code" and "message", and also "data" when parseData finds that key. If the
 * input is null or a required key is missing, it falls back to an instance with all fields null,
 * and the getters then turn null into an empty string. getErrorId() looks the code up in a generic
 * table, and getErrorId(service) tries that table first, then a table chosen by service name. Both
 * tables are instance fields filled with RouterSDK.getString values on the first lookup, so each
 * instance builds its own copy.
 */
package lib.router.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import lib.router.RouterSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * error解析
 */
public class ZError {

    /**
     * These three fields may be null when parsing failed or "data" was absent; read them through
     * the getters, which return "" instead of null.
     */
    String m_Code;

    String m_Message;

    String m_Data;

    /**
     * Generic code-to-message table; it stays empty until the first getErrorId() call fills it.
     */
    Map<String, String> errorMsgMap = new HashMap<String, String>();
    /**
     * Maps a service name to that service's own code table; the per-service maps below are filled
     * and registered here only on the first getErrorId(String) call.
     */
    Map<String, Map<String, String>> errorMaps = new HashMap<>();
    Map<String, String> loginMap = new HashMap<>();
    Map<String, String> registerMap = new HashMap<>();
    Map<String, String> resetPassMap = new HashMap<>();
    Map<String, String> changePassMap = new HashMap<>();
    Map<String, String> bindMap = new HashMap<>();
    Map<String, String> appGetBindDevsMap = new HashMap<>();
    Map<String, String> appGetDevStatusMap = new HashMap<>();
    Map<String, String> appUnbindDevMap = new HashMap<>();
    Map<String, String> businessMap = new HashMap<>();

    private ZError() {

    }

    private ZError(String Code, String Message, String DataInfo) {
        m_Code = Code;
        m_Message = Message;
        m_Data = DataInfo;
    }

    private ZError(String Code, String Message) {
        m_Code = Code;
        m_Message = Message;
    }

    public String getCode() {
        if (m_Code != null) {
            return m_Code;
        } else {
            return "";
        }
    }

    public String getMessage() {
        if (m_Message != null) {
            return m_Message;
        } else {
            return "";
        }
    }

    public String getData() {
        if (m_Data != null) {
            return m_Data;
        } else {
            return "";
        }
    }

    public String getErrorId() {
        final String unknown = "";
        // The size check makes these seven puts run once per instance; any code not listed here,
        // including an empty one, yields "".
        if (errorMsgMap.size() == 0) {
            errorMsgMap.put("-32700", RouterSDK.getString("zsdk_router_err_32700"));
            errorMsgMap.put("-32600", RouterSDK.getString("zsdk_router_err_32600"));
            errorMsgMap.put("-32601", RouterSDK.getString("zsdk_router_err_32601"));
            errorMsgMap.put("-32602", RouterSDK.getString("zsdk_router_err_32602"));
            errorMsgMap.put("-32603", RouterSDK.getString("zsdk_router_err_32603"));
            errorMsgMap.put("-32098", RouterSDK.getString("zsdk_router_err_32098"));
            errorMsgMap.put("-32099", RouterSDK.getString("zsdk_router_err_32099"));
        }

        // Example: code "-32600" returns the string for key "zsdk_router_err_32600", while
        // "-32013" is not in this table and returns "".
        return errorMsgMap.containsKey(getCode()) ? errorMsgMap.get(getCode()) : unknown;
    }

    /**
     * Looks up the message for the error code of the given service.
     * A generic error message, if one exists for the code, takes precedence.
     *
     * @param service
     * @return
     */
    public String getErrorId(String service){
        final String unknown = "";
        // The generic table wins: for code "-32600" the service argument is ignored, and the
        // service tables are consulted only when the generic lookup gives "".
        if (!TextUtils.isEmpty(getErrorId()))
            return getErrorId();
        if (errorMaps.size() == 0) {
            // Each block fills its own map and registers it under a fixed service name such as
            // "AppLogin". The same code can carry different text per service; "-32013", for
            // instance, appears under "AppLogin", "AppRegister" and others with its own key for
            // each.
            if (loginMap.size() == 0) {
                loginMap.put("-32013", RouterSDK.getString("zsdk_router_login_err_32013"));
                loginMap.put("-32014", RouterSDK.getString("zsdk_router_login_err_32014"));
                errorMaps.put("AppLogin", loginMap);
            }

            if (registerMap.size() == 0) {
                registerMap.put("-32019", RouterSDK.getString("zsdk_router_register_err_32019"));
                registerMap.put("-32013", RouterSDK.getString("zsdk_router_register_err_32013"));
                registerMap.put("-32009", RouterSDK.getString("zsdk_router_register_err_32009"));
                errorMaps.put("AppRegister", registerMap);
            }

            if (resetPassMap.size() == 0) {
                resetPassMap.put("-32019", RouterSDK.getString("zsdk_router_resetPass_err_32019"));
                resetPassMap.put("-32013", RouterSDK.getString("zsdk_router_resetPass_err_32013"));
                resetPassMap.put("-32009", RouterSDK.getString("zsdk_router_resetPass_err_32009"));
                errorMaps.put("AppResetPassword", resetPassMap);
            }

            if (changePassMap.size() == 0) {
                changePassMap.put("-32013", RouterSDK.getString("zsdk_router_changePass_err_32013"));
                changePassMap.put("-32014", RouterSDK.getString("zsdk_router_changePass_err_32014"));
                errorMaps.put("AppChangePassword", changePassMap);
            }

            if (bindMap.size() == 0) {
                bindMap.put("-32003", RouterSDK.getString("zsdk_router_bind_err_32003"));
                bindMap.put("-32015", RouterSDK.getString("zsdk_router_bind_err_32015"));
                bindMap.put("-32016", RouterSDK.getString("zsdk_router_bind_err_32016"));
                bindMap.put("-32017", RouterSDK.getString("zsdk_router_bind_err_32017"));
                bindMap.put("-32018", RouterSDK.getString("zsdk_router_bind_err_32018"));
                errorMaps.put("Bind", bindMap);
            }

            if (appGetBindDevsMap.size() == 0) {
                appGetBindDevsMap.put("-32009", RouterSDK.getString("zsdk_router_appGetBindDevs_err_32009"));
                errorMaps.put("AppGetBindDevs", appGetBindDevsMap);
            }

            if (appGetDevStatusMap.size() == 0) {
                appGetDevStatusMap.put("-32013", RouterSDK.getString("zsdk_router_appGetDevStatus_err_32013"));
                appGetDevStatusMap.put("-32009", RouterSDK.getString("zsdk_router_appGetDevStatus_err_32009"));
                appGetDevStatusMap.put("-32002", RouterSDK.getString("zsdk_router_appGetDevStatus_err_32002"));
                errorMaps.put("AppGetDevStatus", appGetDevStatusMap);
            }

            if (appUnbindDevMap.size() == 0) {
                appUnbindDevMap.put("-32013", RouterSDK.getString("zsdk_router_appUnbindDev_err_32013"));
                appUnbindDevMap.put("-32009", RouterSDK.getString("zsdk_router_appUnbindDev_err_32009"));
                errorMaps.put("AppUnbindDev", appUnbindDevMap);
            }

            if (businessMap.size() == 0) {
                businessMap.put("-32000", RouterSDK.getString("zsdk_router_business_err_32000"));
                businessMap.put("-32001", RouterSDK.getString("zsdk_router_business_err_32001"));
                businessMap.put("-32002", RouterSDK.getString("zsdk_router_business_err_32002"));
                businessMap.put("-32003", RouterSDK.getString("zsdk_router_business_err_32003"));
                businessMap.put("-32004", RouterSDK.getString("zsdk_router_business_err_32004"));
                businessMap.put("-32005", RouterSDK.getString("zsdk_router_business_err_32005"));
                businessMap.put("-32006", RouterSDK.getString("zsdk_router_business_err_32006"));
                businessMap.put("-32007", RouterSDK.getString("zsdk_router_business_err_32007"));
                businessMap.put("-32008", RouterSDK.getString("zsdk_router_business_err_32008"));
                businessMap.put("-32009", RouterSDK.getString("zsdk_router_business_err_32009"));
                businessMap.put("-32020", RouterSDK.getString("zsdk_router_business_err_32020"));
                businessMap.put("-32021", RouterSDK.getString("zsdk_router_business_err_32021"));
                errorMaps.put("Business", businessMap);
            }
        }

        // Both the service name and the code must match. Example: code "-32013" with "AppLogin"
        // returns the string for "zsdk_router_login_err_32013"; with "Bind" it returns "" because
        // bindMap has no such code, and a service name that was never registered also gives "".
        return errorMaps.containsKey(service) && errorMaps.get(service).containsKey(getCode())
                ? errorMaps.get(service).get(getCode()) : unknown;
    }

    /**
     * Reports whether the object has a "data" key. getString throws JSONException when the key is
     * absent, which is caught and printed, so a missing key yields false; null input also yields
     * false.
     */
    private static boolean parseData(JSONObject response) {
        boolean bFound = false;
        if (response == null) {
            return bFound;
        }
        try {
            String ErrorData = response.getString("data");

            if (ErrorData != null) {
                bFound = true;
            }

            if (bFound) {
                return bFound;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bFound;
    }

    /**
     * Never returns null. Null input, or a missing "code" or "message" key, gives an instance with
     * all fields null, and "data" is read only after parseData has confirmed it exists.
     */
    public static ZError parseError(JSONObject response) {
        try {
            if (response == null) {
                return new ZError(null, null, null);
            }
            String Code = response.getString("code");
            String Message = response.getString("message");

            if (parseData(response)) {
                String DataInfo = response.getString("data");
                return new ZError(Code, Message, DataInfo);
            } else {
                return new ZError(Code, Message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ZError(null, null, null);
    }
}
