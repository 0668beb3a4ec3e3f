/*
 * Stands in for a real router by serving access-device, blacklist and family-concern data from the
 * JSON that RouterSDK.getVertualRouterData() returns. The constructor loads that JSON into fields,
 * and each convent* method rebuilds one inherited list of maps from it. Every mutating call edits
 * the JSON first and then reruns the matching rebuild, so the map lists callers read follow the
 * JSON. Listeners are called synchronously, and those of mutating calls report success whether or
 * not an entry matched.
 */
package lib.router.virtualBusiness;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import lib.router.RouterSDK;
import lib.router.business.CPEAccessDevice;
import lib.router.business.CPEDevice;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEAccessDevice extends CPEAccessDevice {
	/**
	 * Raw notification settings; conventFamilyConcernJsonToData copies its enable and
	 * notifyInterval values into the inherited fields.
	 */
	protected JSONObject familyConcern;
	/**
	 * Raw family-concern entries, each with an enable flag; only enabled entries reach
	 * m_FamilyConcernDataList.
	 */
	protected JSONArray familyList;
	/**
	 * Shared instance handed out by getInstance; clear() drops it so the next getInstance builds a
	 * fresh one from the virtual data.
	 */
	private static VirtualCPEAccessDevice virtualCPEAccessDevice;

	/**
	 * The cpeDevice argument is used only when no instance exists yet; later calls get the
	 * existing object whatever device they pass.
	 */
	public static VirtualCPEAccessDevice getInstance(CPEDevice cpeDevice) {
		if (virtualCPEAccessDevice == null)
			virtualCPEAccessDevice = new VirtualCPEAccessDevice(cpeDevice);
		return virtualCPEAccessDevice;
	}

	public static void clear() {
		virtualCPEAccessDevice = null;
	}

	public VirtualCPEAccessDevice(CPEDevice cpeDevice) {
		super(cpeDevice);

		// Each key is optional and a missing one leaves that field untouched here. The device
		// lists load before the family list because conventFamilyJsonToMap looks up aliases in
		// them.
		if (RouterSDK.getVertualRouterData().has("accessDevice")) {
			try {
				m_ListAccessDevs = RouterSDK.getVertualRouterData().getJSONArray("accessDevice");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conventAccessDevJsonToMap();
		}

		if (RouterSDK.getVertualRouterData().has("blackDevice")) {
			try {
				m_ListBlack = RouterSDK.getVertualRouterData().getJSONArray("blackDevice");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conventBlackDevJsonToMap();
		}

		if (RouterSDK.getVertualRouterData().has("familyList")) {
			try {
				familyList = RouterSDK.getVertualRouterData().getJSONArray("familyList");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conventFamilyJsonToMap();
			
		}

		if (RouterSDK.getVertualRouterData().has("familyConcern")) {
			try {
				familyConcern = RouterSDK.getVertualRouterData().getJSONObject("familyConcern");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conventFamilyConcernJsonToData();
		}

	}

	@Override
	public boolean listAccessDevices(GetAccessDeviceListener getAccessDeviceListener) {
		// 虚拟路由器：随机生成上下行速率
		Random random = new Random();
		for (int i = 0; i < accessDeviceDataList.size(); i++) {
			Map<String, Object> accessDeviceData = accessDeviceDataList.get(i);
			// nextInt(1023) gives 0 to 1022 and nextInt(512) gives 0 to 511. The values go only
			// into the maps, so the next rebuild from JSON brings back the stored speeds.
			accessDeviceData.put("accessDeviceDownSpeed", random.nextInt(1023) + "KB/s");
			accessDeviceData.put("accessDeviceUpSpeed", random.nextInt(512) + "KB/s");
			accessDeviceData.put("onlineDuration", 2943);
		}
		if (getAccessDeviceListener != null)
			getAccessDeviceListener.onGetAccessDevice();
		return true;
	}

	@Override
	public void setInstRename(String accessDevName, String macAddr, String instName, SetInstRenameListener setInstRenameListener) {
		// Renaming is keyed by MAC address: accessDevName becomes the new name and instName is not
		// used.
		changeDeviceName(macAddr, accessDevName);
		if (setInstRenameListener != null)
			setInstRenameListener.onSetInstRename();
	}

	@Override
	public void addBlack(String devName, String accessDeviceMac, AddBlackListener addBlackListener) {
		try {
			for (int i = 0; i < m_ListAccessDevs.length(); i++) {
				// The MAC comparison ignores case, and only the first matching device is moved.
				if (((JSONObject) m_ListAccessDevs.get(i)).getString("detailMacAddrValue").equalsIgnoreCase(accessDeviceMac)) {
					// The entry is appended to the blacklist before it leaves the device list. The
					// loop must break afterwards because m_ListAccessDevs is replaced by a shorter
					// copy.
					m_ListBlack.put(m_ListAccessDevs.get(i));// 将设备添加到黑名单
					conventBlackDevJsonToMap();
					m_ListAccessDevs = ZUtil.JsonArrayRemove(m_ListAccessDevs, i);
					conventAccessDevJsonToMap();
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The listener gets (true, true) even when no device had this MAC.
		if (addBlackListener != null)
			addBlackListener.onAddBlack(true,true);
	}

	@Override
	public void delBlack(String accessDeviceInstNo, DelBlackListener delBlackListener) {
		try{
			for (int i = 0; i < m_ListBlack.length(); i++) {
				// Unlike addBlack, the entry is found by instName with an exact, case-sensitive
				// match.
				if (((JSONObject) m_ListBlack.get(i)).getString("instName").equals(accessDeviceInstNo)){
					// The restored device goes to the end of the device list, not back to its old
					// position.
					m_ListAccessDevs.put(m_ListBlack.get(i));	//将设备添加到设备列表
					conventAccessDevJsonToMap();	
					m_ListBlack = ZUtil.JsonArrayRemove(m_ListBlack, i);	//将此设备从黑名单移除
					conventBlackDevJsonToMap();
					break;
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		// Called with true whether or not an entry matched.
		if(delBlackListener != null)
			delBlackListener.onDelBlack(true);
		
	}

	@Override
	public void addBlackData(int index) {
		
	}

	@Override
	public void delBlackData(int index) {
	}



	@Override
	public void listBlack(ListBlackListener listBlackListener) {
		if (listBlackListener != null)
			listBlackListener.onListBlack();
	}
	@Override
	public void getFamilyConcernSetting(GetFamilyConcernSettingListener getFamilyConcernSettingListener) {
		// Reloads the fields from familyConcern first so the listener sees the values last written
		// by setFamilyConcernSetting.
		conventFamilyConcernJsonToData();
		if (getFamilyConcernSettingListener != null)
			getFamilyConcernSettingListener.onGetFamilyConcernSetting(this,RouterToolStatus.SUPPORT);
		
	}

	@Override
	public void listBlack(GetBlackListener getBlackListener) {
		if (getBlackListener != null)
			getBlackListener.onGetBlack();
	}

	@Override
	public void getFamilyConcernList(ListFamilyConcernGeListener listFamilyConcernListener) {
		// Rebuilds before notifying so that names changed since the last rebuild show up as
		// aliases.
		conventFamilyJsonToMap();
		if (listFamilyConcernListener != null)
			listFamilyConcernListener.onFamilyConcernList(this,RouterToolStatus.SUPPORT);
		
	}

	@Override
	public void setFamilyConcernSetting(String enable, String inform_frequency, SetFamilyConcernSettingListener setFamilyConcernSettingListener) {
		if (familyConcern != null) {
			try {
				// Boolean.valueOf gives true only for "true" in any letter case, and anything
				// else, null included, stores false; inform_frequency has to be a decimal integer
				// string.
				familyConcern.put("enable", Boolean.valueOf(enable));
				familyConcern.put("notifyInterval", Integer.valueOf(inform_frequency));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Copies the edited values back into the inherited fields so that later reads see
			// them.
			conventFamilyConcernJsonToData();
		}
		if (setFamilyConcernSettingListener != null)
			setFamilyConcernSettingListener.onSetFamilyConcernSetting(true);
	}

	@Override
	public void addFamilyConcern(String macAddress, String alias, AddFamilyConcernListener addFamilyConcernListener) {
		String instName = "";
		// familyList stays null when the data had no familyList key; the loop condition then skips
		// the search and instName stays "".
		for (int i = 0; familyList != null && i < familyList.length(); i++) {
			try {
				JSONObject familyItem = (JSONObject) familyList.get(i);
				if (familyItem.getString("MACAddress").equalsIgnoreCase(macAddress)) {
					// The entry is switched on in place and appears in m_FamilyConcernDataList
					// once changeDeviceName below reruns conventFamilyJsonToMap.
					familyItem.put("enable", true);
					instName = familyItem.getString("instName");
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// This call also rebuilds the family list, even when macAddress is empty.
		changeDeviceName(macAddress, alias);
		if (addFamilyConcernListener != null)
			addFamilyConcernListener.onAddFamilyConcern(true,instName);
	}

	@Override
	public void delFamilyConcern(String instNo, DelFamilyConcernListener delFamilyConcernListener) {
		for (int i = 0; familyList != null && i < familyList.length(); i++) {
			try {
				JSONObject familyItem = (JSONObject) familyList.get(i);
				// Disabling keeps the entry in familyList, so addFamilyConcern with the same MAC
				// can switch it back on; the rebuild below drops it from the map list.
				if (familyItem.getString("instName").equalsIgnoreCase(instNo)) {
					familyItem.put("enable", false);
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		conventFamilyJsonToMap();
		if (delFamilyConcernListener != null)
			delFamilyConcernListener.onDelFamilyConcern(true);
	}
	
	@Override
	public void checkRouterSupportPhoneBackup(ListUsbDevicesListener listUsbDevicesListener){
		// Reports NOSUPPORT straight away, without looking at any device data.
		listUsbDevicesListener.onGetUsbDevice(RouterToolStatus.NOSUPPORT);
		
	}

	/**
	 * Renames the first entry with this MAC in the device list, or, failing that, in the
	 * blacklist. An empty MAC only rebuilds the family list, since its aliases come from getAlias.
	 */
	public void changeDeviceName(String macAddress, String alias) {
		if (TextUtils.isEmpty(macAddress)) {
			conventFamilyJsonToMap();
			return;
		}
		boolean rename = false;
		if (m_ListAccessDevs != null) {
			for (int i = 0; i < m_ListAccessDevs.length(); i++) {
				try {
					JSONObject accessDeviceItem = (JSONObject) m_ListAccessDevs.get(i);
					if (accessDeviceItem.getString("detailMacAddrValue").equalsIgnoreCase(macAddress)) {
						accessDeviceItem.put("accessDeviceName", alias);
						rename = true;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		conventAccessDevJsonToMap();

		// 设备列表中未找到时，在黑名单中重命名
		if (m_ListBlack != null && !rename) {
			for (int i = 0; i < m_ListBlack.length(); i++) {
				try {
					JSONObject accessDeviceItem = (JSONObject) m_ListBlack.get(i);
					if (accessDeviceItem.getString("detailMacAddrValue").equalsIgnoreCase(macAddress)) {
						accessDeviceItem.put("accessDeviceName", alias);
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		// Both rebuilds run even when nothing was renamed; the family rebuild comes last so
		// getAlias already sees the new name.
		conventBlackDevJsonToMap();
		conventFamilyJsonToMap();
	}


	/**
	 * Clears and refills accessDeviceDataList from m_ListAccessDevs. A missing key throws
	 * JSONException, so that device is logged and left out while the rest are still added.
	 * isMenuShow goes back to false on every rebuild.
	 */
	private void conventAccessDevJsonToMap() {
		accessDeviceDataList.clear();
		if (m_ListAccessDevs != null) {
			JSONObject accessDeviceItem;
			for (int i = 0; i < m_ListAccessDevs.length(); i++) {
				try {
					accessDeviceItem = (JSONObject) m_ListAccessDevs.get(i);
					if (accessDeviceItem != null) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("instName", accessDeviceItem.getString("instName"));
						map.put("accessDeviceName", accessDeviceItem.getString("accessDeviceName"));
						map.put("accessDeviceIP", accessDeviceItem.getString("accessDeviceIP"));
						map.put("accessDeviceUpSpeed", accessDeviceItem.getString("accessDeviceUpSpeed"));
						map.put("accessDeviceDownSpeed", accessDeviceItem.getString("accessDeviceDownSpeed"));
						// The logo is derived from the MAC through convertLogo, and the type
						// string becomes a drawable id through RouterSDK.getDrawableID.
						map.put("accessDeviceLogo", convertLogo(accessDeviceItem.getString("detailMacAddrValue")));
						map.put("accessDeviceType",
								RouterSDK.getDrawableID(accessDeviceItem.getString("accessDeviceType")));
						map.put("detailOnlineTimeValue",
								convertOnlineDuration(accessDeviceItem.getInt("detailOnlineTimeValue")));
						map.put("detailLastLoginTimeValue", accessDeviceItem.getString("detailLastLoginTimeValue"));
						map.put("detailMacAddrValue", accessDeviceItem.getString("detailMacAddrValue"));
						map.put("detailTotalFlowValue", accessDeviceItem.getString("detailTotalFlowValue"));
						map.put("isMenuShow", false);
						map.put("ifType", accessDeviceItem.getInt("ifType"));
						accessDeviceDataList.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Searches the device list first, then the blacklist, returning the first name whose MAC
	 * matches ignoring case, or "" when neither list has it.
	 */
	public String getAlias(String macAddress) {
		if (m_ListAccessDevs != null) {
			for (int i = 0; i < m_ListAccessDevs.length(); i++) {
				try {
					JSONObject accessDeviceItem = (JSONObject) m_ListAccessDevs.get(i);
					if (accessDeviceItem.getString("detailMacAddrValue").equalsIgnoreCase(macAddress)) {
						return accessDeviceItem.getString("accessDeviceName");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (m_ListBlack != null) {
			for (int i = 0; i < m_ListBlack.length(); i++) {
				try {
					JSONObject accessDeviceItem = (JSONObject) m_ListBlack.get(i);
					if (accessDeviceItem.getString("detailMacAddrValue").equalsIgnoreCase(macAddress)) {
						return accessDeviceItem.getString("accessDeviceName");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * Works like conventAccessDevJsonToMap for blacklist entries, but stores the name, logo and
	 * MAC under blackDeviceName, blackDeviceLogo and blackDeviceMac.
	 */
	private void conventBlackDevJsonToMap() {
		blackDataList.clear();
		if (m_ListBlack != null) {
			JSONObject accessDeviceItem;
			for (int i = 0; i < m_ListBlack.length(); i++) {
				try {
					accessDeviceItem = (JSONObject) m_ListBlack.get(i);
					if (accessDeviceItem != null) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("instName", accessDeviceItem.getString("instName"));
						map.put("blackDeviceName", accessDeviceItem.getString("accessDeviceName"));
						map.put("accessDeviceIP", accessDeviceItem.getString("accessDeviceIP"));
						map.put("accessDeviceUpSpeed", accessDeviceItem.getString("accessDeviceUpSpeed"));
						map.put("accessDeviceDownSpeed", accessDeviceItem.getString("accessDeviceDownSpeed"));
						map.put("blackDeviceLogo", convertLogo(accessDeviceItem.getString("detailMacAddrValue")));
						map.put("accessDeviceType",
								RouterSDK.getDrawableID(accessDeviceItem.getString("accessDeviceType")));
						map.put("detailOnlineTimeValue",
								convertOnlineDuration(accessDeviceItem.getInt("detailOnlineTimeValue")));
						map.put("detailLastLoginTimeValue", accessDeviceItem.getString("detailLastLoginTimeValue"));
						map.put("blackDeviceMac", accessDeviceItem.getString("detailMacAddrValue"));
						map.put("detailTotalFlowValue", accessDeviceItem.getString("detailTotalFlowValue"));
						map.put("isMenuShow", false);
						map.put("ifType", accessDeviceItem.getInt("ifType"));
						blackDataList.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Rebuilds m_FamilyConcernDataList from enabled entries only; an entry without an enable key
	 * throws and is skipped. Aliases come from getAlias, so a MAC found in neither device list
	 * gets "".
	 */
	private void conventFamilyJsonToMap() {
		m_FamilyConcernDataList.clear();
		if (familyList != null) {
			JSONObject familyItem;
			for (int i = 0; i < familyList.length(); i++) {
				try {
					familyItem = (JSONObject) familyList.get(i);
					if (familyItem != null && familyItem.getBoolean("enable")) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("instName", familyItem.getString("instName"));
						map.put("alias", getAlias(familyItem.getString("MACAddress")));
						map.put("MACAddress", familyItem.getString("MACAddress"));
						map.put("DeviceLogo", convertLogo(familyItem.getString("MACAddress")));
						m_FamilyConcernDataList.add(map);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * If enable reads but notifyInterval fails, enableAccessFamilyNotify is updated while
	 * notifyInterval keeps its previous value.
	 */
	private void conventFamilyConcernJsonToData() {
		if (familyConcern != null) {
			try {
				enableAccessFamilyNotify = familyConcern.getBoolean("enable");
				notifyInterval = familyConcern.getInt("notifyInterval");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
