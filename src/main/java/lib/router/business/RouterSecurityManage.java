/*
 * Reads and writes two groups of router security settings on a CPE device: the main switches under
 * node Device.Security.1 and the anti-crack switches under Device.Security.AntiCrack.1. Each
 * public get or set call stores its listener, builds a node-to-parameters map and passes it to the
 * device together with a lazily created RouterWorkThread handler. The reply comes back through a
 * ZCallback and is parsed; get results are cached, and the outcome is reported to the stored
 * listener. Timeouts and business errors are also shown to the user through ZNotify.
 */
package lib.router.business;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.RouterSDK;
import lib.router.logic.RouterWorkThread;
import lib.router.util.LogUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZException;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;

public class RouterSecurityManage {

    /**
     * Receives the cached main security config and a RouterToolStatus code: ERROR when no reply
     * arrived, otherwise SUPPORT or NOSUPPORT.
     */
    public interface GetRouterSecurityMainInfoListener{
        public void onGetRouterSecurityMainInfo(T_RouterSecurityMainInfo RouterSecurityMainInfoCfg,int type);
    }
    public interface SetRouterSecurityMainInfoListener{
        public void onSetRouterSecurityMainInfo(boolean result);
    }
    /**
     * The boolean is false when no reply arrived or the node was absent from the reply, and the
     * info may then be an earlier cached value or null.
     */
    public interface GetRouterAntiRubNetworkListener{
        public void onRouterAntiRubNetwork(T_RouterAntiRubNetworkInfo RouterAntiRubNetworkInfo,boolean result);
    }
    public interface SetRouterAntiRubNetworkListener{
        public void onRouterAntiRubNetwork(boolean result);
    }

    /**
     * Device that every request in this class is sent through; it is set once in the constructor.
     */
    protected CPEDevice m_CPEDevice = null;
    /**
     * Message texts are looked up from RouterSDK when the instance is created. serverTimeout is
     * shown when a callback gets no response, and businessError prefixes set failures.
     */
    private String serverTimeout = RouterSDK.getString("zsdk_router_server_timeout");
    private String businessError = RouterSDK.getString("zsdk_router_business_error");
    public RouterSecurityManage(CPEDevice cpeDevice) {
        if (m_CPEDevice == null) {
            m_CPEDevice = cpeDevice;
        }
    }
    /**
     * Builds businessError followed directly by the "Business" error id when that id is non-empty,
     * with no separator, and notifies it. Nothing is shown when the response carries no error.
     */
    private void promptResultError(ZResponse response) {
        ZError error = response.getError();
        if (error != null) {
            String errStr = businessError;
            if (!TextUtils.isEmpty(error.getErrorId("Business"))) {
                errStr += error.getErrorId("Business");
            }
            ZNotify.Notify(errStr);
        }
    }

    //路由器安全
    public  class T_RouterSecurityMainInfo{
        /**
         * Raw string values as the device returns them; each is null when the reply lacked that
         * parameter, since Map.get returns null for an absent key.
         */
        public String EnableSecurity = null;
        public String EnablePortScan = null;
        public String EnableAdminPassword = null;
        public String EnableWiFiPassword = null;
        public String WiFi2GPassword = null;
        public String WiFi5GPassword = null;
        public String UserNamePassword = null;
    }
    /**
     * Only the latest listener is kept, and a reply is delivered to whatever listener is stored
     * when it arrives, so overlapping get calls all report to the last caller.
     */
    private GetRouterSecurityMainInfoListener m_GetRouterSecurityMainInfoListener = null;
    private Handler m_onGetRouterSecurityMainInfoHandler = null;
    /**
     * Last successfully parsed config, kept across calls and passed to the listener on every
     * outcome, so it may be stale or still null.
     */
    protected T_RouterSecurityMainInfo m_RouterSecurityMainInfoCfg = null;
    private SetRouterSecurityMainInfoListener m_setRouterSecurityMainInfoListener = null;
    private Handler m_onSetRouterSecurityMainInfoHandler = null;

