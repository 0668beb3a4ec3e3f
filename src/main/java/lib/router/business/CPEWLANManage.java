/*
 * Manages a router's wireless settings through one CPEDevice. It reads the main and guest SSIDs on
 * both bands, the WiFi schedule and the transmit power, and writes names, passwords, enable flags,
 * power-up, one-key optimize, schedule, power and raw WAN/WLAN configurations. Each operation
 * pairs a public try method, which stores the caller's listener, with a lazily built Handler from
 * RouterWorkThread that wraps a ZCallback; the callback parses the reply into the public cached
 * fields and notifies the listener. Set calls that can drop the phone's own WiFi also register a
 * WiFiStatusChangeCallback with WiFiManage before sending. Whichever of the reply path or the
 * status-change path runs first reports and nulls the listener, so the other path finds nothing to
 * notify. The inner RadioSSID and WLANRadio classes each send their own parameter query when
 * constructed and fill their fields when it returns.
 */
package lib.router.business;

import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.RouterSDK;
import lib.router.logic.RouterWorkThread;
import lib.router.logic.SmartAPI.SEND_TYPE;
import lib.router.util.LogUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.WiFiStatusChangeCallback;
import lib.router.util.ZBoolean;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZException;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;
import lib.router.util.ZNetResult.RESULT_TYPE;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 数通无线管理
 */
public class CPEWLANManage
{
    /**
     * Set to true only by onGetWiFiInfoResult, and only when the reply carries a parameter list;
     * this private field is assigned nowhere else, so clearWifi and later failed reads leave it
     * true.
     */
    private boolean         m_IsInit                         = false;

    /**
     * The device every get and set request goes through; the same reference is handed to each
     * RadioSSID and WLANRadio created here, so their own queries use the same device.
     */
    protected CPEDevice     m_CPEDevice                      = null;

    /**
     * Each listener field holds the caller of the most recent matching try call, so a second call
     * before the first reply arrives replaces the first caller, and only the second one is
     * notified.
     */
    private GetWLANInfoListener         m_GetWLANInfoListener              = null;
    private GetWLANScheduleInfoListener        m_GetWLANScheduleInfoListener      = null;
    /**
     * Shared by the name/password reply callback and by WifiReconnectThread, which reports through
     * this outer field rather than through the copy kept in NamePasswordChangeCallback; each
     * reporter sets it to null after firing so the listener is told at most once.
     */
    private SetWLANSSIDListener         m_SetSSIDNamePasswordListener        = null;
    private SetWLANSSIDListener         m_SetSSIDEnableListener             = null;
    private SetWLANSSIDListener         m_SetGuestSSIDNamePasswordListener        = null;
    private SetWLANSSIDListener         m_SetGuestSSIDEnableListener       = null;
    private SetWLANSSIDListener        m_SetPowerUpEnableListener       = null;
    private SetWLANSSIDListener        m_SetOneKeyOptimizeListener       = null;
    private SetWLANSSIDListener        m_SetWLANScheduleListener       = null;
    //wlanPower
    private GetWLANPowerListener m_GetWlanPowerListener      = null;
    private SetWLANPowerListener m_SetWlanPowerListener      = null;
    /**
     * The WAN/WLAN listeners receive the raw ZNetResult unparsed; they are replaced on every
     * configRouter or getRouter call and are never cleared after firing.
     */
    private SetWANWLANListener m_setWanWlanListener;//联网工作模式
    private GetWANWLANListener m_getWanWlanListener;//联网工作模式

    //SSID 2.4G定义对象
    public WLANRadio       m_2GRadio                        = null;

    //SSID 5G定义对象
    public WLANRadio       m_5GRadio                        = null;

    /**
     * The four RadioSSID fields are rebuilt by onGetWiFiInfoResult and set to null by clearWifi;
     * null means the band or guest network was absent or not yet read, and the set methods then
     * return false without sending anything.
     */
    public RadioSSID         m_2GSSID                         = null; //默认SSID

    public RadioSSID         m_5GSSID                         = null; //添加5G网络的SSID

    public RadioSSID          m_2GGuestSSID                    = null; //添加Guest 网络的SSID

    public RadioSSID          m_5GGuestSSID                    = null; //添加Guest 5G网络的SSID

    /**
     * Filled by onGetWLANPowerResult from Device.WiFi.Radio.1, and m_Wlan5GPower from
     * Device.WiFi.Radio.2; clearWifi does not reset either of them.
     */
    public T_WLANPowerCfg          m_WlanPower                    = null; //添加2.4G网络的WiFi功率信息

    public T_WLANPowerCfg          m_Wlan5GPower                    = null; //添加5G网络的WiFi功率信息

    /**
     * Filled by onGetWLANScheduleResult and reset to null by both clearWifi and
     * tryGetWLANScheduleInfo, so null after a read means the reply could not be parsed.
     */
    public T_WLANScheduleCfg        m_WLANSchedule                       = null;                                                                                                               //添加定时功能的ssid
    /**
     * These Handler fields cache the wrapper that RouterWorkThread builds around each ZCallback,
     * so repeated calls reuse one handler instead of creating a new one per request.
     */
    private Handler                 m_OnListWiFiCBHandler           = null;
    private Handler                 m_GetWiFiPowerHandler           = null;
    private Handler        m_SetWiFiPowerHandler           = null;
    private Handler        m_SetWlanPowerStatusChangeCBHandler = null;
    private Handler        m_SetWanWlanHandler           = null;//联网工作模式
    private Handler        m_GetWanWlanHandler           = null;//联网工作模式

    /**
     * 设置路由器
     */
    private ZCallback m_OnSetWanWLANCB = new ZCallback() {
        // Passes the result through with no parsing or status mapping; a null result also reaches
        // the listener as is.
        public void handleMessage(ZNetResult r) {
            if (m_setWanWlanListener != null) {
                m_setWanWlanListener.onSetWANWLANListener(r);
            }
        }
    };
    /**
     * 获取路由器配置信息
     */
    private ZCallback m_OnGetWanWLANCB = new ZCallback() {
        public void handleMessage(ZNetResult r) {
            if (m_getWanWlanListener != null) {
                m_getWanWlanListener.onGetWANWLANListener(r);
            }
        }
    };


    /**
     * Turns the power query reply into a RouterToolStatus: ERROR when no reply arrived, otherwise
     * SUPPORT or NOSUPPORT according to onGetWLANPowerResult.
     */
    private ZCallback               m_OnGetWLANPowerCB              = new ZCallback()
                                                                    {
                                                                        public void handleMessage(ZNetResult r)
                                                                        {
                                                                            // A null result or a result without a response body,
                                                                            // such as a timeout, reports ERROR before any
                                                                            // parsing is tried.
                                                                            if(r == null || r.response == null)
                                                                            {
                                                                                if(m_GetWlanPowerListener!=null)
                                                                                {
                                                                                    m_GetWlanPowerListener.onGetWLANPowerInfo(CPEWLANManage.this,RouterToolStatus.ERROR);
                                                                                }
                                                                                return;
                                                                            }

                                                                            boolean result = onGetWLANPowerResult(r);
                                                                            if (m_GetWlanPowerListener != null)
                                                                            {
                                                                                // SUPPORT only when Radio.1 returned a TxPower
                                                                                // value; a reply that parsed but lacked TxPower
                                                                                // gives NOSUPPORT.
                                                                                int s = result ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT;
                                                                                m_GetWlanPowerListener.onGetWLANPowerInfo(CPEWLANManage.this,s);
                                                                            }
                                                                        }
                                                                    };



    /*****
     * 获取路由器ssid
     */
    private ZCallback               m_OnListWiFiCB              = new ZCallback()
                                                                {
                                                                    public void handleMessage(ZNetResult r)
                                                                    {
                                                                        // Replies to the instance-list request are handled
                                                                        // in onListWiFiResult, which fills WLANRadioList.
                                                                        onListWiFiResult(r);
                                                                    }
                                                                };
    private Handler                 m_OnGetWiFiInfoCBHandler        = null;

    private ZCallback               m_OnGetWiFiInfoCB               = new ZCallback()
                                                                    {
                                                                        public void handleMessage(ZNetResult r)
                                                                        {
                                                                            // The reply to tryGetWLANInfo is parsed in
                                                                            // onGetWiFiInfoResult, which rebuilds the SSID and
                                                                            // radio fields.
                                                                            onGetWiFiInfoResult(r);
                                                                        }
                                                                    };

    private Handler                 m_onGetWLANScheduleInfoCBHandler                = null;
    private ZCallback               m_OnGetWLANScheduleInfoCB                       = new ZCallback()
    {
        public void handleMessage(ZNetResult r)
        {
            onGetWLANScheduleResult(r);
        }
    };

