/*
 * Simulates the router's Wi-Fi settings: 2.4G, 5G and guest SSIDs, transmit power and a sleep
 * schedule, each a JSON object from the virtual router data kept in static fields. Setters write
 * into those objects and then call convertRadioSSID, which copies them into the inherited SSID,
 * power, radio and schedule fields. The getters pass the manager itself to their listeners, which
 * read those inherited fields. Every setter returns true and reports success without contacting a
 * device.
 */
package lib.router.virtualBusiness;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.business.CPEWLANManage;
import lib.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEWlanManage extends CPEWLANManage {

	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static VirtualCPEWlanManage virtualCPEWlanManage;
	/**
	 * Static, so these survive clear(); a new instance replaces each one only when its key is
	 * present in the data.
	 */
	private static JSONObject router2GSSID;
	private static JSONObject router5GSSID;
	private static JSONObject routerGuestSSID;
	private static JSONObject routerPower;
	private static JSONObject routerSleep;
	
	public static VirtualCPEWlanManage getInstance(CPEDevice cpe) {
		if (virtualCPEWlanManage == null) {
			virtualCPEWlanManage = new VirtualCPEWlanManage(cpe);
		}
		return virtualCPEWlanManage;
	}

	public static void clear() {
		virtualCPEWlanManage = null;
	}

	public VirtualCPEWlanManage(CPEDevice cpedevice) {
		super(cpedevice);
		if(RouterSDK.getVertualRouterData().has("2gSSID")){
        	try {
        		router2GSSID = RouterSDK.getVertualRouterData().getJSONObject("2gSSID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		if(RouterSDK.getVertualRouterData().has("5gSSID")){
        	try {
        		router5GSSID = RouterSDK.getVertualRouterData().getJSONObject("5gSSID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		if(RouterSDK.getVertualRouterData().has("guestSSID")){
        	try {
        		routerGuestSSID = RouterSDK.getVertualRouterData().getJSONObject("guestSSID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		if(RouterSDK.getVertualRouterData().has("wlanPower")){
        	try {
        		routerPower = RouterSDK.getVertualRouterData().getJSONObject("wlanPower");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		if(RouterSDK.getVertualRouterData().has("routerSleep")){
        	try {
        		routerSleep = RouterSDK.getVertualRouterData().getJSONObject("routerSleep");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		
		// Fills the inherited fields once here, so tryGetWLANInfo can answer immediately.
		convertRadioSSID();
	}

	@Override
	public void tryGetWLANInfo(GetWLANInfoListener listener) {
		
		if(listener != null){
			// Passes this manager; its fields hold whatever the last convertRadioSSID copied, and
			// no refresh happens here.
			listener.onGetWLANInfo(this, RouterToolStatus.SUPPORT);
		}
	
	}
	
	@Override
    public boolean trySetWLANSSIDNamePassword(T_SSIDCfg ssid2GCfg,
            T_SSIDCfg ssid5GCfg, SetWLANSSIDListener listener) {
		
		// Writes enable, name and password for each band whose config is supplied.
		if (ssid2GCfg != null && router2GSSID != null) {
			try {
				router2GSSID.put("enable", ssid2GCfg.Enable);
				router2GSSID.put("name", ssid2GCfg.Name);
				router2GSSID.put("password", ssid2GCfg.pd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		if (ssid5GCfg != null) {
			try {
				router5GSSID.put("enable", ssid5GCfg.Enable);
				router5GSSID.put("name", ssid5GCfg.Name);
				router5GSSID.put("password", ssid5GCfg.pd);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		convertRadioSSID();
		
		if(listener != null){
			// Every setter in this class reports true with false as the second argument.
			listener.onSetWLANSSID(true,false);
		}
		
		return true;
	}

	@Override
	 public boolean trySetWLANGuestSSIDEnable(FrequencyBands radio, boolean enable, SetWLANSSIDListener listener){
		
		try {
			// A single guest object serves every band, whatever radio is passed.
			if (routerGuestSSID != null) {
				routerGuestSSID.put("enable", enable);
			}
			convertRadioSSID();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(listener != null){
			listener.onSetWLANSSID(true, false);
		}
		
		return true;
	}
	
	@Override
	public boolean trySetWLANGuestSSIDNamePassword(T_SSIDCfg ssid2GCfg,
            T_SSIDCfg ssid5GCfg, SetWLANSSIDListener listener) {
		// Guest settings come from the 2.4G config alone, including its upstream and downstream
		// rate limits.
		if (ssid2GCfg != null) {
			try {
				routerGuestSSID.put("enable", ssid2GCfg.Enable);
				routerGuestSSID.put("name", ssid2GCfg.Name);
				routerGuestSSID.put("password", ssid2GCfg.pd);
				routerGuestSSID.put("maxUpRate", ssid2GCfg.Upstream);
				routerGuestSSID.put("maxDownRate", ssid2GCfg.Downstream);
				// Inside the try, so a failed put skips the refresh.
				convertRadioSSID();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		if(listener != null){
			listener.onSetWLANSSID(true, false);
		}
		
		return true;
	}

	@Override
	public boolean trySetOneKeyOptimize(boolean isEnable,
			SetWLANSSIDListener listener) {
		
		// Stores nothing and only reports success.
		if(listener != null){
			listener.onSetWLANSSID(true, false);
		}
		return true;
	}
	
	@Override
    public void tryGetWLANPowerInfo(GetWLANPowerListener listener) {
        
        if(listener != null){
            // Power values come from m_WlanPower as set by the last convertRadioSSID.
            listener.onGetWLANPowerInfo(this, RouterToolStatus.SUPPORT);
        }
        
	}

	@Override
    public boolean trySetWLANPowerInfo(boolean powerUpEnable,String TxPower, SetWLANPowerListener listener)
	{
		try {
			if (routerPower != null) {
				routerPower.put("PowerUpEnable", powerUpEnable);
				routerPower.put("TxPower", TxPower);
			}
			// convertRadioSSID refreshes every section, not only power.
			convertRadioSSID();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
		if(listener != null){
			listener.onSetWLANPowerInfo(true, false);
		}

		return true;
	}
	
	@Override
	public void tryGetWLANScheduleInfo(
			GetWLANScheduleInfoListener listener) {

		// Refreshes first so the reported schedule matches routerSleep.
		convertRadioSSID();

		if (listener != null) {
			listener.onGetWLANScheduleInfo(this, RouterToolStatus.SUPPORT);
		}
	}
	
	@Override
	public boolean trySetWLANSchedule(Boolean timerEnable, Integer startTime,
			Integer endTime,SetWLANSSIDListener listener) {
		try {
			if (routerSleep != null) {
				// org.json's put removes a key when the value is null, so a null argument makes
				// the next getInt throw and leaves the schedule fields unchanged.
				routerSleep.put("TimerEnable",timerEnable);
				routerSleep.put("StartTime",startTime);
				routerSleep.put("EndTime",endTime);
			}
			convertRadioSSID();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if(listener != null){
			listener.onSetWLANSSID(true, false);
		}
		return true;
	}
	
	
	/**
	 * Sections run in a fixed order (guest, 2.4G, 5G, power, radios, schedule) inside one try, so
	 * the first missing key or absent object stops every later section. Example: with no guestSSID
	 * object the first line throws a NullPointerException, caught below, and nothing updates. SSID
	 * and radio objects are created only once; later calls update their fields, not their instance
	 * names.
	 */
	private void convertRadioSSID()
	{
		try {
			
			if(m_2GGuestSSID == null){
				m_2GGuestSSID = new RadioSSID(routerGuestSSID.getString("instName"),CPEManage.getInstance().getCurrentCPEDeivce());
			}
			m_2GGuestSSID.Enable = routerGuestSSID.getBoolean("enable");
			m_2GGuestSSID.Name = routerGuestSSID.getString("name");
			m_2GGuestSSID.pd = routerGuestSSID.getString("password");
			// Only the guest SSID carries rate limits; the 2.4G and 5G SSIDs copy enable, name and
			// password.
			m_2GGuestSSID.MaxUpRate = routerGuestSSID.getInt("maxUpRate");
			m_2GGuestSSID.MaxDownRate = routerGuestSSID.getInt("maxDownRate");
			
			
			if(m_2GSSID == null){
				m_2GSSID = new RadioSSID(router2GSSID.getString("instName"),CPEManage.getInstance().getCurrentCPEDeivce());
			}
			m_2GSSID.Enable = router2GSSID.getBoolean("enable");
			m_2GSSID.Name = router2GSSID.getString("name");
			m_2GSSID.pd = router2GSSID.getString("password");
			
			
			if(m_5GSSID == null){
				m_5GSSID = new RadioSSID(router5GSSID.getString("instName"),CPEManage.getInstance().getCurrentCPEDeivce());
			}
			m_5GSSID.Enable = router5GSSID.getBoolean("enable");
			m_5GSSID.Name = router5GSSID.getString("name");
			m_5GSSID.pd = router5GSSID.getString("password");
			
			
			if(m_WlanPower == null){
				m_WlanPower = new T_WLANPowerCfg();
			}
			m_WlanPower.PowerUpEnable = routerPower.getBoolean("PowerUpEnable");
			m_WlanPower.TxPower = routerPower.getString("TxPower");
			
			if(m_5GRadio == null){
			    // The radios are only created here; none of their fields are copied from the data.
			    m_5GRadio = new WLANRadio(router5GSSID.getString("instName"),m_CPEDevice);
			}
			if(m_2GRadio == null){
			    m_2GRadio = new WLANRadio(router2GSSID.getString("instName"),m_CPEDevice);
			}
			
			if(m_WLANSchedule == null){
				m_WLANSchedule = new T_WLANScheduleCfg();
			}
			m_WLANSchedule.TimerEnable = routerSleep.getBoolean("TimerEnable");
			m_WLANSchedule.StartTime = routerSleep.getInt("StartTime");
			m_WLANSchedule.EndTime = routerSleep.getInt("EndTime");
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
            e.printStackTrace();
        }
		
	}

	
}