    /**
     * Requests the seven Device.Security.1 parameters and returns at once; the result arrives
     * later through m_OnGetRouterSecurityMainInfoCb.
     */
    public void getRouterSecurityMainInfo(GetRouterSecurityMainInfoListener listener) {
        m_GetRouterSecurityMainInfoListener = listener;
        Map <String , List<String>> parmList = new HashMap<String, List<String>>();
        List<String> needParm = new ArrayList<String>();

        needParm.add("EnableSecurity");
        needParm.add("EnablePortScan");
        needParm.add("EnableAdminPassword");
        needParm.add("EnableWiFiPassword");
        needParm.add("WiFi2GPassword");
        needParm.add("WiFi5GPassword");
        needParm.add("UserNamePassword");
        parmList.put("Device.Security.1", needParm);
        m_CPEDevice.callGetParmMethod(parmList, onGetRouterSecurityMainInfoHandler());
    }
    /**
     * Creates the work-thread handler on first use and reuses it afterwards, so every get reply
     * for this instance reaches the same callback.
     */
    protected Handler onGetRouterSecurityMainInfoHandler() {
        if (m_onGetRouterSecurityMainInfoHandler == null) {
            m_onGetRouterSecurityMainInfoHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetRouterSecurityMainInfoCb);
        }
        return m_onGetRouterSecurityMainInfoHandler;
    }
    /**
     * The caller's map is placed in the request as-is under Device.Security.1 without being copied
     * or checked here, so its keys must be parameter names the device accepts.
     */
    public void setRouterSecurityMainInfo(Map<String, String> set_values, SetRouterSecurityMainInfoListener listener) {
        m_setRouterSecurityMainInfoListener = listener;
        Map<String, Map<String, String>> parmList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmObj = set_values;
        parmList.put("Device.Security.1", parmObj);
        m_CPEDevice.callSetParmMethod(parmList, onSetRouterSecurityMainInfoHandler());
    }
    protected Handler onSetRouterSecurityMainInfoHandler() {
        if (m_onSetRouterSecurityMainInfoHandler == null) {
            m_onSetRouterSecurityMainInfoHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetRouterSecurityMainInfoCb);
        }
        return m_onSetRouterSecurityMainInfoHandler;
    }
    private ZCallback m_OnGetRouterSecurityMainInfoCb = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            onGetRouterSecurityMainInfo(result);
        }
    };
    /**
     * A missing reply or empty body is treated as a timeout: the user is notified and the listener
     * gets ERROR along with the previously cached config.
     */
    private void onGetRouterSecurityMainInfo(ZNetResult result) {
        if (result == null || result.response == null) {
            LogUtils.logd("RouterSecurityManage", "response null!");
            ZNotify.Notify(serverTimeout);
            if (m_GetRouterSecurityMainInfoListener != null) {
                m_GetRouterSecurityMainInfoListener.onGetRouterSecurityMainInfo(m_RouterSecurityMainInfoCfg, RouterToolStatus.ERROR);
            }
            return;
        }
        // Example: a reply whose parameter list has no Device.Security.1 entry yields false, so
        // the listener receives NOSUPPORT.
        boolean getResult = onGGetRouterSecurityMainInfoResult(result);
        if (m_GetRouterSecurityMainInfoListener != null) {
            int isSupported = getResult ? (RouterToolStatus.SUPPORT) : (RouterToolStatus.NOSUPPORT);
            m_GetRouterSecurityMainInfoListener.onGetRouterSecurityMainInfo(m_RouterSecurityMainInfoCfg, isSupported);
        }
    }
    // 仅当返回中缺少该节点时判定为不支持
    private boolean onGGetRouterSecurityMainInfoResult(ZNetResult result) {
        // Starts true, so several cases still report supported while leaving the cached config
        // unchanged: a non-OK result type, an unparsable or unsuccessful response, a null list, or
        // a caught exception.
        boolean ret = true;
        if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(result.response);
            if (response != null && response.getResult() == true) {
                Map<String, Map<String, String>> retObjParmList = response.getInstParmList();
                if (retObjParmList != null) {
                    try {
                        Map<String, String> retParmList = retObjParmList.get("Device.Security.1");
                        if (retParmList != null) {
                            // A fresh object is filled and assigned only after every read, so the
                            // cached config is replaced whole rather than partly updated.
                            T_RouterSecurityMainInfo cfg = new T_RouterSecurityMainInfo();
                            cfg.EnableSecurity = retParmList.get("EnableSecurity");
                            cfg.EnablePortScan = retParmList.get("EnablePortScan");
                            cfg.EnableAdminPassword = retParmList.get("EnableAdminPassword");
                            cfg.EnableWiFiPassword = retParmList.get("EnableWiFiPassword");
                            cfg.WiFi2GPassword = retParmList.get("WiFi2GPassword");
                            cfg.WiFi5GPassword = retParmList.get("WiFi5GPassword");
                            cfg.UserNamePassword = retParmList.get("UserNamePassword");
                            m_RouterSecurityMainInfoCfg = cfg;
                        } else {
                            ret = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.w("onGetWLANScheduleResult", "Result " + result.resultTpe.name());
        }

        return ret;
    }
    private ZCallback m_OnSetRouterSecurityMainInfoCb = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            onSetRouterSecurityMainInfo(result);
        }
    };
    /**
     * Reports true only when the parsed ZResponse says success. Otherwise the device's business
     * error is shown before the listener gets false.
     */
    private void onSetRouterSecurityMainInfo(ZNetResult result) {
        if (result == null || result.response == null) {
            LogUtils.logd("RouterSecurityManage", "response null!");
            ZNotify.Notify(serverTimeout);
            if (m_setRouterSecurityMainInfoListener != null) {
                m_setRouterSecurityMainInfoListener.onSetRouterSecurityMainInfo(false);
            }
            return;
        }
        boolean result2 = false;
        if(result != null && result.response != null) {
            ZResponse response = ZResponse.parseResponse(result.response);
            if(response.getResult()){
                result2 = true;
            }else {
                LogUtils.logd("SetInstRename", "fail");
                promptResultError(response);
            }
        }
        if (m_setRouterSecurityMainInfoListener != null) {
            m_setRouterSecurityMainInfoListener.onSetRouterSecurityMainInfo(result2);
        }
    }

    //防蹭网
    public class T_RouterAntiRubNetworkInfo{
        /**
         * Raw switch values as returned by the device; each is null when absent from the reply.
         */
        public String EnableAntiRouterCracker;
        public String EnableAntiWIFICracker;
    }
    private GetRouterAntiRubNetworkListener m_GetRouterAntiRubNetworkListener = null;
    private Handler m_onGetRouterAntiRubNetworkHandler = null;
    /**
     * Cached anti-crack info from the last reply that contained the node; it is passed to the
     * listener on every outcome, including timeouts.
     */
    protected T_RouterAntiRubNetworkInfo m_RouterAntiRubNetworkInfo = null;
    private SetRouterAntiRubNetworkListener m_SetRouterAntiRubNetworkListener = null;
    private Handler m_onSetRouterAntiRubNetworkHandler = null;

    /**
     * Asks for the two anti-crack switches under Device.Security.AntiCrack.1; the reply is handled
     * asynchronously by m_OnGetRouterAntiRubNetworkCb.
     */
    public void getRouterAntiRubNetwork(GetRouterAntiRubNetworkListener listener) {
        m_GetRouterAntiRubNetworkListener = listener;
        Map <String , List<String>> parmList = new HashMap<String, List<String>>();
        List<String> needParm = new ArrayList<String>();

        needParm.add("EnableAntiRouterCracker");
        needParm.add("EnableAntiWIFICracker");
        parmList.put("Device.Security.AntiCrack.1", needParm);
        m_CPEDevice.callGetParmMethod(parmList, onGetRouterAntiRubNetworkHandler());
    }
    protected Handler onGetRouterAntiRubNetworkHandler() {
        if (m_onGetRouterAntiRubNetworkHandler == null) {
            m_onGetRouterAntiRubNetworkHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetRouterAntiRubNetworkCb);
        }
        return m_onGetRouterAntiRubNetworkHandler;
    }
    /**
     * Sends the caller's map unchanged as the values for Device.Security.AntiCrack.1, and the
     * listener stored here receives the outcome.
     */
    public void setRouterAntiRubNetwork(Map<String, String> set_values, SetRouterAntiRubNetworkListener listener) {
        m_SetRouterAntiRubNetworkListener = listener;
        Map<String, Map<String, String>> parmList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmObj = set_values;
        parmList.put("Device.Security.AntiCrack.1", parmObj);
        m_CPEDevice.callSetParmMethod(parmList, onSetRouterAntiRubNetworkHandler());
    }
    protected Handler onSetRouterAntiRubNetworkHandler() {
        if (m_onSetRouterAntiRubNetworkHandler == null) {
            m_onSetRouterAntiRubNetworkHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetRouterAntiRubNetworkCb);
        }
        return m_onSetRouterAntiRubNetworkHandler;
    }
    private ZCallback m_OnGetRouterAntiRubNetworkCb = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            onGetRouterAntiRubNetworkInfo(result);
        }
    };
    /**
     * Unlike the main security get, this listener gets a plain boolean: false on timeout,
     * otherwise the parse result.
     */
    private void onGetRouterAntiRubNetworkInfo(ZNetResult result) {
        if (result == null || result.response == null) {
            LogUtils.logd("RouterSecurityManage", "response null!");
            ZNotify.Notify(serverTimeout);
            if (m_GetRouterAntiRubNetworkListener != null) {
                m_GetRouterAntiRubNetworkListener.onRouterAntiRubNetwork(m_RouterAntiRubNetworkInfo, false);
            }
            return;
        }
        boolean result2 = onGetRouterAntiRubNetworkResult(result);
        if (m_GetRouterAntiRubNetworkListener != null) {
            m_GetRouterAntiRubNetworkListener.onRouterAntiRubNetwork(m_RouterAntiRubNetworkInfo, result2);
        }
    }
    // 仅当返回中缺少该节点时返回false
    private boolean onGetRouterAntiRubNetworkResult(ZNetResult result) {
        // As in the main security parse, only a missing node gives false. For example, a non-OK
        // result type is logged and still returns true with the old cached info.
        boolean ret = true;
        if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(result.response);
            if (response != null && response.getResult() == true) {
                Map<String, Map<String, String>> retObjParmList = response.getInstParmList();
                if (retObjParmList != null) {
                    try {
                        Map<String, String> retParmList = retObjParmList.get("Device.Security.AntiCrack.1");
                        if (retParmList != null) {
                            T_RouterAntiRubNetworkInfo cfg = new T_RouterAntiRubNetworkInfo();
                            cfg.EnableAntiRouterCracker = retParmList.get("EnableAntiRouterCracker");
                            cfg.EnableAntiWIFICracker = retParmList.get("EnableAntiWIFICracker");
                            m_RouterAntiRubNetworkInfo = cfg;
                        } else {
                            ret = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.w("GetRouterAntiRubNetwork", "Result " + result.resultTpe.name());
        }

        return ret;
    }
    private ZCallback m_OnSetRouterAntiRubNetworkCb = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) throws ZException {
            onSetRouterAntiRubNetwork(result);
        }
    };
    /**
     * Follows the same steps as onSetRouterSecurityMainInfo. A timeout gives false with a
     * notification, and a failed ZResponse shows the business error and gives false.
     */
    private void onSetRouterAntiRubNetwork(ZNetResult result) {
        if (result == null || result.response == null) {
            LogUtils.logd("RouterSecurityManage", "response null!");
            ZNotify.Notify(serverTimeout);
            if (m_SetRouterAntiRubNetworkListener != null) {
                m_SetRouterAntiRubNetworkListener.onRouterAntiRubNetwork(false);
            }
            return;
        }
        boolean result2 = false;
        if(result != null && result.response != null) {
            ZResponse response = ZResponse.parseResponse(result.response);
            if(response.getResult()){
                result2 = true;
            }else {
                LogUtils.logd("SetInstRename", "fail");
                promptResultError(response);
            }
        }
        if (m_SetRouterAntiRubNetworkListener != null) {
            m_SetRouterAntiRubNetworkListener.onRouterAntiRubNetwork(result2);
        }
    }

}