    private Handler                 m_OnSetWLANSSIDNamePasswordCBHandler        = null;
    private ZCallback               m_OnSetWLANSSIDNamePasswordCB               = new ZCallback()
                                                                                {
                                                                                    public void handleMessage(ZNetResult r)
                                                                                    {
                                                                                        // The reply outcome is computed first, but on a TCP
                                                                                        // send timeout the method returns before
                                                                                        // unregistering, leaving the status-change handler
                                                                                        // from trySetWLANSSIDNamePassword registered so the
                                                                                        // listener may still be told from that path.
                                                                                        boolean b = onSetWLANSSID(r);
                                                                                        if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP&&r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
                                                                                        {
                                                                                            return;
                                                                                        }
                                                                                        // For any other outcome the status-change handler is
                                                                                        // dropped first, so a later WiFi drop cannot report
                                                                                        // a second time after this reply has answered the
                                                                                        // caller.
                                                                                        WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_OnSetWLANSSIDNamePasswordStatusChangeCBHandler);
                                                                                        if (m_SetSSIDNamePasswordListener != null)
                                                                                        {
                                                                                            m_SetSSIDNamePasswordListener.onSetWLANSSID(b, false);
                                                                                            // Clearing the field makes this the only report for
                                                                                            // this request; the status-change path and
                                                                                            // WifiReconnectThread find it null if they run
                                                                                            // later.
                                                                                            m_SetSSIDNamePasswordListener = null;
                                                                                        }
                                                                                    }
                                                                                };



    private Handler                 m_OnSetWLANSSIDNamePasswordStatusChangeCBHandler        = null;
    private Handler                 m_OnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler =null;



    private Handler                 m_OnSetWLANSSIDEnableCBHandler              = null;
    private ZCallback               m_OnSetWLANSSIDEnableCB                     = new ZCallback()
                                                                                {
                                                                                    public void handleMessage(ZNetResult r)
                                                                                    {
                                                                                        // The main-SSID enable reply reports without
                                                                                        // unregistering anything, because
                                                                                        // trySetWLANSSIDEnable registers no status-change
                                                                                        // handler; a TCP timeout ends without telling the
                                                                                        // caller.
                                                                                        boolean b = onSetWLANSSID(r);
                                                                                        if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP&&r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
                                                                                        {
                                                                                            return;
                                                                                        }
                                                                                        if (m_SetSSIDEnableListener != null)
                                                                                        {
                                                                                            m_SetSSIDEnableListener.onSetWLANSSID(b, false);
                                                                                            m_SetSSIDEnableListener = null;
                                                                                        }
                                                                                    }
                                                                                };
    private Handler                 m_OnSetWLANGuestSSIDNamePasswordCBHandler   = null;
    private ZCallback               m_OnSetWLANGuestSSIDNamePasswordCB          = new ZCallback()
                                                                                {
                                                                                    public void handleMessage(ZNetResult r)
                                                                                    {
                                                                                        // The guest name/password reply mirrors the main
                                                                                        // one: a TCP timeout keeps the guest status-change
                                                                                        // handler registered, and any other outcome
                                                                                        // unregisters it and reports once.
                                                                                        boolean b = onSetWLANSSID(r);

                                                                                        if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP
                                                                                                && r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
                                                                                        {
                                                                                            return;
                                                                                        }

                                                                                        WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_OnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler);
                                                                                        if (m_SetGuestSSIDNamePasswordListener != null)
                                                                                        {
                                                                                            m_SetGuestSSIDNamePasswordListener.onSetWLANSSID(b, false);
                                                                                            m_SetGuestSSIDNamePasswordListener = null;
                                                                                        }

                                                                                    }
                                                                                };

    private Handler                 m_OnSetWLANGuestSSIDEnableCBHandler         = null;
    private ZCallback               m_OnSetWLANGuestSSIDEnableCB                = new ZCallback()
                                                                                {
                                                                                    public void handleMessage(ZNetResult r)
                                                                                    {

                                                                                        // trySetWLANGuestSSIDEnable registers a fresh
                                                                                        // status-change handler on every call that this
                                                                                        // callback does not unregister, so both this reply
                                                                                        // and a later WiFi change can reach the listener;
                                                                                        // the nulled field keeps it to one report.
                                                                                        boolean b = onSetWLANSSID(r);

                                                                                        if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP
                                                                                                && r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
                                                                                        {
                                                                                            return;
                                                                                        }

                                                                                        if (m_SetGuestSSIDEnableListener != null)
                                                                                        {
                                                                                            m_SetGuestSSIDEnableListener.onSetWLANSSID(b, false);
                                                                                            m_SetGuestSSIDEnableListener = null;
                                                                                        }
                                                                                    }
                                                                                };

    /**
     * Reports success as the opposite of connectTimeout, with ReConnectWifiWork true to mark the
     * report as coming from the WiFi status path rather than from the router reply; it returns
     * false.
     */
    private WiFiStatusChangeCallback    m_OnSetGuestEnableStatusChangeCB=new WiFiStatusChangeCallback()
    {
        @Override
        public boolean OnWiFiStatusChange(int wifiState,boolean connectTimeout)
        {
            boolean b= !connectTimeout;
            if(m_SetGuestSSIDEnableListener!=null)
            {
                m_SetGuestSSIDEnableListener.onSetWLANSSID(b,true);
                m_SetGuestSSIDEnableListener = null;
            }
            return false;
        }
    };




    private Handler                 m_OnSetPowerUpEnableCBHandler         = null;
    private ZCallback               m_OnSetPowerUpEnableCB                = new ZCallback()
    {
        public void handleMessage(ZNetResult r)
        {
            // Same pattern as the other setters: a TCP timeout returns silently, otherwise the
            // listener gets the parsed result once; this path does not unregister the power-up
            // status-change handler.
            boolean b = onSetPowerUpEnable(r);
            if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP
                    && r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
            {
                return;
            }
            if (m_SetPowerUpEnableListener != null)
            {
                m_SetPowerUpEnableListener.onSetWLANSSID(b, false);
                m_SetPowerUpEnableListener = null;
            }

        }
    };

    private Handler         m_OnSetPowerUpEnableStatusChangeCBHandler         = null;

    /**
     * Status-change counterpart for trySetPowerUpEnable; connectTimeout true becomes a failure
     * report with ReConnectWifiWork true, and it returns false.
     */
    private WiFiStatusChangeCallback    m_OnSetPowerUpEnableStatusChangeCB                = new WiFiStatusChangeCallback()
    {
        @Override
        public boolean OnWiFiStatusChange(int wifiState, boolean connectTimeout)
        {
            boolean b= !connectTimeout;

            if (m_SetPowerUpEnableListener != null)
            {
                m_SetPowerUpEnableListener.onSetWLANSSID(b, true);
                m_SetPowerUpEnableListener = null;
            }

            return false;
        }
    };


    private Handler                 m_OnSetOneKeyOptimizeCBHandler         = null;
    /**
     * One-key optimize reply; apart from a TCP timeout, it unregisters the optimize status-change
     * handler before reporting so that only one of the two paths reaches the caller.
     */
    private ZCallback               m_OnSetOneKeyOptimizeCB                = new ZCallback()
    {
        public void handleMessage(ZNetResult r)
        {
            boolean b = onSetOneKeyOptimize(r);
            if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP
                    && r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
            {
                return;
            }
            WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_OnSetOneKeyOptimizeChangeCBHandler);


            if (m_SetOneKeyOptimizeListener != null)
            {
                m_SetOneKeyOptimizeListener.onSetWLANSSID(b, false);
                m_SetOneKeyOptimizeListener = null;
            }


        }
    };

    private Handler         m_OnSetOneKeyOptimizeChangeCBHandler         = null;

    /**
     * Status-change path for one-key optimize; unlike the guest-enable and power-up versions it
     * returns true.
     */
    private WiFiStatusChangeCallback    m_OnSetOneKeyOptimizeChangeCB                = new WiFiStatusChangeCallback()
    {
        @Override
        public boolean OnWiFiStatusChange(int wifiState, boolean connectTimeout)
        {
            boolean b= !connectTimeout;

            if (m_SetOneKeyOptimizeListener != null)
            {
                m_SetOneKeyOptimizeListener.onSetWLANSSID(b, true);
                m_SetOneKeyOptimizeListener = null;
            }

            return true;
        }
    };

    private ZCallback                   m_SetWlanPowerCB          = new ZCallback()
{
    @Override
    public void handleMessage(ZNetResult r)
    {
        // Reply to trySetWLANPowerInfo, parsed by onSetWlanPower; the same TCP-timeout early
        // return leaves the status-change handler in place.
        boolean b = onSetWlanPower(r);
        if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP && r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT )// tcp发包超时
        {
            return ;
        }
        // The handler removed here is the one stored by the latest trySetWLANPowerInfo call, since
        // that method replaces m_SetWlanPowerStatusChangeCBHandler on every call.
        WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_SetWlanPowerStatusChangeCBHandler);
        if(m_SetWlanPowerListener != null)
        {
            m_SetWlanPowerListener.onSetWLANPowerInfo(b,false);
            m_SetWlanPowerListener = null;
        }
    }
};


    /**
     * Status-change path for the power setting; reports success when no connect timeout occurred
     * and passes true for ReConnectWifiWork, returning false.
     */
    private WiFiStatusChangeCallback    m_SetWlanPowerStatusChangeCB          = new WiFiStatusChangeCallback()
    {
        @Override
        public boolean OnWiFiStatusChange(int wifiState, boolean connectTimeout)
        {
            boolean b= !connectTimeout;
            if (m_SetWlanPowerListener != null)
            {
                m_SetWlanPowerListener.onSetWLANPowerInfo(b, true);
                m_SetWlanPowerListener = null;
            }
            return false;

        }
    };


    private Handler                 m_OnSetWLANScheduleCBHandler         = null;
    private ZCallback               m_OnSetWLANScheduleCB                = new ZCallback()
    {
        public void handleMessage(ZNetResult r)
        {
            // Schedule reply, parsed by onSetWLANSchedule; apart from a TCP timeout it unregisters
            // the schedule status-change handler before reporting once.
            boolean b = onSetWLANSchedule(r);
            if (r != null && r.getSendType() == SEND_TYPE.SEND_TCP
                    && r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)// tcp发包超时
            {
                return;
            }
            WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_OnSetWLANScheduleChangeCBHandler);


            if (m_SetWLANScheduleListener != null)
            {
                m_SetWLANScheduleListener.onSetWLANSSID(b, false);
                m_SetWLANScheduleListener = null;
            }


        }
    };

    private Handler                 m_OnSetWLANScheduleChangeCBHandler         = null;

    /**
     * Status-change path for the schedule setting; reports !connectTimeout with ReConnectWifiWork
     * true and returns true.
     */
    private WiFiStatusChangeCallback                 m_OnSetWLANScheduleChangeCB                = new WiFiStatusChangeCallback()
    {
        @Override
        public boolean OnWiFiStatusChange(int wifiState, boolean connectTimeout)
        {
            boolean b= !connectTimeout;

            if (m_SetWLANScheduleListener != null)
            {
                m_SetWLANScheduleListener.onSetWLANSSID(b, true);
                m_SetWLANScheduleListener = null;
            }

            return true;
        }
    };









    /**
     * Receives one WLANRadio per entry in the reply handled by onListWiFiResult; entries are only
     * appended there.
     */
    public List<WLANRadio> WLANRadioList                            = null;

    /**
     * Only stores the device; no request is sent until one of the try methods runs.
     */
    public CPEWLANManage(CPEDevice r)
    {
        m_CPEDevice = r;
    }

    /**
     * Each handler getter follows the same lazy pattern: build the RouterWorkThread handler for
     * its ZCallback on first use, then return the cached one.
     */
    protected Handler onGetWLANPowerCBHandler()
    {
        if (m_GetWiFiPowerHandler == null)
        {
            m_GetWiFiPowerHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetWLANPowerCB);
        }
        return m_GetWiFiPowerHandler;
    }
    //联网工作模式
    public Handler onSetWanWlanHandler() {
        if ( m_SetWanWlanHandler== null ) {
            m_SetWanWlanHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWanWLANCB);
        }
        return m_SetWanWlanHandler;
    }
    //联网工作模式
    public Handler onGetWanWlanHandler() {
        if ( m_GetWanWlanHandler == null) {
            m_GetWanWlanHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetWanWLANCB);
        }
        return m_GetWanWlanHandler;
    }
    protected Handler getOnListWiFiCBHandler()
    {
        if (m_OnListWiFiCBHandler == null)
        {
            m_OnListWiFiCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnListWiFiCB);
        }
        return m_OnListWiFiCBHandler;
    }

    protected Handler getOnGetWiFiInfoCBHandler()
    {
        if (m_OnGetWiFiInfoCBHandler == null)
        {
            m_OnGetWiFiInfoCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetWiFiInfoCB);
        }
        return m_OnGetWiFiInfoCBHandler;
    }

    protected Handler onGetWLANScheduleInfoCBHandler()
    {
        if (m_onGetWLANScheduleInfoCBHandler == null)
        {
            m_onGetWLANScheduleInfoCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetWLANScheduleInfoCB);
        }
        return m_onGetWLANScheduleInfoCBHandler;
    }

    protected Handler getOnSetWLANSSIDNamePasswordCBHandler()
    {
        if (m_OnSetWLANSSIDNamePasswordCBHandler == null)
        {
            m_OnSetWLANSSIDNamePasswordCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWLANSSIDNamePasswordCB);
        }
        return m_OnSetWLANSSIDNamePasswordCBHandler;
    }

    /**
     * Unlike the cached getters, this builds a new handler on each call, because the
     * NamePasswordChangeCallback it wraps holds the listener and the new name and password of this
     * request; the field is overwritten so the reply callback unregisters the latest one.
     */
    protected Handler getOnSetWLANSSIDNamePasswordStatusChangeCBHandler(SetWLANSSIDListener listener,String newName,String newPassword)
    {
        m_OnSetWLANSSIDNamePasswordStatusChangeCBHandler=RouterWorkThread.getInstance().getMyHandler(new CPEWLANManage.NamePasswordChangeCallback(listener,newName,newPassword));

        return m_OnSetWLANSSIDNamePasswordStatusChangeCBHandler;
    }

    /**
     * The guest handler is built only on the first call; later calls return that same handler, so
     * the listener, name and password passed later are not stored in it.
     */
    protected Handler getOnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler(SetWLANSSIDListener listener,String newName,String newPassword)
    {

        if (m_OnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler== null)
        {
            m_OnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler = RouterWorkThread.getInstance().getMyHandler(new CPEWLANManage.NamePasswordChangeCallback(listener,newName,newPassword){


                // The override reads the outer m_SetGuestSSIDNamePasswordListener at the moment
                // the WiFi changes instead of the listener captured at construction, and it starts
                // no reconnect thread; it reports !connectTimeout with ReConnectWifiWork true and
                // returns true.
                @Override
                public boolean OnWiFiStatusChange(int wifiState, boolean connectTimeout)
                {
                    boolean b = !connectTimeout;
                    if (m_SetGuestSSIDNamePasswordListener != null)
                    {
                        m_SetGuestSSIDNamePasswordListener.onSetWLANSSID(b, true);
                    }
                    m_SetGuestSSIDNamePasswordListener = null;
                    return true;
                }
            });
        }
        return m_OnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler;
    }




    protected Handler getOnSetWLANSSIDEnableCBHandler()
    {
        if (m_OnSetWLANSSIDEnableCBHandler == null)
        {
            m_OnSetWLANSSIDEnableCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWLANSSIDEnableCB);
        }
        return m_OnSetWLANSSIDEnableCBHandler;
    }

    protected Handler getOnSetWLANGuestSSIDNamePasswordCBHandler()
    {
        if (m_OnSetWLANGuestSSIDNamePasswordCBHandler == null)
        {
            m_OnSetWLANGuestSSIDNamePasswordCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWLANGuestSSIDNamePasswordCB);
        }
        return m_OnSetWLANGuestSSIDNamePasswordCBHandler;
    }

    protected Handler getOnSetWLANGuestSSIDEnableCBHandler()
    {
        if (m_OnSetWLANGuestSSIDEnableCBHandler == null)
        {
            m_OnSetWLANGuestSSIDEnableCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWLANGuestSSIDEnableCB);
        }
        return m_OnSetWLANGuestSSIDEnableCBHandler;
    }

    protected Handler getOnSetPowerUpEnableCBHandler()
    {
        if (m_OnSetPowerUpEnableCBHandler == null)
        {
            m_OnSetPowerUpEnableCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetPowerUpEnableCB);
        }
        return m_OnSetPowerUpEnableCBHandler;
    }

    protected Handler getOnSetPowerUpEnableStatusChangeCBHandler()
        {
            if (m_OnSetPowerUpEnableStatusChangeCBHandler == null)
            {
                m_OnSetPowerUpEnableStatusChangeCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetPowerUpEnableStatusChangeCB);
            }
            return m_OnSetPowerUpEnableStatusChangeCBHandler;
        }

    protected Handler getOnSetOneKeyOptimizeCBHandler()
        {
            if (m_OnSetOneKeyOptimizeCBHandler == null)
            {
                m_OnSetOneKeyOptimizeCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetOneKeyOptimizeCB);
            }
            return m_OnSetOneKeyOptimizeCBHandler;
        }

    protected Handler getOnSetOneKeyOptimizeChangeCBHandler()
    {
        if (m_OnSetOneKeyOptimizeChangeCBHandler == null)
        {
            m_OnSetOneKeyOptimizeChangeCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetOneKeyOptimizeChangeCB);
        }
        return m_OnSetOneKeyOptimizeChangeCBHandler;
    }


    /**
     * The ZCallback is m_SetWlanPowerCB, but the cached handler lives in m_SetWiFiPowerHandler.
     */
    protected Handler SetWlanPowerCBHandler()
    {
        if(m_SetWiFiPowerHandler == null)
        {
            m_SetWiFiPowerHandler = RouterWorkThread.getInstance().getMyHandler(m_SetWlanPowerCB);
        }
        return m_SetWiFiPowerHandler;
    }
    /**
     * Only a RESULT_OK reply is parsed; any other result type, such as a timeout, yields false
     * without touching the response.
     */
    private boolean onSetWlanPower(ZNetResult r)
    {
        boolean b = false;
        if((r.resultTpe)== RESULT_TYPE.RESULT_OK)
        {
            ZResponse response = ZResponse.parseResponse(r.response);
            return response.getResult();
        }
      return b;
    }


    protected Handler getOnSetWLANScheduleCBHandler()
    {
        if (m_OnSetWLANScheduleCBHandler == null)
        {
            m_OnSetWLANScheduleCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWLANScheduleCB);
        }
        return m_OnSetWLANScheduleCBHandler;
    }


    /**
     * Same test as onSetWlanPower: the router's result flag for RESULT_OK, false for every other
     * result type.
     */
    private boolean onSetWLANSchedule(ZNetResult r)
    {
        boolean b = false;
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {

            ZResponse response = ZResponse.parseResponse(r.response);

            return response.getResult();

        }

        return b;
    }

    protected Handler getOnSetWLANScheduleChangeCBHandler()
    {
        if (m_OnSetWLANScheduleChangeCBHandler == null)
        {
            m_OnSetWLANScheduleChangeCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetWLANScheduleChangeCB);
        }
        return m_OnSetWLANScheduleChangeCBHandler;

    }





    /**
     * Same rule for one-key optimize: only a RESULT_OK reply can produce true, and then only when
     * the parsed ZResponse reports success.
     */
    private boolean onSetOneKeyOptimize(ZNetResult r)
    {
        boolean b = false;
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {
            ZResponse response = ZResponse.parseResponse(r.response);
            return response.getResult();
        }
        return b;
    }




    private boolean OnSetNamePasswordResult(ZNetResult r)
    {
        boolean b = false;
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {

            ZResponse response = ZResponse.parseResponse(r.response);

            return response.getResult();

        }

        return b;
    }

    /**
     * Same rule for the power-up flag: anything but RESULT_OK gives false.
     */
    private boolean onSetPowerUpEnable(ZNetResult r)
    {
        boolean b = false;
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {

            ZResponse response = ZResponse.parseResponse(r.response);

            return response.getResult();

        }

        return b;
    }

    /**
     * Rebuilds the cached SSIDs and radios from the Device.Wlan reply. Each of the four blocks is
     * independent: an empty or missing instance name sets that field to null, and a parsing
     * exception is printed and leaves the field as it was, which is null after tryGetWLANInfo
     * because that method calls clearWifi first.
     */
    private void onGetWiFiInfoResult(ZNetResult r)
    {
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(r.response);

            if ((response != null) && (response.getResult()))
            {
                Map<String, Map<String, String>> instParmList = response.getInstParmList();

                if (instParmList != null)
                {
                    Map<String, String> map = null;
                    RadioSSID ssid = null;
                    // All values come from the single Device.Wlan entry requested by
                    // tryGetWLANInfo.
                    map = instParmList.get("Device.Wlan");
                    //2.4G的WiFi
                    String wifiinst = (String) map.get("WiFi2G");
                    // An empty instance value means the router has no such network, so both the
                    // SSID and its radio are cleared.
                    if ((wifiinst == null) || (wifiinst.length() <= 0))
                    {
                        m_2GSSID = null;
                        m_2GRadio = null;
                    }
                    else
                    {
                        try
                        {
                            // The RadioSSID constructor sends its own per-instance query, so Name,
                            // pd, Enable and the rates set here can later be overwritten when that
                            // reply arrives.
                            ssid = new RadioSSID(wifiinst, m_CPEDevice);
                            ssid.Name = (String) map.get("WiFi2GSSID");
                            ssid.pd = (String) map.get("WiFi2GPassword");
                            ssid.Enable = ZBoolean.valueOfStr((String) map.get("WiFi2GEnable")).getValue();
                            // hasWiFi2GPowerUpEnable records whether the router returned the key
                            // at all, so callers can tell "off" apart from "not reported"; only
                            // the 2.4G SSID carries it.
                            if(((String) map.get("WiFi2GPowerUpEnable")) != null)
                            {
                                ssid.hasWiFi2GPowerUpEnable = true;
                                ssid.WiFi2GPowerUpEnable = ZBoolean.valueOfStr((String) map.get("WiFi2GPowerUpEnable")).getValue();
                            }
                            else
                            {
                                ssid.hasWiFi2GPowerUpEnable = false;
                            }
                            // The field is assigned only after every value is read, so an
                            // exception part way leaves the previous value in place instead of a
                            // half-filled object.
                            m_2GSSID = ssid;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        try
                        {
                            // The radio instance is the text before ".SSID": for a value such as
                            // "A.B.SSID.3", k is 3 and the radio name is "A.B". When ".SSID" is
                            // missing (k is -1) or at the start, k becomes 0 and the radio name is
                            // empty.
                            int k = wifiinst.indexOf(".SSID");
                            if (k <= 0)
                            {
                                k = 0;
                            }
                            String WiFi2G = wifiinst.substring(0, k);
                            m_2GRadio = new WLANRadio(WiFi2G, m_CPEDevice);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    //5G的WiFi
                    String wifi5Ginst = (String) map.get("WiFi5G");
                    // 5G uses the same steps as 2.4G but reads no power-up key.
                    if ((wifi5Ginst == null) || (wifi5Ginst.length() <= 0))
                    {
                        m_5GSSID = null;
                        m_5GRadio = null;
                    }
                    else
                    {
                        try
                        {
                            ssid = new RadioSSID(wifi5Ginst, m_CPEDevice);
                            ssid.Name = (String) map.get("WiFi5GSSID");
                            ssid.pd = (String) map.get("WiFi5GPassword");
                            ssid.Enable = ZBoolean.valueOfStr((String) map.get("WiFi5GEnable")).getValue();
                            m_5GSSID = ssid;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                        try
                        {
                            int k = wifi5Ginst.indexOf(".SSID");
                            if (k <= 0)
                            {
                                k = 0;
                            }
                            String WiFi5G = wifi5Ginst.substring(0, k);
                            m_5GRadio = new WLANRadio(WiFi5G, m_CPEDevice);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    //2.4G Guest WiFi
                    String wifi2GGuestinst = (String) map.get("WiFi2GGuest");
                    // Guest networks have no radio object here; only the SSID field is set or
                    // cleared.
                    if ((wifi2GGuestinst == null) || (wifi2GGuestinst.length() <= 0))
                    {
                        m_2GGuestSSID = null;
                    }
                    else
                    {
                        try
                        {
                            ssid = new RadioSSID(wifi2GGuestinst, m_CPEDevice);
                            ssid.Name = (String) map.get("WiFi2GGuestSSID");
                            ssid.pd = (String) map.get("WiFi2GGuestPassword");
                            ssid.Enable = ZBoolean.valueOfStr((String) map.get("WiFi2GGuestEnable")).getValue();
                            // Integer.parseInt throws NumberFormatException for a missing or
                            // non-numeric rate, which is caught below, so such a guest network
                            // stays null even when its name and password were present.
                            ssid.MaxDownRate = Integer.parseInt((String) map.get("WiFi2GGuestDownRate"));
                            ssid.MaxUpRate = Integer.parseInt((String) map.get("WiFi2GGuestUpRate"));

                            m_2GGuestSSID = ssid;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    //5G Guest WiFi
                    String wifi5GGuestinst = (String) map.get("WiFi5GGuest");
                    if ((wifi5GGuestinst == null) || (wifi5GGuestinst.length() <= 0))
                    {
                        m_5GGuestSSID = null;
                    }
                    else
                    {
                        try
                        {
                            ssid = new RadioSSID(wifi5GGuestinst, m_CPEDevice);
                            ssid.Name = (String) map.get("WiFi5GGuestSSID");
                            ssid.pd = (String) map.get("WiFi5GGuestPassword");
                            ssid.Enable = ZBoolean.valueOfStr((String) map.get("WiFi5GGuestEnable")).getValue();
                            ssid.MaxDownRate = Integer.parseInt((String) map.get("WiFi5GGuestDownRate"));
                            ssid.MaxUpRate = Integer.parseInt((String) map.get("WiFi5GGuestUpRate"));

                            m_5GGuestSSID = ssid;
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // Reached once a parameter list exists, even if every band block above failed.
                    m_IsInit = true;

                }

            }
            // SUPPORT is reported for any RESULT_OK reply, including one whose response flag was
            // false or had no parameter list, in which case the fields stay as cleared.
            if (m_GetWLANInfoListener != null)
            {
                int st = RouterToolStatus.SUPPORT;
                m_GetWLANInfoListener.onGetWLANInfo(this, st);
            }
        }
        else
        {
            // Any non-OK result type reports ERROR and logs the result type's name.
            if (m_GetWLANInfoListener != null)
            {
                int st = RouterToolStatus.ERROR;
                m_GetWLANInfoListener.onGetWLANInfo(this, st);
            }
            Log.w(" onGetWiFiInfoResult", "Result " + r.resultTpe.name());
        }
    }


    /**
     * Reads TimerEnable, StartTime and EndTime from the Device.WiFi entry into a new
     * T_WLANScheduleCfg, and notifies the schedule listener with SUPPORT for any RESULT_OK reply
     * or ERROR otherwise.
     */
    private  void onGetWLANScheduleResult(ZNetResult r)
    {
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(r.response);

            if ((response != null) && (response.getResult()))
            {
                Map<String, Map<String, String>> instParmList = response.getInstParmList();

                if (instParmList != null)
                {
                    Map<String, String> map = null;
                    T_WLANScheduleCfg ssid = null;

                    try
                    {
                        map = instParmList.get("Device.WiFi");

                           ssid = new T_WLANScheduleCfg();
                            // TimerEnable is parsed as an integer before being turned into a
                            // boolean by ZBoolean, so a non-numeric value throws and the whole
                            // schedule stays null; for example "1" parses to 1 before the
                            // conversion.
                            ssid.TimerEnable = ZBoolean.valueOf(Integer.parseInt((String) map.get("TimerEnable"))).getValue();
                            ssid.StartTime = Integer.parseInt((String) map.get("StartTime"));
                            ssid.EndTime = Integer.parseInt((String) map.get("EndTime"));
                            m_WLANSchedule = ssid;

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }

            }
            // As with WLAN info, SUPPORT does not mean a schedule was parsed; callers need to
            // check m_WLANSchedule for null.
            if (m_GetWLANScheduleInfoListener != null)
            {
                int st = RouterToolStatus.SUPPORT;
                m_GetWLANScheduleInfoListener.onGetWLANScheduleInfo(this, st);
            }
        }
        else
        {
            Log.w("onGetWLANScheduleResult", "Result " + r.resultTpe.name());
            if (m_GetWLANScheduleInfoListener != null)
            {
                int st = RouterToolStatus.ERROR;
                m_GetWLANScheduleInfoListener.onGetWLANScheduleInfo(this, st);
            }
        }
    }


    /**
     * Fills m_WlanPower from Radio.1 and m_Wlan5GPower from Radio.2 and returns true only when
     * Radio.1 reported a TxPower value; the Radio.2 data has no effect on the result.
     */
    private boolean onGetWLANPowerResult(ZNetResult r)
    {
        boolean b = false;
        if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
        {
            ZGetParmResponse response = ZGetParmResponse.parseResponse(r.response);

            if ((response != null) && (response.getResult()))
            {
                Map<String, Map<String, String>> instParmList = response.getInstParmList();

                if (instParmList != null)
                {
                    Map<String, String> map = null;
                    T_WLANPowerCfg ssid = null;

                    try
                    {
                        // A missing Radio.1 entry makes map null, the next line throws, the
                        // exception is caught, and the method returns false with both power fields
                        // unchanged.
                        map = instParmList.get("Device.WiFi.Radio.1");
                        ssid = new T_WLANPowerCfg();
                        ssid.PowerUpEnable = Boolean.valueOf((String) map.get("PowerUpEnable"));
                        ssid.TxPower = (String) map.get("TxPower");
                        // Boolean.valueOf on the PowerUpEnable text gives true only for "true" in
                        // any letter case; null or any other text gives false.
                        if(ssid.TxPower != null){
                            b = true;
                        }
                        m_WlanPower = ssid;

                        // If Radio.2 is missing, the exception lands after m_WlanPower and b were
                        // already set, so the result can still be true while m_Wlan5GPower keeps
                        // its old value.
                        map = instParmList.get("Device.WiFi.Radio.2");
                        ssid = new T_WLANPowerCfg();
                        ssid.PowerUpEnable = Boolean.valueOf((String) map.get("PowerUpEnable"));
                        ssid.TxPower = (String) map.get("TxPower");
                        m_Wlan5GPower = ssid;

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }


                }

            }
        }
        else
        {
            Log.w("onGetWLANScheduleResult", "Result " + r.resultTpe.name());
        }
        return b;
    }
    /**
     * Turns the list reply into WLANRadio objects, each of which immediately sends its own
     * parameter query, and then reports SUPPORT; a failed response is logged and surfaced through
     * ZNotify with the router's error code and message.
     */
    private void onListWiFiResult(ZNetResult r)
    {
        // A missing response, such as after a TCP send timeout, ends here without notifying the
        // listener.
        if(r == null || r.response == null)
        {// tcp发包超时
            return ;
        }
        ZResponse result = ZResponse.parseResponse(r.response);
        if((result.getResult()))
        {
            try
            {
                WLANRadio item = null;
                // Each element of the "result" array is converted back to its JSON text, and that
                // text is used as the radio instance name.
                JSONArray ja = r.response.getJSONArray("result");
                for (int i = 0; i < ja.length(); i++)
                {
                    // A JSON error part way through stops the loop, keeps the radios already
                    // added, and skips the listener call.
                    String instName = ja.getJSONObject(i).toString();
                    item = new WLANRadio(instName, m_CPEDevice);
                    WLANRadioList.add(item);
                }
                if (m_GetWLANInfoListener != null)
                {
                    int st = RouterToolStatus.SUPPORT;
                    m_GetWLANInfoListener.onGetWLANInfo(this, st);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        else{
            LogUtils.logd("pxc","fail onListWiFiResult");
            ZError error=result.getError();
            if(error!=null){
                ZNotify.Notify("onListWiFiResult fail"+error.getCode()+"："+error.getMessage());
            }
        }
    }



    /**
     * True only for a RESULT_OK reply whose parsed response reports success; a timeout or any
     * other result type gives false.
     */
    private boolean onSetWLANSSID(ZNetResult r)
    {
        boolean b = false;
        if (r != null && r.resultTpe == RESULT_TYPE.RESULT_OK)
        {

            ZResponse response = ZResponse.parseResponse(r.response);
            b = response.getResult();

        }
        else if (r.resultTpe == RESULT_TYPE.RESULT_TIMEOUT)
        {
            b = false;
        }
        else
        {
            b = false;
        }


        return b;
    }

    /**
     * Tells callers whether a WLAN info reply with a parameter list has been seen at least once.
     */
    public boolean IsInit()
    {
        return m_IsInit;
    }

    /**
     * Resets the SSID, radio and schedule caches only; m_IsInit, WLANRadioList and both power
     * fields keep their values.
     */
    public void clearWifi(){
        m_2GRadio = null;
        m_5GRadio = null;
        m_5GSSID=null;
        m_2GSSID=null;
        m_2GGuestSSID=null;
        m_5GGuestSSID=null;
        m_WLANSchedule = null;
    }

    /**
     * Clears the caches before sending, so fields that the reply does not fill stay null instead
     * of holding values from an earlier read. The reply goes to onGetWiFiInfoResult through
     * getOnGetWiFiInfoCBHandler.
     */
    public void tryGetWLANInfo(GetWLANInfoListener lsn)
    {
        clearWifi();
        m_GetWLANInfoListener = lsn;
        Map<String, List<String>> instParm = new HashMap<String, List<String>>();
        List<String> parms = new ArrayList<String>();
        parms.add("WiFi2G");
        parms.add("WiFi2GEnable");
        parms.add("WiFi2GSSID");
        parms.add("WiFi2GPassword");
        parms.add("WiFi2GPowerUpEnable");

        parms.add("WiFi5G");
        parms.add("WiFi5GEnable");
        parms.add("WiFi5GSSID");
        parms.add("WiFi5GPassword");

        parms.add("WiFi2GGuest");
        parms.add("WiFi2GGuestEnable");
        parms.add("WiFi2GGuestSSID");
        parms.add("WiFi2GGuestPassword");
        parms.add("WiFi2GGuestDownRate");
        parms.add("WiFi2GGuestUpRate");

        parms.add("WiFi5GGuest");
        parms.add("WiFi5GGuestEnable");
        parms.add("WiFi5GGuestSSID");
        parms.add("WiFi5GGuestPassword");
        parms.add("WiFi5GGuestDownRate");
        parms.add("WiFi5GGuestUpRate");
        // All twenty keys are asked under one Device.Wlan instance; each band's instance name
        // comes back as a value and is later used as the key for that SSID's own query.
        instParm.put("Device.Wlan", parms);
        m_CPEDevice.callGetParmMethod(instParm, getOnGetWiFiInfoCBHandler());
    }

    public void tryGetWLANScheduleInfo(GetWLANScheduleInfoListener lsn)
    {
        // Only the cached schedule is dropped; the radio and SSID objects are kept.
        m_WLANSchedule = null;
        m_GetWLANScheduleInfoListener = lsn;
        Map<String, List<String>> instParm = new HashMap<String, List<String>>();
        List<String> parms = new ArrayList<String>();
        parms.add("TimerEnable");
        parms.add("StartTime");
        parms.add("EndTime");
        instParm.put("Device.WiFi", parms);
        m_CPEDevice.callGetParmMethod(instParm, onGetWLANScheduleInfoCBHandler());
    }

    /**
     * 增加路由WiFi增加名称，密码等属性
     * @param frequencyBands 频道类型
     * @param enant 是否使能
     * @param newSSIDName  新的WiFi名称
     * @param newPassword 密码
     * @param Upstream  上传
     * @param Downstream 下载
     * @param listener 监听
     * @return
     */
    protected boolean trySetWLANSSIDNamePassword(FrequencyBands frequencyBands,Boolean enant,String newSSIDName,String newPassword,String Upstream,String Downstream,SetWLANSSIDListener listener)
    {
        // Stages the new values on the chosen main SSID through setNamePassword, which only calls
        // addSetParm and sends no request. Returns false when the band's SSID has not been read
        // yet, or for a band this switch does not handle.
        switch (frequencyBands)
        {
            case FB2_4G:
                if(null != m_2GSSID)
                {
                    m_2GSSID.setNamePassword(enant,newSSIDName,newPassword, Upstream,Downstream,listener);
                }
                else
                {
                    return false;
                }
                break;
            case FB5G:
                if (null != m_5GSSID)
                {
                    m_5GSSID.setNamePassword(enant,newSSIDName,newPassword,Upstream,Downstream,listener);
                }
                else
                {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }
    /**
     * 修改2.4G和5G的WiFi名称，密码，上传下载速率等属性，开关
     * @param t2Gcfg        2.4G WiFi配置
     * @param t5Gcfg        5G WiFi配置
     * @param m_SetSSIDNamePasswordListener 包装监听
     * @return 是否设置成功
     */
    public boolean trySetWLANSSIDNamePassword(T_SSIDCfg t2Gcfg,T_SSIDCfg t5Gcfg,SetWLANSSIDListener m_SetSSIDNamePasswordListener)
    {
        // The caller's listener is kept only in this class; the per-band calls below pass null, so
        // RadioSSID's own reply listeners stay unset and the caller is told only through this
        // class's callbacks.
        this.m_SetSSIDNamePasswordListener = m_SetSSIDNamePasswordListener;

        // T_SSIDCfg.Enable is a primitive defaulting to true, so the Boolean passed on is never
        // null and an Enable value is always staged; null Name, pd, Upstream or Downstream are
        // simply left out.
        if(t2Gcfg != null)
        {
            this.trySetWLANSSIDNamePassword(FrequencyBands.FB2_4G,Boolean.valueOf(t2Gcfg.Enable),t2Gcfg.Name,t2Gcfg.pd,t2Gcfg.Upstream,t2Gcfg.Downstream,null);
        }

        if(t5Gcfg != null)
        {
            this.trySetWLANSSIDNamePassword(FrequencyBands.FB5G,Boolean.valueOf(t5Gcfg.Enable),t5Gcfg.Name,t5Gcfg.pd,t5Gcfg.Upstream,t5Gcfg.Downstream,null);
        }

        // WiFiManage's SSID text has its first and last characters removed when it is at least two
        // long; for example the six-character value "\"Home\"" becomes "Home".
        String currentssidname = WiFiManage.getInstance().getSSID();

        if (currentssidname != null && currentssidname.length() >= 2)
        {
            currentssidname = currentssidname.substring(1, currentssidname.length() - 1);
        }
        // The reconnect credentials come from the 2.4G config, falling back to the cached 2.4G
        // SSID when a value was not supplied. Example: t2Gcfg with Name "Lab" and pd null, cached
        // pd "abc12345", gives reconnect to "Lab" with "abc12345".
        String nextssidname = t2Gcfg != null ? t2Gcfg.Name : null;//2.4G WiFi名字
        String nextpwd = t2Gcfg != null ? t2Gcfg.pd : null;//2.4G WiFi 密码
        if(nextssidname == null && m_2GSSID != null)
        {
            nextssidname = m_2GSSID.Name;
        }
        if (nextpwd == null && m_2GSSID != null)
        {
            nextpwd = m_2GSSID.pd;
        }



        // The status-change handler is registered before the request is sent, so a WiFi drop
        // caused by the change, even one arriving before the reply, is seen by
        // NamePasswordChangeCallback, which can then start WifiReconnectThread with these
        // credentials.
        WiFiManage.getInstance().regWiFiStatusChangeCallback(this.getOnSetWLANSSIDNamePasswordStatusChangeCBHandler(this.m_SetSSIDNamePasswordListener,nextssidname,nextpwd),true);

        // This single request carries what was staged above; its reply reaches
        // m_OnSetWLANSSIDNamePasswordCB and its boolean return is the caller's result.
        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANSSIDNamePasswordCBHandler(), 2,true);
    }












    /*****
     * 增加路由WiFi名称密码
     * @param enant 是否使能
     * @param newSSIDName 新的WiFi名称
     * @param newPassword 密码
     * @param m_SetGuestSSIDNamePasswordListener 监听
     * @return
     */

    protected boolean trySetWLANGuestSSIDNamePassword(FrequencyBands frequencyBands,Boolean enant,String newSSIDName,String newPassword,String Upstream,String Downstream,SetWLANSSIDListener m_SetGuestSSIDNamePasswordListener){

        // Guest counterpart of the staging method above: stages on the chosen guest SSID and
        // returns false when that guest network is absent or the band is not handled.
        switch (frequencyBands)
        {
            case FB2_4G:
                if(null != m_2GGuestSSID)
                {
                    m_2GGuestSSID.setNamePassword(enant,newSSIDName,newPassword, Upstream,Downstream,m_SetGuestSSIDNamePasswordListener);
                }
                else
                {
                    return false;
                }
                break;
            case FB5G:
                if (null != m_5GGuestSSID)
                {
                    m_5GGuestSSID.setNamePassword(enant,newSSIDName,newPassword,Upstream,Downstream,m_SetGuestSSIDNamePasswordListener);
                }
                else
                {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }


    /**
     * Stages both guest bands, picks reconnect credentials for whichever guest network the phone
     * is currently on, registers the guest status-change handler, then sends one request whose
     * reply goes to m_OnSetWLANGuestSSIDNamePasswordCB.
     */
    public boolean trySetWLANGuestSSIDNamePassword(T_SSIDCfg t2Gcfg,T_SSIDCfg t5Gcfg,SetWLANSSIDListener m_SetGuestSSIDNamePasswordListener)
    {
        this.m_SetGuestSSIDNamePasswordListener = m_SetGuestSSIDNamePasswordListener;

        if(t2Gcfg != null)
        {
            this.trySetWLANGuestSSIDNamePassword(FrequencyBands.FB2_4G,Boolean.valueOf(t2Gcfg.Enable),t2Gcfg.Name,t2Gcfg.pd,t2Gcfg.Upstream,t2Gcfg.Downstream,null);
        }

        if(t5Gcfg != null)
        {
            this.trySetWLANGuestSSIDNamePassword(FrequencyBands.FB5G,Boolean.valueOf(t5Gcfg.Enable),t5Gcfg.Name,t5Gcfg.pd,t5Gcfg.Upstream,t5Gcfg.Downstream,null);
        }

        String nextssidname = null;
        String nextpwd = null;
        String currentssidname = WiFiManage.getInstance().getSSID();

        if (currentssidname != null && currentssidname.length() >= 2)
        {
            currentssidname = currentssidname.substring(1, currentssidname.length() - 1);
        }

        // The 2.4G guest is checked first; the 5G guest is used only when the current SSID does
        // not match the 2.4G guest name. When neither matches, both credentials stay null.
        if (currentssidname != null) {
            if (m_2GGuestSSID != null && currentssidname.equals(m_2GGuestSSID.Name)) {

                nextssidname = t2Gcfg != null ? t2Gcfg.Name : null;//2.4G WiFi名字
                nextpwd = t2Gcfg != null ? t2Gcfg.pd : null;//2.4G WiFi 密码

                if (nextssidname == null) {
                    nextssidname = m_2GGuestSSID.Name;
                }
                if (nextpwd == null) {
                    nextpwd = m_2GGuestSSID.pd;
                }
            } else if (m_5GGuestSSID != null && m_5GGuestSSID.Name != null) {
                if (currentssidname.equals(m_5GGuestSSID.Name)) {
                    nextssidname = t5Gcfg != null ? t5Gcfg.Name : null;//5G WiFi名字
                    nextpwd = t5Gcfg != null ? t5Gcfg.pd : null;//5G WiFi 密码

                    if (nextssidname == null) {
                        nextssidname = m_5GGuestSSID.Name;
                    }
                    if (nextpwd == null) {
                        nextpwd = m_5GGuestSSID.pd;
                    }


                }

            }
        }


        // The credentials are passed to the cached guest handler getter, which uses them only when
        // it builds the handler on its first call.
        WiFiManage.getInstance().regWiFiStatusChangeCallback(this.getOnSetWLANGuestSSIDNamePasswordStatusChangeCBHandler(this.m_SetGuestSSIDNamePasswordListener,nextssidname,nextpwd),true);

        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANGuestSSIDNamePasswordCBHandler());
    }

    /**
     * 设置主WiFi的开关
     * @param frequencyBands 频道类型
     * @param enant 是否使能
     * @param listener 监听
     * @return
     */
    public boolean trySetWLANSSIDEnable(FrequencyBands frequencyBands,boolean enant,SetWLANSSIDListener listener)
    {
        // The listener is stored before the band check, so a false return for a missing SSID still
        // replaces the previous enable listener.
        m_SetSSIDEnableListener = listener;
        switch (frequencyBands)
        {
            case FB2_4G:
                if(null != m_2GSSID)
                {
                    m_2GSSID.setEnable(enant,listener);
                }
                else
                {
                    return false;
                }
                break;
            case FB5G:
                if (null != m_5GSSID)
                {
                    m_5GSSID.setEnable(enant,listener);
                }
                else
                {
                    return false;
                }
                break;
            default:
                return false;
        }
        // No status-change handler is registered for the main enable switch, so only
        // m_OnSetWLANSSIDEnableCB reports the outcome.
        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANSSIDEnableCBHandler());
    }

    /**
     *  设置多重WiFi的开关
     * @param frequencyBands 频道类型
     * @param enant 是否使能
     * @param guestSSIDEnableListener 监听
     * @return
     */
    public boolean trySetWLANGuestSSIDEnable(FrequencyBands frequencyBands,boolean enant,SetWLANSSIDListener guestSSIDEnableListener)
    {
        // Guest enable stages the flag on the chosen guest SSID and registers a status-change
        // handler as well, since toggling the network the phone is using can drop its connection.
        this.m_SetGuestSSIDEnableListener=guestSSIDEnableListener;
        switch (frequencyBands)
        {
            case FB2_4G:
                if(null != m_2GGuestSSID)
                {
                    m_2GGuestSSID.setEnable(enant,guestSSIDEnableListener);
                }
                else
                {
                    return false;
                }
                break;
            case FB5G:
                if (null != m_5GGuestSSID)
                {
                    m_5GGuestSSID.setEnable(enant,guestSSIDEnableListener);
                }
                else
                {
                    return false;
                }
                break;
            default:
                return false;
        }

        // A new handler is obtained on each call instead of a cached one.
        WiFiManage.getInstance().regWiFiStatusChangeCallback(RouterWorkThread.getInstance().getMyHandler(m_OnSetGuestEnableStatusChangeCB), true);

        return m_CPEDevice.callSetParmMethodRunning(getOnSetWLANGuestSSIDEnableCBHandler());
    }

    //WiFi功率相关配置设置
    public boolean trySetPowerUpEnable(boolean enant,SetWLANSSIDListener listener){
        // Builds one request map holding a PowerUpEnable entry for each radio that exists, keyed
        // by radio instance name; with no radios cached the map is empty but is still sent.
        m_SetPowerUpEnableListener = listener;
        Map<String, Map<String, String>> m_parms = new HashMap<String, Map<String, String>>();
        if(null != m_2GRadio)
        {
            m_parms = m_2GRadio.trySetPowerUpEnable(m_parms,enant);
        }
        if(null != m_5GRadio)
        {
            m_parms = m_5GRadio.trySetPowerUpEnable(m_parms,enant);
        }
        WiFiManage.getInstance().regWiFiStatusChangeCallback(getOnSetPowerUpEnableStatusChangeCBHandler(),true);

        // Unlike the SSID setters, this sends the map directly through callSetParmMethod instead
        // of staging it with addSetParm.
        return m_CPEDevice.callSetParmMethod(m_parms,getOnSetPowerUpEnableCBHandler());
    }
    //一键优化开关设置
    public boolean trySetOneKeyOptimize(boolean enant,SetWLANSSIDListener listener){
        // Same structure as trySetPowerUpEnable but writes OneKeyOptimize to each radio; replies
        // go to m_OnSetOneKeyOptimizeCB and WiFi changes to m_OnSetOneKeyOptimizeChangeCB.
        m_SetOneKeyOptimizeListener = listener;
        Map<String, Map<String, String>> m_parms = new HashMap<String, Map<String, String>>();
        if(null != m_2GRadio)
        {
            m_parms = m_2GRadio.trySetOneKeyOptimize(m_parms,enant);
        }
        if(null != m_5GRadio)
        {
            m_parms = m_5GRadio.trySetOneKeyOptimize(m_parms,enant);
        }
        WiFiManage.getInstance().regWiFiStatusChangeCallback(getOnSetOneKeyOptimizeChangeCBHandler(),true);

        return m_CPEDevice.callSetParmMethod(m_parms,getOnSetOneKeyOptimizeCBHandler());
    }

    //WiFi定时开启功能设置
    public boolean trySetWLANSchedule(Boolean isOpen,Integer StartTime,Integer EndTime,
                                      SetWLANSSIDListener guestSSIDEnableListener)
    {
        // The schedule listener is stored here and cleared by whichever of the reply or the
        // status-change path reports first.
        this.m_SetWLANScheduleListener=guestSSIDEnableListener;

        Map<String,Map<String,String>>m_parms=new HashMap<String,Map<String,String>>();
        Map<String,String> valueParms=new HashMap<String,String>();
        // Each argument that is null is left out of the request, so a caller can change only the
        // times and keep the timer flag as it is on the router.
        if(isOpen!=null)
            valueParms.put("TimerEnable", ZBoolean.valueOf(isOpen.booleanValue()).toIntegerString());

        if(StartTime!=null)
            valueParms.put("StartTime",StartTime.toString());

        if(EndTime!=null)
            valueParms.put("EndTime",EndTime.toString());

        m_parms.put("Device.WiFi",valueParms);

        // The same map is both staged with addSetParm and passed directly to callSetParmMethod.
        m_CPEDevice.addSetParm(m_parms);

        WiFiManage.getInstance().regWiFiStatusChangeCallback(getOnSetWLANScheduleChangeCBHandler(),true);

        return m_CPEDevice.callSetParmMethod(m_parms,getOnSetWLANScheduleCBHandler());
    }

    public void tryGetWLANPowerInfo(GetWLANPowerListener lsn)
    {
        // This clears the radio and SSID objects. The power fields
        // themselves are not cleared.
        clearWifi();
        m_GetWlanPowerListener = lsn;
        Map<String, List<String>> instParm = new HashMap<String, List<String>>();
        List<String> parms = new ArrayList<String>();
        parms.add("PowerUpEnable");
        parms.add("TxPower");
        instParm.put("Device.WiFi.Radio.1", parms);
        // Both radio instances share the same parameter list object, so each is asked for
        // PowerUpEnable and TxPower.
        instParm.put("Device.WiFi.Radio.2", parms);
        m_CPEDevice.callGetParmMethod(instParm, onGetWLANPowerCBHandler());
    }

    /**
     * Writes PowerUpEnable and TxPower to Device.WiFi.Radio.1 only; no Radio.2 entry is sent. The
     * TxPower string goes through as given, including null.
     */
    public boolean trySetWLANPowerInfo(boolean powerUpEnable ,String TxPower,SetWLANPowerListener lsn){
        m_SetWlanPowerListener = lsn;
        Map<String, Map<String, String>> m_parms = new HashMap<String, Map<String, String>>();
        Map <String,String> Parms = new HashMap<String, String>();
        Parms.put("PowerUpEnable",ZBoolean.valueOf(powerUpEnable).toString());
        Parms.put("TxPower",TxPower);
        m_parms.put("Device.WiFi.Radio.1",Parms);

        // A new status-change handler is built on each call and stored, so m_SetWlanPowerCB
        // unregisters the one from this call.
        m_SetWlanPowerStatusChangeCBHandler = RouterWorkThread.getInstance().getMyHandler(m_SetWlanPowerStatusChangeCB);
        WiFiManage.getInstance().regWiFiStatusChangeCallback(m_SetWlanPowerStatusChangeCBHandler, true);


        return m_CPEDevice.callSetParmMethod(m_parms, SetWlanPowerCBHandler());

    }

    //联网工作模式 设置路由器
    public boolean configRouter(JSONArray array, SetWANWLANListener lsn)
    {
        // Passes the caller's JSONArray straight to the device; the reply is not parsed here and
        // goes unchanged to SetWANWLANListener.
        m_setWanWlanListener = lsn;
        return m_CPEDevice.callSetParmMethod(array, onSetWanWlanHandler(), 10, false, false);
    }

    //联网工作模式 获取路由器配置信息
    public boolean getRouter(JSONArray array, GetWANWLANListener lsn)
    {
        // Same pass-through for reading; the caller receives the raw ZNetResult and must parse it.
        m_getWanWlanListener = lsn;
        return m_CPEDevice.callGetParmMethod(array, onGetWanWlanHandler(), 10, false, false);
    }

    /**
     * Both WAN/WLAN listeners receive the ZNetResult exactly as delivered, which may be null.
     */
    public interface GetWANWLANListener{
        void onGetWANWLANListener(ZNetResult r);
    }

    public interface SetWANWLANListener{
        void onSetWANWLANListener(ZNetResult r);
    }

    /**
     * wlanPower信息查询返回接口
     */
    public interface GetWLANPowerListener
    {
        /**
         * GetWLANPower处理返回
         * @param d
         * @param status
         */
        void onGetWLANPowerInfo(CPEWLANManage d, int status);
    }

    /**
     * ReConnectWifiWork is false when the report comes from the router's reply and true when it
     * comes from the WiFi status-change callback.
     */
    public interface SetWLANPowerListener
    {
        /**
         * SetWLANPower处理返回
         * @param b
         */
        void onSetWLANPowerInfo(Boolean b, boolean ReConnectWifiWork);
    }

    /**
     * WLAN设备参数返回接口
     */
    public interface GetWLANInfoListener
    {
        /**
         * WiFi设备参数
         * @param r
         * CPEWLANManage对象
         */
        void onGetWLANInfo(CPEWLANManage r, int status);
    }

    /**
     * status is RouterToolStatus.SUPPORT for any RESULT_OK reply and ERROR otherwise; the parsed
     * schedule is read from m_WLANSchedule on the passed object.
     */
    public interface GetWLANScheduleInfoListener
    {
        /**
         * WiFi定时参数
         * @param r
         * CPEWLANManage对象
         */
        void onGetWLANScheduleInfo(CPEWLANManage r, int status);
    }

    /**
     * WLAN设备参数返回接口
     */
    public interface GetWLANDevParmListener
    {
        /**
         * WiFi设备参数
         * @param r
         * WLANRadio对象
         */
        void onGetWLANDevParm(WLANRadio r);
    }
    /**
     *  ListWifi信息查询返回接口
     */
    public interface ListWLANDevSSIDRadioListener {


        /**
         * The ReConnectWifiWork flag follows the same rule as in SetWLANPowerListener: false from
         * the reply path, true from the WiFi status path.
         */
        void onListWLANDevSSIDRadio(List<RadioSSID> RadioSSIDList);
    }

    /**
     * 返回2.4G 或5G的WiFi名称和密码修改后，WiFi主开关设置是否成功
     */
    public interface SetWLANSSIDListener
    {

        /**
         * @param b
         * @param ReConnectWifiWork
         */
        void onSetWLANSSID(Boolean b, boolean ReConnectWifiWork);
    }


    /**
     * 我们的SSID相关操作，建立类对象
     *
     */
    public class RadioSSID
    {
        /**
         * Enable, Name and pd are first set from the Device.Wlan reply and may be overwritten when
         * this object's own query returns.
         */
        public boolean              Enable;
        public String               Name;
        public String               pd;
        public boolean              hasWiFi2GPowerUpEnable = false;

        /**
         * Meaningful only when hasWiFi2GPowerUpEnable is true; otherwise it stays false by
         * default.
         */
        public boolean              WiFi2GPowerUpEnable;

        /**
         * Boxed rates stay null until a guest read or this object's own query sets them.
         */
        public Integer              MaxUpRate;
        public Integer              MaxDownRate;

        private String              m_InstName             = null;

        private CPEDevice           m_CPEDevice            = null;

        /**
         * These listener fields shadow the outer class fields of the same names inside RadioSSID;
         * the outer setters pass null for them.
         */
        private SetWLANSSIDListener         m_SetSSIDNamePasswordListener                 = null;
        private SetWLANSSIDListener         m_SetSSIDEnableListener                 = null;

        private Handler             m_OnSetNamePasswordCBHandler             = null;

        /**
         * Reports the outcome of a name/password request sent through
         * getOnSetNamePasswordCBHandler; the listener is not cleared after firing.
         */
        private ZCallback           m_OnSetNamePasswordCB                    = new ZCallback()
                                                                             {
                                                                                 public void handleMessage(ZNetResult r)
                                                                                 {
                                                                                     boolean b = OnSetNamePasswordResult(r);
                                                                                     if (m_SetSSIDNamePasswordListener != null)
                                                                                     {
                                                                                         m_SetSSIDNamePasswordListener.onSetWLANSSID(b, false);
                                                                                     }
                                                                                 }
                                                                             };

        private Handler             m_OnSetEnableCBHandler             = null;

        private ZCallback           m_OnSetEnableCB                    = new ZCallback()
                                                                             {
                                                                                 public void handleMessage(ZNetResult r)
                                                                                 {
                                                                                     boolean b = OnSetEnableResult(r);
                                                                                     if (m_SetSSIDEnableListener != null)
                                                                                     {
                                                                                         m_SetSSIDEnableListener.onSetWLANSSID(b, false);
                                                                                     }
                                                                                 }
                                                                             };


        /**
         * Handles this SSID's own parameter query. A missing response ends silently, a failed
         * response is logged and surfaced through ZNotify, and a good one overwrites Name, pd,
         * Enable and both rates.
         */
        private ZCallback           m_OnGetSSIDParasCB               = new ZCallback()
                                                                             {
                                                                                 public void handleMessage(ZNetResult r)
                                                                                 {
                                                                                     if(r == null || r.response == null)
                                                                                     {
                                                                                         //超时
                                                                                         return;
                                                                                     }
                                                                                     // The response is parsed twice: first as ZResponse
                                                                                     // to test the result flag and read errors, then as
                                                                                     // ZGetParmResponse to read the values.
                                                                                     ZResponse response = ZResponse.parseResponse(r.response);
                                                                                     if (!(response.getResult()))
                                                                                     {
                                                                                         //失败
                                                                                         LogUtils.logd("pxc","fail m_OnGetSSIDParasCB");
                                                                                         ZError error=response.getError();
                                                                                         if(error!=null){
                                                                                             ZNotify.Notify("m_OnGetSSIDParasCB fail"+error.getCode()+"："+error.getMessage());
                                                                                         }

                                                                                        return;
                                                                                     }
                                                                                     try
                                                                                     {
                                                                                         ZGetParmResponse response1 = ZGetParmResponse.parseResponse(r.response);

                                                                                         if ((response1 != null) && (response1.getResult()))
                                                                                         {
                                                                                             // Values are looked up under this object's own
                                                                                             // instance name, the same key GetSSIDParas used in
                                                                                             // its request.
                                                                                             Map<String, String> map = response1.getInstParmList()
                                                                                                     .get(m_InstName);
                                                                                             Name = map.get("Name");
                                                                                             pd = map.get("Password");
                                                                                             Enable = ZBoolean.valueOfStr(map.get("Enable")).getValue();
                                                                                             // A missing or non-numeric rate throws, is caught
                                                                                             // below, and leaves MaxUpRate and MaxDownRate as
                                                                                             // they were, while Name, pd and Enable keep the
                                                                                             // values already assigned.
                                                                                             MaxUpRate = Integer.parseInt(map.get("MaxUpRate"));
                                                                                             MaxDownRate = Integer.parseInt(map.get("MaxDownRate"));
                                                                                         }
                                                                                     } catch (Exception e)
                                                                                     {
                                                                                         e.printStackTrace();
                                                                                     }
                                                                                 }
                                                                             };

        /**
         * Construction sends a query at once, so building a RadioSSID costs one request, and its
         * fields change again whenever that reply arrives.
         */
        public RadioSSID(String instName, CPEDevice CPEDevice)
        {
            m_InstName = instName;
            m_CPEDevice = CPEDevice;
            GetSSIDParas();
        }

        protected Handler getOnSetNamePasswordCBHandler()
        {
            if (m_OnSetNamePasswordCBHandler == null)
            {
                m_OnSetNamePasswordCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetNamePasswordCB);
            }
            return m_OnSetNamePasswordCBHandler;
        }

        protected Handler getOnSetEnableCBHandler()
        {
            if (m_OnSetEnableCBHandler == null)
            {
                m_OnSetEnableCBHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetEnableCB);
            }
            return m_OnSetEnableCBHandler;
        }

        private boolean OnSetEnableResult(ZNetResult r)
        {
            boolean b = false;
            if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
            {
                ZResponse response = ZResponse.parseResponse(r.response);
                return response.getResult();

            }
            return b;
        }

        private boolean OnSetNamePasswordResult(ZNetResult r)
        {
            boolean b = false;
            if ((r.resultTpe) == RESULT_TYPE.RESULT_OK)
            {
                ZResponse response = ZResponse.parseResponse(r.response);
                return response.getResult();
            }
            return b;
        }


        /**
         * Returns the last dot-separated part with its dot: for "A.SSID.1", lastIndexOf gives 6,
         * which is below 7, so the result is ".1". A name ending in a dot returns an empty string.
         */
        public String getId()
        {
            String instid = "";
            int k = m_InstName.lastIndexOf(".");
            if (k < m_InstName.length() - 1)
            {
                instid = m_InstName.substring(k);
            }

            return instid;
        }



        /**
         * Collects only the non-null values into one map under this instance name and hands it to
         * addSetParm; no request is sent here, so the caller must issue the send afterwards.
         */
        protected void setNamePassword(Boolean enanble,String newSSIDName, String newPassword, String newMaxUpRate, String newMaxDownRate, SetWLANSSIDListener m_SetSSIDNamePasswordListener)
        {
            this.m_SetSSIDNamePasswordListener = m_SetSSIDNamePasswordListener;

            Map<String,Map<String,String>> m_parms = new HashMap<String,Map<String,String>>();
            Map<String,String> valueParms = new HashMap<String, String>();
            if(newSSIDName != null)
            {
                valueParms.put("Name",newSSIDName);
            }
            if(newPassword != null)
            {
                valueParms.put("Password",newPassword);
            }
            if(newMaxUpRate != null)
            {
                valueParms.put("MaxUpRate",newMaxUpRate);
            }
            if(newMaxDownRate != null)
            {
                valueParms.put("MaxDownRate",newMaxDownRate);
            }
            if(enanble != null)
            {
                // Enable is written through ZBoolean's text form, the same encoding setEnable
                // uses.
                valueParms.put("Enable",ZBoolean.valueOf(enanble.booleanValue()).toString());
            }


            m_parms.put(m_InstName,valueParms);
            m_CPEDevice.addSetParm(m_parms);
        }

        /**
         * Stages a single Enable value for this instance with addSetParm; as with setNamePassword,
         * the send happens in the caller.
         */
        protected void setEnable(boolean newEnable, SetWLANSSIDListener m_SetSSIDEnableListener)
        {
            this.m_SetSSIDEnableListener=m_SetSSIDEnableListener;
            Map<String,Map<String,String>> m_parms = new HashMap<String,Map<String,String>>();


            Map<String,String> valueParms = new HashMap<String, String>();

            valueParms.put("Enable",ZBoolean.valueOf(newEnable).toString());


            m_parms.put(m_InstName,valueParms);
            m_CPEDevice.addSetParm(m_parms);
        }



        /**
         * Asks the router for this instance's Name, Password, Enable, MaxUpRate and MaxDownRate,
         * with replies going to m_OnGetSSIDParasCB on a fresh handler each time.
         */
        public void GetSSIDParas()
        {
            Map<String, List<String>> instparm = new HashMap<String, List<String>>();
            List<String> parms = new ArrayList<String>();
            parms.add("Name");
            parms.add("Password");
            parms.add("Enable");
            parms.add("MaxUpRate");
            parms.add("MaxDownRate");
            instparm.put(m_InstName, parms);

            m_CPEDevice.callGetParmMethod(instparm,
                    RouterWorkThread.getInstance().getMyHandler(m_OnGetSSIDParasCB));
        }

    }

    /**
     * The band numbers match the FrequencyBands value the router returns for a radio, which
     * WLANRadio converts with valueOf(int).
     */
    public enum FrequencyBands
    {
        FB2_4G(0), FB5G(1);



        private int m_FBValue = 0; // 定义私有变量

        private FrequencyBands(int nValue)
        {
            this.m_FBValue = nValue;
        }

        public int getFrequencyBandsValue()
        {
            return this.m_FBValue;
        }

        /**
         * Maps a number to a band by ordinal position: 0 gives FB2_4G, 1 gives FB5G, and anything
         * else, for example 2 or -1, gives null. This overload takes an int, so the String valueOf
         * of the enum is unaffected.
         */
        public static FrequencyBands valueOf(int value)
        {
            if (value < FrequencyBands.values().length && value >= 0)
            {
                return FrequencyBands.values()[value];
            } else
            {
                return null;
            }
        }

    }


    /**
     * 关于2.4G 或5G的WiFi发射功率属性管理
     * 需要用到 Radio和Channel节点
     *
     */
    public class WLANRadio
    {

        /**
         * m_FrequencyBands stays null until the radio query returns, or when the router sends a
         * number outside 0 and 1.
         */
        private FrequencyBands      m_FrequencyBands;
        private String              m_InstName           = null;
        private CPEDevice           m_CPEDevice          = null;
        public boolean              PowerUpEnable        = false;                //启动即开启WiFi
        public boolean              OneKeyOptimize      = false;
        public boolean              GuestEnable;

        public int                  Channel              = 0;
        /**
         * Appended by m_OnListSSIDCB; nothing in this class clears it, so each ListSSID call adds
         * a further set of entries.
         */
        public List<RadioSSID>      SSIDRadioList        = new ArrayList<RadioSSID>();



        /**
         * Handles the radio query sent by GetRadioParas. A missing response ends silently, a
         * failed one is logged and surfaced through ZNotify, and a good one sets PowerUpEnable,
         * GuestEnable, Channel and the band.
         */
        private ZCallback           m_OnGetRadioParasCB  = new ZCallback()
                                                                {
                                                                    public void handleMessage(ZNetResult r)
                                                                    {
                                                                        if(r == null || r.response == null)
                                                                        {
                                                                            //超时
                                                                            return;
                                                                        }
                                                                        ZResponse response = ZResponse.parseResponse(r.response);
                                                                        if (!(response.getResult()))
                                                                        {
                                                                            //失败
                                                                            LogUtils.logd("pxc","fail m_OnGetRadioParasCB");
                                                                            ZError error= response.getError();
                                                                            if(error!=null){
                                                                                ZNotify.Notify("m_OnGetRadioParasCB fail"+error.getCode()+"："+error.getMessage());
                                                                            }
                                                                            return;
                                                                        }
                                                                        try
                                                                        {
                                                                            ZGetParmResponse response1 = ZGetParmResponse.parseResponse(r.response);

                                                                            if ((response1 != null) && (response1.getResult()))
                                                                            {
                                                                                Map<String, String> map = response1.getInstParmList()
                                                                                        .get(m_InstName);
                                                                                PowerUpEnable = ZBoolean.valueOfStr(map.get("PowerUpEnable")).getValue();
                                                                                GuestEnable = ZBoolean.valueOfStr(map.get("GuestEnable")).getValue();
                                                                                Channel = Integer.parseInt(map.get("Channel"));
                                                                                // The band is parsed from text to an int and mapped
                                                                                // through valueOf(int); "1" gives FB5G. A
                                                                                // non-numeric value throws and is caught, leaving
                                                                                // the band unchanged.
                                                                                m_FrequencyBands = FrequencyBands.valueOf(Integer.parseInt(map.get("FrequencyBands")));
                                                                            }
                                                                        }
                                                                        catch (Exception e)
                                                                        {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                };

        /**
         * Builds a RadioSSID for each element of the "result" array, using the element's JSON text
         * as the instance name; each new object sends its own query.
         */
        private ZCallback           m_OnListSSIDCB      = new ZCallback()
                                                                {
                                                                    public void handleMessage(ZNetResult r)
                                                                    {
                                                                        if(r == null || r.response == null)
                                                                        {
                                                                            //超时
                                                                            return;
                                                                        }
                                                                        ZResponse response = ZResponse.parseResponse(r.response);
                                                                        if (!(response.getResult()))
                                                                        {
                                                                            //失败
                                                                            LogUtils.logd("pxc","fail m_OnListSSIDCB");
                                                                            ZError error=response.getError();
                                                                            if(error!=null){

                                                                                ZNotify.Notify("m_OnListSSIDCB fail"+error.getCode()+"："+error.getMessage());
                                                                            }
                                                                            return;
                                                                        }
                                                                        try
                                                                        {
                                                                            RadioSSID item = null;
                                                                            JSONArray ja = r.response.getJSONArray("result");
                                                                            for (int i = 0; i < ja.length(); i++)
                                                                            {
                                                                                String rootinstName = ja.getJSONObject(i).toString();
                                                                                item = new RadioSSID(rootinstName, m_CPEDevice);
                                                                                SSIDRadioList.add(item);
                                                                            }
                                                                        }
                                                                        catch (JSONException e)
                                                                        {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                };

        /**
         * Like RadioSSID, construction sends this radio's parameter query at once, so its public
         * fields fill in later.
         */
        public WLANRadio(String instName, CPEDevice CPEDevice)
        {
            m_InstName = instName;
            m_CPEDevice = CPEDevice;
            GetRadioParas();
        }

        public FrequencyBands getFrequencyBands()
        {
            return m_FrequencyBands;
        }

        public void setFrequencyBands(FrequencyBands mFrequencyBands)
        {
            m_FrequencyBands = mFrequencyBands;
        }


        public void GetRadioParas()
        {
            Map<String, List<String>> instparm = new HashMap<String, List<String>>();
            List<String> parms = new ArrayList<String>();
            parms.add("PowerUpEnable");
            parms.add("Channel");
            parms.add("GuestEnable");
            parms.add("FrequencyBands");
            instparm.put(m_InstName, parms);

            m_CPEDevice.callGetParmMethod(instparm,
                    RouterWorkThread.getInstance().getMyHandler(m_OnGetRadioParasCB));
        }

        /**
         * Asks the device for the instances under this radio; the reply appends to SSIDRadioList
         * through m_OnListSSIDCB.
         */
        public void ListSSID()
        {
            m_CPEDevice.callListInstMethod(m_InstName,
                    RouterWorkThread.getInstance().getMyHandler(m_OnListSSIDCB));
        }



        public RadioSSID getDefaultSSIDRadio()
        {
            // Returns null for an empty list, or when no entry's getId equals ".1".
            if (this.SSIDRadioList != null && this.SSIDRadioList.size() > 0)
            {
                for (RadioSSID radiossid : this.SSIDRadioList)
                {
                    if (radiossid.getId().equals(".1"))
                    {
                        return radiossid;
                    }
                }

            }

            return null;
        }


            //WiFi功率相关配置设置
            public Map<String,Map<String,String>> trySetPowerUpEnable(Map<String,Map<String,String>> m_parms,boolean enant){
                // Writes a new value map for this radio into the shared request map, replacing any
                // entry already stored under the same instance name, and returns the map it was
                // given.
                Map<String,String> valueParms = new HashMap<String, String>();
                valueParms.put("PowerUpEnable",ZBoolean.valueOf(enant).toString());
                m_parms.put(m_InstName,valueParms);
                return m_parms;
            }
            //一键优化开关设置
            public Map<String,Map<String,String>> trySetOneKeyOptimize(Map<String,Map<String,String>> m_parms,boolean enant){
                // One-key optimize follows the same put-and-return pattern, so the outer setter
                // can chain both radios into one request.
                Map<String,String> valueParms = new HashMap<String, String>();
                valueParms.put("OneKeyOptimize",ZBoolean.valueOf(enant).toString());
                LogUtils.logd("","OneKeyOptimize set "+String.valueOf(enant));

                m_parms.put(m_InstName,valueParms);
                return m_parms;
            }


    }

    /**
     * Used as input to the name/password setters: null strings are left out of the request, while
     * Enable starts true and is always sent.
     */
    public static class T_SSIDCfg
    {
        public boolean Enable = true;
        public String Name = null;

        public String pd = null;

        public String Upstream = null;

        public String Downstream = null;

    }

    /**
     * Holds the schedule read back from Device.WiFi; StartTime and EndTime are stored as the
     * integers the router returned.
     */
    public static class T_WLANScheduleCfg
    {
        public boolean TimerEnable = true;
        public int StartTime =0;
        public int EndTime=0;
    }

    /**
     * Power data for one radio; TxPower stays as the router's text and is null when the router did
     * not return it.
     */
    public class T_WLANPowerCfg
    {
        public boolean PowerUpEnable;
        public String TxPower;
    }

    /**
     * Rejoins the phone to the network with the new credentials on its own thread and reports the
     * outcome through the outer m_SetSSIDNamePasswordListener; only one is kept, in wifiThread.
     */
    class WifiReconnectThread extends Thread{

        protected String m_NewSSIDName = null;
        protected String m_NewPassword = null;
        private boolean isInterrupt = false;

        public WifiReconnectThread(String newSSIDName , String newPassword){
            m_NewSSIDName = newSSIDName;
            m_NewPassword = newPassword;
        }

        /**
         * Holds the WiFi lock while reconnecting. If cancel was called, the result is not
         * reported. The lock is released after the try and both catch blocks, so it is released on
         * normal exit and after any Exception.
         */
        @Override
        public synchronized void run() {
            try
            {
                WiFiManage.getInstance().acquireWifiLock();
                boolean connected = WiFiManage.getInstance().reConnectWifi(m_NewSSIDName, m_NewPassword);

                // isInterrupt is checked after the reconnect returns, so a thread replaced by a
                // newer request finishes its work without reporting over the newer one.
                if(!isInterrupt)
                {
                    if(connected){
                        m_SetSSIDNamePasswordListener.onSetWLANSSID(true,false);
                        m_SetSSIDNamePasswordListener = null;
                    }else{
                        m_SetSSIDNamePasswordListener.onSetWLANSSID(false,false);
                        m_SetSSIDNamePasswordListener = null;
                    }
                }
            } catch (InterruptedException e)
            {//thread interrupt flag is clear
                // Catching InterruptedException clears the thread's interrupt status, so it is set
                // again for any code that checks it later.
                Thread.currentThread().interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            WiFiManage.getInstance().releaseWifiLock();
        }

        /**
         * Sets the flag before interrupting so that even a reconnect that completes despite the
         * interrupt is not reported.
         */
        public void cancel(){
            isInterrupt = true;
            interrupt();
        }
    }

    /**
     * The status-change callback for a main SSID name/password change. On the first WiFi change it
     * tells the listener the router was switched and then starts WifiReconnectThread with the new
     * credentials; later calls do nothing.
     */
    public class NamePasswordChangeCallback extends WiFiStatusChangeCallback
    {
        private boolean     isWorking           = false;
        protected String    m_NewSSIDName       = null;
        protected String    m_NewPassword       = null;
        protected CPEWLANManage.SetWLANSSIDListener m_SetSSIDNamePasswordListener                 = null;

        public NamePasswordChangeCallback(SetWLANSSIDListener listener,String newName,String newPassword)
        {
            setListener(listener);
            setNewSSIDNamePassword(newName, newPassword);
        }

        public void setListener(CPEWLANManage.SetWLANSSIDListener listener)
        {
            m_SetSSIDNamePasswordListener = listener;
        }

        /**
         * Stores the credentials only when both are non-null; otherwise the earlier values are
         * kept and false is returned, which the constructor ignores.
         */
        public boolean setNewSSIDNamePassword(String newSSIDName,String newPassword)
        {
            if(newSSIDName != null && newPassword != null)
            {
                m_NewSSIDName = newSSIDName;
                m_NewPassword = newPassword;
                return true;
            }
            else
            {
                return false;
            }
        }


        /**
         * Any failure, including a reported timeout, is caught below: the listener is told false,
         * cleared, and a ZException built from a RouterSDK string is thrown to WiFiManage.
         */
        @Override
        public boolean OnWiFiStatusChange(int WiFiStatusCode, boolean timeout) throws ZException
        {
            try
            {
                // isWorking is set on the first call and never reset, so only the first status
                // change for this object acts; later calls return false.
                if(isWorking)
                {
                    return false;
                }
                isWorking = true;
                // A connect timeout goes straight to the catch block, which reports failure to the
                // listener.
                if(timeout)
                {
                    throw new ZException(RouterSDK.getString("zsdk_router_cpe_wlan_mgr_auto_fault"));
                }
                //wifi的提醒回调
                if(m_SetSSIDNamePasswordListener != null){
                    // This report uses true for ReConnectWifiWork and does not clear the listener,
                    // so the same listener can be told again by the catch block or by
                    // WifiReconnectThread through the outer field.
                    m_SetSSIDNamePasswordListener.onSetWLANSSID(true,true);
                }

                if(timeout)
                {
                    m_SetSSIDNamePasswordListener.onSetWLANSSID(true,false);
                    m_SetSSIDNamePasswordListener = null;
                    throw new ZException(RouterSDK.getString("zsdk_router_cpe_wlan_mgr_has_connect"));
                }
                //wifi 重连
                if(m_NewSSIDName!=null && m_NewPassword!=null)
                {
                    // Any reconnect still running is cancelled first, so only the newest request's
                    // thread can report.
                    if(wifiThread != null && wifiThread.isAlive() )
                    {
                        wifiThread.cancel();
                    }
                    wifiThread = new WifiReconnectThread(m_NewSSIDName, m_NewPassword);
                    wifiThread.start();
                }
                return true;
            } catch (Exception e)
            {
                // The failure report goes through this object's listener copy, and the exception
                // is then thrown again as a ZException.
                e.printStackTrace();
                m_SetSSIDNamePasswordListener.onSetWLANSSID(false,false);
                m_SetSSIDNamePasswordListener = null;
                throw new ZException(RouterSDK.getString("zsdk_router_cpe_wlan_mgr_auto_fault"));
            }
        }
    }
    /**
     * Shared by every NamePasswordChangeCallback of this manager, so a new name/password change
     * can cancel a reconnect left from an earlier one.
     */
    WifiReconnectThread wifiThread = null;

}
