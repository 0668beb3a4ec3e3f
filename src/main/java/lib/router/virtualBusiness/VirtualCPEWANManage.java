/*
 * Simulates a router's WAN settings and speed test from the SDK's virtual router data. The
 * "routerWan" JSON object holds the settings: trySetWANConfig writes into it, and
 * conventWanJsonToMap copies it into the inherited m_CPEWAN, which tryGetWANConfigStatus refreshes
 * and passes to its listener. The speed level is read once from "speedTest" at construction, and
 * both setters report success without contacting a device.
 */
package lib.router.virtualBusiness;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.CPEWANManage;
import lib.router.util.RouterToolStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEWANManage extends CPEWANManage{
    
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static VirtualCPEWANManage virtualCPEWANManage;
    
    /**
     * Read from speedTest.level at construction; stays 0 when that data is absent.
     */
    private int speedLevel;

	/**
	 * Static, so it outlives clear(); a new instance replaces it only when the data has
	 * "routerWan".
	 */
	private static JSONObject routerWan;
	
	private static JSONObject speedTest;

    
    public static VirtualCPEWANManage getInstance(CPEDevice cpe) {
        if(virtualCPEWANManage == null){
        	virtualCPEWANManage = new VirtualCPEWANManage(cpe);
        }
        return virtualCPEWANManage;
    }
    
    public static void clear() {
        virtualCPEWANManage = null;
    }
    
    public VirtualCPEWANManage(CPEDevice cpedevice) {
        super(cpedevice);
        if(RouterSDK.getVertualRouterData().has("routerWan")){
        	try {
				routerWan = RouterSDK.getVertualRouterData().getJSONObject("routerWan");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	conventWanJsonToMap();
        }
        
        if(RouterSDK.getVertualRouterData().has("speedTest")){
        	try {
				speedTest = RouterSDK.getVertualRouterData().getJSONObject("speedTest");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        	try {
				speedLevel = speedTest.getInt("level");
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }

    }
    
    @Override
    public void getWanSpeed(GetWanSpeedListener listener) {
    	// Returns the level loaded at construction; setWanSpeedInfo does not change it.
    	listener.onGetWanSpeed(speedLevel, RouterToolStatus.SUPPORT);
    }

    @Override
    public void setWanSpeedInfo(String uuid_,SetWanSpeedListener listener) {
    	// Stores nothing and always reports success.
    	listener.onSetWanSpeed(true);
    }

    @Override
    public void tryGetWANConfigStatus(GetWANConfigListener listener) {
        
    	conventWanJsonToMap();
        if(listener != null){
            listener.onGetWANConfig(m_CPEWAN);
        }
    }

	@Override
	public void trySetWANConfig(CPEWAN cpeWan,
			SetWANConfigListener listener) {
		if(routerWan != null){
			try {
				// The type is always written, then only that type's fields: PPPoE credentials or
				// Static addresses; DHCP writes nothing more, and all other keys keep their
				// earlier values.
				routerWan.put("Type", cpeWan.getWANType().getWANTypeValue());
				if(cpeWan.getWANType() == WANType.PPPoE){
					routerWan.put("Username", cpeWan.getUserName());
					routerWan.put("Password", cpeWan.getPassword());
				}else if(cpeWan.getWANType() == WANType.Static){
					routerWan.put("IPAddress", cpeWan.getIPAddress());
					routerWan.put("SubnetMask", cpeWan.getSubnetMask());
					routerWan.put("Gateway", cpeWan.getGateway());
					routerWan.put("Dns1", cpeWan.getDns1());
					routerWan.put("Dns2", cpeWan.getDns2());
				}else if(cpeWan.getWANType() == WANType.DHCP){
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Copying back makes the next tryGetWANConfigStatus return the new values.
			conventWanJsonToMap();
		}
		
		if(listener != null){
			// Reports true with an empty message, even when there was no routerWan to update.
			listener.onSetWANConfigResult(true, "");
		}
	}
	
	private void conventWanJsonToMap()
	{

    	// Created as UnKnown, so the listener never receives a null m_CPEWAN.
    	if(m_CPEWAN == null){
    		m_CPEWAN = new CPEWAN(WANType.UnKnown);
    	}
		
    	if(routerWan != null){
    		try {
				// Fields are copied in order; a missing key throws at that step, keeping earlier
				// copies and leaving later fields unchanged. Example: with no "Password" key,
				// type, status, V4 status and user name update, while the rest stay as before.
				m_CPEWAN.setWANType(WANType.valueOf(routerWan.getInt("Type")));
				m_CPEWAN.setWANStatus(WANStatus.valueOf(routerWan.getInt("Status")));
				m_CPEWAN.setWANV4Status(WANV4Status.valueOf(routerWan.getInt("V4Status")));
				m_CPEWAN.setUserName(routerWan.getString("Username"));
				m_CPEWAN.setPasswrod(routerWan.getString("Password"));
				m_CPEWAN.setWANErrorDesc(WANErrorDesc.valueOf(routerWan.getInt("ErrorDesc")));
				m_CPEWAN.setIPAddress(routerWan.getString("IPAddress"));
				m_CPEWAN.setSubnetMask(routerWan.getString("SubnetMask"));
				m_CPEWAN.setGateway(routerWan.getString("Gateway"));
				m_CPEWAN.setDns1(routerWan.getString("Dns1"));
				m_CPEWAN.setDns2(routerWan.getString("Dns2"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
    	}
	}

}
