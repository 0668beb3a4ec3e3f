/*
 * Lists the devices attached to a router and manages its access blacklist, device renames,
 * family-concern entries and notification settings, and USB backup partitions, all through the
 * parent CPEDevice. Each public request stores its listener in a field and sends a call whose
 * reply comes back through a Handler, lazily built by RouterWorkThread around a ZCallback. That
 * callback parses the ZNetResult, fills a data list or field, and then notifies the stored
 * listener. Device listing takes two steps: it first lists instance names, then fetches their
 * parameters in batches of 5, capped at 255. The batching state (currentLoadItems, start, end) is
 * shared by getAccessDeviceStatus, its callback and fillAccessDeviceData. Vendor logos come from a
 * MAC-prefix lookup in an SQLite database that is copied out of a raw resource.
 */
package lib.router.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import lib.router.RouterSDK;
import lib.router.entity.RouterUsbDeviceList;
import lib.router.entity.RouterUsbPartitionInfo;
import lib.router.logic.RouterWorkThread;
import lib.router.logic.SmartAPI;
import lib.router.util.LogUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.WiFiStatusChangeCallback;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZException;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each operation has one listener field and one cached handler, so a second request of the same
 * kind replaces the pending listener before the first reply arrives.
 */
public class CPEAccessDevice {

	/**
	 * Set once by the constructor. Every router call goes through it, and it also supplies the
	 * recent-blacklist timestamps and the LAN state.
	 */
	private CPEDevice m_CPEDevice = null;

	/**
	 * Used only to locate the app's data directory and to open the bundled raw database resource.
	 */
	private Context ctx = RouterSDK.getContext();

	/**
	 * Each handler stays null until its getter first runs, and is then reused for every later
	 * request of that kind.
	 */
	private Handler m_OnListAccessDevicesCbHandler = null;
	private Handler m_OnGetAccessDeviceCbHandler = null;
	private Handler m_OnListBlackCbHandler = null;
	private Handler m_OnGetBlackCbHandler = null;
	private Handler m_OnAddBlackCbHandler = null;
	private Handler m_OnDelBlackCbHandler = null;
	private Handler m_OnSetInstRenameCbHandler = null;
	private Handler m_OnWiFiDownCbHandler = null;
	private Handler m_OnWiFiUpCbHandler = null;
	/**
	 * Instance names from the last device listing. Batch windows are indexes into this array, so
	 * it must be set before getAccessDeviceStatus runs.
	 */
	protected JSONArray m_ListAccessDevs = null;
	protected JSONArray m_ListBlack = null;
	/**
	 * One map per displayed device, rebuilt across the batches of a listing. The WiFi list below
	 * holds the same map objects for rows whose ifType is 2.
	 */
	protected List<Map<String, Object>> accessDeviceDataList = new ArrayList<Map<String, Object>>();
	protected List<Map<String, Object>> accessWiFiDeviceDataList = new ArrayList<Map<String, Object>>();
	protected List<Map<String, Object>> blackDataList = new ArrayList<Map<String, Object>>();
	/**
	 * The last cumulative up and down counters seen per MAC. They let a speed be derived when the
	 * router sends no rate, and they persist across listings until clearUpDownMap.
	 */
	protected Map<String, Long> oldUpMap = new HashMap<String, Long>();
	protected Map<String, Long> oldDownMap = new HashMap<String, Long>();
	/**
	 * Scratch values for the speed step, where -1 means no earlier sample exists for that MAC.
	 */
	private long oldUpstream = -1, oldDownstream = -1;
	/**
	 * Filled once, on the first getLogoId call. nameList holds the same keys in the map's
	 * iteration order.
	 */
	private Map<String, Integer> logoMap = new HashMap<String, Integer>();
	private List<String> nameList = new ArrayList<String>();
	private Map<String, Object> accessDeviceDataMap = null;
	private Map<String, Object> blackDataMap = null;
	private GetAccessDeviceListener m_GetAccessDeviceListener = null;
	private ListBlackListener m_ListBlackListener = null;
	private GetBlackListener m_GetBlackListener = null;
	private AddBlackListener m_AddBlackListener = null;
	private DelBlackListener m_DelBlackListener = null;
	private SetInstRenameListener m_SetInstRenameListener = null;
	private ListUsbDevicesListener m_ListUsbDevicesListener=null;
	private Handler m_ListUsbDevicesCbHandler = null;
	private SetRouterRsyncPathListener m_SetRouterRsyncPathListener=null;
	private Handler m_onSetRouterRsyncPathCbHandler = null;
	protected JSONArray m_ListUsbDevsInst = null;
	private Handler m_OnGetUsbDevicesInfoCbHandler = null;
	public RouterUsbDeviceList m_UsbDeviceList = new RouterUsbDeviceList();

	/**
	 * listTime is the divisor, in seconds, when counter deltas are turned into speeds.
	 * getSpeedTime is only returned by its getter.
	 */
	private int listTime = 5, getSpeedTime = 5;
	
	/**
	 * Opened on the first convertLogo call and kept open for later lookups. It stays null if
	 * opening failed, in which case the open is tried again on the next call.
	 */
	private SQLiteDatabase localSQLiteDatabase = null;

	/**
	 * Localized prefixes for notifications: one for a missing reply, and one for a router-reported
	 * error, to which the error id is appended.
	 */
	private String serverTimeout = RouterSDK.getString("zsdk_router_server_timeout");
	private String businessError = RouterSDK.getString("zsdk_router_business_error");

	/**
	 * Batching state. Up to 5 instances are requested per call and at most 255 in total.
	 * currentLoadItems counts the names requested so far, and [start, end) is the window that the
	 * next reply is read against.
	 */
	private int defaultPerLoadLength =5;
	private int defaultMaxLoadLength =255;
	private int currentLoadItems = 0;
	private int start = 0;
	private int end = 0;
    /**
     * Becomes true once a listing returns at least one instance, and is reset at the start of
     * every listing.
     */
    boolean hasListAccessDev = false;
	/**
	 * m_CPEDevice is always null when this runs, so the parent is always stored.
	 */
	public CPEAccessDevice(CPEDevice parent) {
		if (m_CPEDevice == null) {
			m_CPEDevice = parent;
		}
	}

	/**
	 * Shows the business-error prefix followed by the "Business" error id when one is present.
	 * Nothing is shown when the response carries no error.
	 */
	private void promptResultError(ZResponse response) {
		ZError error = response.getError();
		if (error != null) {
			String promptResult = businessError;
			if (!TextUtils.isEmpty(error.getErrorId("Business"))) {
				promptResult += error.getErrorId("Business");
			}
			ZNotify.Notify(promptResult);
		}
	}

	/**
	 * A successful, non-empty list starts the first parameter batch and returns, so the listener
	 * fires later from the batch callback. An empty list clears the rows and notifies at once.
	 * Failures and JSON errors also notify at once, but leave the previous rows in place.
	 */
	private void onListAccessDevices(ZNetResult netResult) {
		if (netResult != null && netResult.response != null) {
			LogUtils.logd("ListAccessDevices", netResult.response.toString());
	        
			ZResponse response = ZResponse.parseResponse(netResult.response);
			if (response.getResult()) {
	        	LogUtils.logd("ListAccessDevices", "success");
				try {
					m_ListAccessDevs = netResult.response.getJSONArray("result");
					if (m_ListAccessDevs.length() > 0) {
						hasListAccessDev = true;
						getAccessDeviceStatus(1);
						return;
					}else{
						accessDeviceDataList.clear();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        } else {
	        	LogUtils.logd("ListAccessDevices", "fail");
	        	promptResultError(response);
			}
        } else {
        	LogUtils.logd("CPEAccessDevice","response null!");
			ZNotify.Notify(serverTimeout);
        }
		// Reached on every path except a non-empty list, so the caller is always told the listing
		// ended even when nothing was fetched.
		if (m_GetAccessDeviceListener != null) {
			m_GetAccessDeviceListener.onGetAccessDevice();
		}
	}

	private ZCallback m_OnListAccessDevicesCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			onListAccessDevices(netResult);
		}
	};

	/**
	 * getAccessDeviceStatus has already advanced currentLoadItems before this runs, so only the
	 * first batch sees a value of 5 or less. With 12 devices the batches end at 5, 10 and 12, and
	 * only the first clears the lists.
	 */
	private void onGetAccessDevice(ZNetResult netResult) {
		if(currentLoadItems<=defaultPerLoadLength){
			accessDeviceDataList.clear();
			accessWiFiDeviceDataList.clear();// first batch: reset the device lists
		}
		if (netResult != null && netResult.response != null) {
			LogUtils.logd("tldg", netResult.response.toString());
			fillAccessDeviceData(netResult.response);
		} else {
			LogUtils.logd("CPEAccessDevice","response null!");
			ZNotify.Notify(serverTimeout);
		}
	}

	/**
	 * The next batch is requested while fewer than 255 names, and fewer than the list length, have
	 * been asked for. Otherwise the listener fires once and is cleared. With 12 names the counts
	 * go 5 and 10 (both fetch more), then 12, which notifies. A null reply still moves on to the
	 * next batch.
	 */
	private ZCallback m_OnGetAccessDeviceCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			onGetAccessDevice(netResult);
			if(currentLoadItems<defaultMaxLoadLength&&currentLoadItems<m_ListAccessDevs.length()) {
				LogUtils.logd("laty","getAccessDeviceStatus");
				getAccessDeviceStatus(1);//获取所有设备
			}else {
				if (m_GetAccessDeviceListener != null) {
					m_GetAccessDeviceListener.onGetAccessDevice();
					m_GetAccessDeviceListener = null;
				}else {
				    LogUtils.logd("laty","m_GetAccessDeviceListener = null");
				}
			}
		}
	};

	/**
	 * Stores the instance list and tells ListBlackListener first. A pending GetBlackListener then
	 * either gets the details fetched, or is notified at once when the list is empty. Neither
	 * listener is cleared here.
	 */
	private void onListBlack(ZNetResult netResult) {
		if (netResult != null && netResult.response != null) {
			LogUtils.logd("ListBlack", netResult.response.toString());
	        
			ZResponse response = ZResponse.parseResponse(netResult.response);
			if (response.getResult()) {
	        	LogUtils.logd("ListBlack", "success");
				try {
					m_ListBlack = netResult.response.getJSONArray("result");
					if (m_ListBlackListener != null) {
						m_ListBlackListener.onListBlack();
					}
					if (m_GetBlackListener != null) {
						if (m_ListBlack.length() > 0) {
							getBlackStatus();
						} else {
							m_GetBlackListener.onGetBlack();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	        } else {
	        	LogUtils.logd("ListBlack", "fail");
	        	promptResultError(response);
			}
        } else {
			LogUtils.logd("CPEAccessDevice","response null!");
			ZNotify.Notify(serverTimeout);
			// Without this, a caller waiting on the detail list would never hear that the listing
			// timed out.
			if (m_GetBlackListener != null) {
				m_GetBlackListener.onGetBlack();
			}
        }
	}

	private ZCallback m_OnListBlackCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			onListBlack(netResult);
		}
	};

	/**
	 * Detail replies rebuild blackDataList only when they arrive. A null reply leaves the previous
	 * rows as they were.
	 */
	private void onGetBlack(ZNetResult netResult) {
		if (netResult != null && netResult.response != null) {
			LogUtils.logd("GetBlack", netResult.response.toString());
			fillBlackData(netResult.response);
		} else {
			LogUtils.logd("CPEAccessDevice","response null!");
			ZNotify.Notify(serverTimeout);
		}
	}

	/**
	 * The GetBlackListener is notified after every detail reply, including a missing one, so the
	 * caller can refresh from blackDataList either way.
	 */
	private ZCallback m_OnGetBlackCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			onGetBlack(netResult);
			if (m_GetBlackListener != null) {
				m_GetBlackListener.onGetBlack();
			}
		}
	};

	/**
	 * On RESULT_OK the listener gets the router's result together with the parent's LAN flag. Any
	 * other result type reports failure with isInLAN set to true. The listener is cleared on every
	 * path, so the WiFi-status callback cannot report a second time.
	 */
	private void onAddBlack(ZNetResult netResult) {
		if (netResult != null && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
			LogUtils.logd("AddBlack", netResult.response.toString());
			ZResponse response = ZResponse.parseResponse(netResult.response);
			if (m_AddBlackListener != null) {
				m_AddBlackListener.onAddBlack(response.getResult(), m_CPEDevice.IsInLAN());
				if (!response.getResult()) {
					promptResultError(response);
				}
			}
		} else {
			ZNotify.Notify(serverTimeout);
			if (m_AddBlackListener != null) {
				m_AddBlackListener.onAddBlack(false, true);
			}
		}
		m_AddBlackListener = null;
	}

	/**
	 * A timeout on a TCP send is dropped here, which leaves the WiFi-status callback registered by
	 * addBlack to deliver the outcome. Any other reply unregisters that callback first, so only
	 * this path reports.
	 */
	private ZCallback m_OnAddBlackCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
            if (netResult != null && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT){
                return;// ignore TCP timeout
            }
			WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_OnWiFiUpCbHandler);
			onAddBlack(netResult);
		}
	};

	/**
	 * A result type other than RESULT_OK reports false. An OK reply with a business failure only
	 * shows the prompt, and an OK success passes true. Either way the listener is cleared
	 * afterwards.
	 */
	private void onDelBlack(ZNetResult netResult) {
		if (netResult.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK) {
			LogUtils.logd("DelBlack", "success");
			ZNotify.Notify(serverTimeout);
			if (m_DelBlackListener != null) {
				m_DelBlackListener.onDelBlack(false);
			}
		} else {
			LogUtils.logd("DelBlack", netResult.response.toString());
			ZResponse response = ZResponse.parseResponse(netResult.response);
			if (response.getResult()) {
	        	LogUtils.logd("DelBlack", "success");
				if (m_DelBlackListener != null) {
					m_DelBlackListener.onDelBlack(response.getResult());
				}
	        } else {
	        	LogUtils.logd("DelBlack", "fail");
	        	promptResultError(response);
			}
        }
		m_DelBlackListener = null;
	}

	/**
	 * Mirrors the add callback: TCP timeouts are left to the WiFi-down callback, and every other
	 * reply unregisters that callback before it is handled.
	 */
	private ZCallback m_OnDelBlackCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			if (netResult != null && netResult.getSendType() == SmartAPI.SEND_TYPE.SEND_TCP && netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT){
                return;// ignore TCP timeout
            }
			WiFiManage.getInstance().unregWiFiStatusChangeCallback(m_OnWiFiDownCbHandler);
			onDelBlack(netResult);
		}
	};

	/**
	 * The listener is called only when the rename succeeds, and it is not cleared afterwards.
	 */
	private void onSetInstRename(ZNetResult netResult) {
		if (netResult != null && netResult.response != null) {
			LogUtils.logd("SetInstRename", netResult.response.toString());
	        
			ZResponse response = ZResponse.parseResponse(netResult.response);
			if (response.getResult()) {
	        	LogUtils.logd("SetInstRename", "success");
				if (m_SetInstRenameListener != null) {
					m_SetInstRenameListener.onSetInstRename();
				}
	        } else {
	        	LogUtils.logd("SetInstRename", "fail");
	        	promptResultError(response);
			}
        } else {
			LogUtils.logd("CPEAccessDevice","response null!");
			ZNotify.Notify(serverTimeout);
        }
	}

	private ZCallback m_OnSetInstRenameCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			onSetInstRename(netResult);
		}
	};

	/**
	 * Reports the inverse of bUP, so a WiFi-down event counts as a completed delete. It returns
	 * false whether or not a listener was pending.
	 */
	private WiFiStatusChangeCallback m_OnWiFiDownCb = new WiFiStatusChangeCallback() {
		@Override
		public boolean OnWiFiStatusChange(int wifiType, boolean bUP) throws ZException {
			boolean isDone = !bUP;
			if (m_DelBlackListener != null) {
				m_DelBlackListener.onDelBlack(isDone);
				m_DelBlackListener = null;
			}
			return false;
		}
	};

	/**
	 * When an add is pending, it refreshes the blacklist count, reports the inverse of bUP with
	 * isInLAN set to true, clears the listener and returns true. With nothing pending it returns
	 * false.
	 */
	private WiFiStatusChangeCallback m_OnWiFiUpCb = new WiFiStatusChangeCallback() {
		@Override
		public boolean OnWiFiStatusChange(int wifiType, boolean bUP) throws ZException {
			boolean isDone = !bUP;
			if (m_AddBlackListener != null) {
				m_AddBlackListener.refreshBlackNum();
				m_AddBlackListener.onAddBlack(isDone, true);
				m_AddBlackListener = null;
				return true;
			}
			return false;
		}
	};

	/**
	 * Unit steps are 1024 and the comparisons are strict. For example, 3,500,000 gives "3.3Gb",
	 * 2048 gives "2.0Mb", 1024 stays "1024Kb", and any value of zero or below gives "0Kb".
	 * String.format uses the default locale, so the decimal separator can be a comma.
	 */
	public String getStringStream(long flow) {
		if (flow > 0) {
			double num1 = (flow * 1.0) / (1024 * 1024);
			double num2 = (flow * 1.0) / 1024;
			if (num1 > 1) {
				return String.format("%.1f", num1) + "Gb";
			} else if (num2 > 1) {
				return String.format("%.1f", num2) + "Mb";
			} else {
				return String.valueOf(flow) + "Kb";
			}
		} else {
			return "0Kb";
		}
	}

	/**
	 * Values strictly above 1024 are shown with one decimal, so 1536 gives "1.5Mb/s", while 1024
	 * gives "1024Kb/s" and a value of zero or below gives "0Kb/s".
	 */
	public static String getStringSpeed(long speed) {
		if (speed > 0) {
			double num = (speed * 1.0) / 1024;
			if (num > 1) {
				return String.format("%.1f", num) + "Mb/s";
			} else {
				return String.valueOf(speed) + "Kb/s";
			}
		} else {
			return "0Kb/s";
		}
	}

	/**
	 * Reads only the window [start, end) chosen by getAccessDeviceStatus and appends one row per
	 * kept device. A device is skipped when it has no parameters, its MAC was blacklisted less
	 * than 15 seconds ago, or its IP is 0.0.0.0. Any exception while a row is being built, such as
	 * a non-numeric OnlineDuration, drops just that device.
	 */
	private void fillAccessDeviceData(JSONObject jsonObject) {

		ZGetParmResponse getParmResponse;
		Map<String, Map<String, String>> instParmList;
		String instName = null, instAlias = null, instIPAddress = null, instUpRate = null, instDownRate = null, mac = null, instOnlieDuration = null, instLastLoginTime = null;
		int ifType = 0, iOnlineDuration = 0;
		long Upstream = 0, Downstream = 0;
        Map<String, Long> instBlackMap = m_CPEDevice.getBlackList();
        long  blacklistLastTime=0;
		getParmResponse = ZGetParmResponse.parseResponse(jsonObject);
		if (getParmResponse != null && getParmResponse.getResult()) {
			instParmList = getParmResponse.getInstParmList();
			for(int i = start;i<end;i++){
                try {
					instName = m_ListAccessDevs.getString(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
                Map<String, String> instParm = null;
                try {
                    instParm = instParmList.get(instName);
					if(instParm == null){
						continue;
					}
				    instAlias = instParm.get("Alias");
					// A missing or non-numeric value throws NumberFormatException here, which the
					// catch below turns into a skipped device.
					iOnlineDuration = Integer.parseInt(instParm.get("OnlineDuration"));
					instLastLoginTime = instParm.get("LastLoginTime");
					mac = instParm.get("MAC");
					// An empty alias falls back to the MAC, so every row still shows a name.
					if(TextUtils.isEmpty(instAlias)){
                        instAlias = mac;
                    }
                    // skip devices blacklisted during the last 15 seconds
					if (instBlackMap.containsKey(mac)) {
						// The stored times are compared with System.currentTimeMillis. An entry
						// made 9,000 ms ago is hidden (9,000 < 15,000), and after 20,000 ms the
						// device appears again.
						blacklistLastTime = instBlackMap.get(mac);
						long timeLeft = System.currentTimeMillis()-blacklistLastTime;

						if ((timeLeft) < (15 * 1000))
							continue;
					}
                    instIPAddress = instParm.get("IPAddress");
                    ifType = Integer.parseInt(instParm.get("IfType"));
                    String strUpstream = instParm.get("Upstream");
					String strDownstream = instParm.get("Downstream");
                    Upstream = Long.parseLong(strUpstream);
                    Downstream = Long.parseLong(strDownstream);
                    instUpRate = instParm.get("UpRate");
                    instDownRate = instParm.get("DownRate");
                    // A missing IPAddress makes equals throw, and the device is dropped by the
                    // catch.
                    if (instIPAddress.equals("0.0.0.0"))
                        continue;
                    // When the router omits either rate, both rates are derived from the
                    // cumulative counters. Suppose the previous upstream was 1000 and it is now
                    // 6000: with listTime 5 that gives (6000-1000)/5 = 1000, shown as "1000Kb/s".
                    // A first sample shows "0Kb/s".
                    if (instUpRate == null || instDownRate == null) {
                        if (oldUpMap.containsKey(mac)) {
                            oldUpstream = oldUpMap.get(mac);
                        } else {
                            oldUpstream = -1;
                        }
                        if (oldDownMap.containsKey(mac)) {
                            oldDownstream = oldDownMap.get(mac);
                        } else {
                            oldDownstream = -1;
                        }
                        long upSeed = convertToSpeed(oldUpstream, Upstream);
                        long downSeed = convertToSpeed(oldDownstream, Downstream);
                        // Stored after the speed is computed, so the next poll measures against
                        // this one.
                        oldUpMap.put(mac, Upstream);
                        oldDownMap.put(mac, Downstream);
                        instUpRate = getStringSpeed(upSeed);
                        instDownRate = getStringSpeed(downSeed);
                    }
                    int instLogo = convertLogo(mac);
                    int instImg = convertIfType(ifType);
					instOnlieDuration = convertWhenOnline(iOnlineDuration);

					instLastLoginTime = convertLastLoginTime(instLastLoginTime);

                    // A fresh map per row. Its keys are what readers of getAccessDeviceData look
                    // up.
                    accessDeviceDataMap = new HashMap<String, Object>();
                    accessDeviceDataMap.put("instName", instName);
                    accessDeviceDataMap.put("accessDeviceName", instAlias);
                    accessDeviceDataMap.put("accessDeviceIP", instIPAddress);
                    accessDeviceDataMap.put("accessDeviceUpSpeed", instUpRate);
                    accessDeviceDataMap.put("accessDeviceDownSpeed", instDownRate);
                    accessDeviceDataMap.put("accessDeviceLogo", instLogo);
                    accessDeviceDataMap.put("accessDeviceType", instImg);
                    accessDeviceDataMap.put("detailOnlineTimeValue", instOnlieDuration);
                    accessDeviceDataMap.put("detailLastLoginTimeValue", instLastLoginTime);
                    accessDeviceDataMap.put("detailMacAddrValue", mac);
                    // The total flow is the sum of both cumulative counters, formatted by
                    // getStringStream.
                    accessDeviceDataMap.put("detailTotalFlowValue", getStringStream(Upstream + Downstream));
                    accessDeviceDataMap.put("isMenuShow", false);
                    accessDeviceDataMap.put("ifType", ifType);
					accessDeviceDataMap.put("onlineDuration", iOnlineDuration);
                    accessDeviceDataList.add(accessDeviceDataMap);
                    // The WiFi list holds the same map object, so later edits to the row are
                    // visible through both lists.
                    if (ifType == 2) {
                        accessWiFiDeviceDataList.add(accessDeviceDataMap);
                    }
                } catch (Exception e) {
                    LogUtils.logd("laty",e.toString());
                }
            }
			LogUtils.logd("laty","accessDeviceDataList:"+accessDeviceDataList.size());
		} else {
			promptResultError(getParmResponse);
		}
	}

	/**
	 * On success, clears and rebuilds blackDataList with one row per name in m_ListBlack, in that
	 * order. Every listed name is expected to have parameters in the reply. On failure, only the
	 * prompt is shown and the old rows stay.
	 */
	private void fillBlackData(JSONObject jsonObject) {

		ZGetParmResponse getParmResponse;
		Map<String, Map<String, String>> instParmList;
		String instName = null, instAlias = null, mac = null;

		getParmResponse = ZGetParmResponse.parseResponse(jsonObject);
		if (getParmResponse != null && getParmResponse.getResult()) {

			instParmList = getParmResponse.getInstParmList();
			blackDataList.clear();
			int i = 0;
			for (i = 0; i < m_ListBlack.length(); i++) {

				try {
					instName = m_ListBlack.getString(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				Map<String, String> instParm = instParmList.get(instName);
				instAlias = instParm.get("Alias");
				mac = instParm.get("MAC");
				int instLogo = convertLogo(mac);

				blackDataMap = new HashMap<String, Object>();
				blackDataMap.put("instName", instName);
				blackDataMap.put("blackDeviceName", instAlias);
				blackDataMap.put("blackDeviceLogo", instLogo);
				blackDataMap.put("blackDeviceMac", mac);

				blackDataList.add(blackDataMap);
			}
		} else {
			promptResultError(getParmResponse);
		}
	}

	/**
	 * Returns 0 when there is no previous sample (-1) or the counter did not grow. Otherwise it
	 * divides the growth by listTimeInterval with integer division. For example, 1000 to 6000
	 * gives 1000, and a growth of 4 gives 0.
	 */
	protected long convertToSpeed(long oldByte, long newByte) {
		long speed = 0;
		if (oldByte != -1) {
			long delta = newByte - oldByte;
			if (delta > 0)
				speed = delta / listTimeInterval();
		}
		return speed;
	}

	/**
	 * Deletes any existing copy, copies the raw resource into the app's databases directory in 8
	 * KB chunks, and opens the result. Any exception is printed, and the method then returns null.
	 */
	private SQLiteDatabase openDatabase() {
		try {
			String databasePath = ctx.getFilesDir().getParentFile().getPath() + "/databases";
			String databaseFilename = databasePath + "/android_oui.db";
			File dir = new File(databasePath);
			if (!dir.exists()) {
				// mkdir creates only this last directory level. Its parent is the app's data
				// directory.
				dir.mkdir();
			}

			// always replace the database with the bundled copy
			if (new File(databaseFilename).exists()) {
				new File(databaseFilename).delete();
				LogUtils.logd("CPEAccessDevice", "databaseFilename delete");
			}
			// After a successful delete this check is always true, so the copy runs on every open.
			if ((!(new File(databaseFilename)).exists())) {

				LogUtils.logd("CPEAccessDevice", "databaseFilename copy");
				InputStream is = ctx.getResources().openRawResource(RouterSDK.getRawID("android_oui"));
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count = 0;
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
			}
			return SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Keeps only letters, digits and % and takes the first six characters, the vendor prefix. For
	 * example, "AA:BB:CC:11:22:33" becomes "mac LIKE 'AABBCC'". SQLite's LIKE ignores ASCII case,
	 * and a % left in the input acts as a wildcard. Input with no kept characters yields an empty
	 * string.
	 */
	private String getWhereString(String origin) {
		String where = "";
		String mac = origin.replaceAll("[^A-Za-z0-9%]", "");
		if (mac.length() > 6)
			mac = mac.substring(0, 6);
		if (mac.length() > 0)
			where = "mac LIKE '" + mac + "'";
		if (where.length() > 0)
			LogUtils.logd("CPEAccessDevice", "The WHERE clause is: '" + where + "'");
		return where;
	}

	/**
	 * On the first call, maps vendor names to drawable ids and copies the keys into nameList. It
	 * then matches each name as a case-insensitive substring of the company string. The loop does
	 * not stop at a hit, so the last matching name in nameList order wins. It returns 0 when no
	 * name matches.
	 */
	private Integer getLogoId(String company) {
		if (logoMap.size() == 0) {
			logoMap.put("Apple", RouterSDK.getDrawableID("logo_1"));
			logoMap.put("Lenovo", RouterSDK.getDrawableID("logo_2"));
			logoMap.put("Xiaomi", RouterSDK.getDrawableID("logo_3"));
			logoMap.put("Samsung", RouterSDK.getDrawableID("logo_4"));
			logoMap.put("ASUS", RouterSDK.getDrawableID("logo_5"));
			logoMap.put("Sony", RouterSDK.getDrawableID("logo_6"));
			logoMap.put("HTC", RouterSDK.getDrawableID("logo_7"));
			logoMap.put("Amazon", RouterSDK.getDrawableID("logo_8"));
			logoMap.put("Huawei", RouterSDK.getDrawableID("logo_9"));
			logoMap.put("Hewlett-Packard", RouterSDK.getDrawableID("logo_10"));
			logoMap.put("Dell", RouterSDK.getDrawableID("logo_11"));
			logoMap.put("Meizu", RouterSDK.getDrawableID("logo_12"));
			logoMap.put("Nokia", RouterSDK.getDrawableID("logo_13"));
			logoMap.put("ACER", RouterSDK.getDrawableID("logo_14"));
			logoMap.put("Motorola", RouterSDK.getDrawableID("logo_15"));
			logoMap.put("LG", RouterSDK.getDrawableID("logo_16"));
			logoMap.put("Letv", RouterSDK.getDrawableID("logo_17"));
			logoMap.put("Telect", RouterSDK.getDrawableID("logo_18"));
			logoMap.put("ZTE", RouterSDK.getDrawableID("logo_19"));
			logoMap.put("FOXCONN", RouterSDK.getDrawableID("logo_20"));
			logoMap.put("BlackBerry", RouterSDK.getDrawableID("logo_21"));
			logoMap.put("Panasonic", RouterSDK.getDrawableID("logo_22"));
			logoMap.put("CANON", RouterSDK.getDrawableID("logo_23"));
			logoMap.put("Smartisan", RouterSDK.getDrawableID("logo_24"));
			logoMap.put("oppo", RouterSDK.getDrawableID("logo_25"));
			logoMap.put("vivo", RouterSDK.getDrawableID("logo_29"));

			for (Map.Entry<String, Integer> entry : logoMap.entrySet()) {
				nameList.add(entry.getKey());
			}
		}
		int result = 0;
		for (int i = 0; i < nameList.size(); i++) {
			if (company.toLowerCase(Locale.US).indexOf(nameList.get(i).toLowerCase(Locale.US)) >= 0)
				result = logoMap.get(nameList.get(i));
		}
		return result;
	}

	/**
	 * Looks up the MAC's prefix in the oui table and maps the first row's trimmed company column
	 * to a logo. It falls back to the unknown icon when the database cannot be opened, no row
	 * matches, or no vendor name is recognized. The cursor is closed before returning.
	 */
	protected int convertLogo(String mac) {
		int instLogo;
		if (localSQLiteDatabase == null) {
			localSQLiteDatabase = openDatabase();
		}
		if (localSQLiteDatabase == null || !localSQLiteDatabase.isOpen()) {
			LogUtils.logd("CPEAccessDevice", "DB was not opened!");
			instLogo = RouterSDK.getDrawableID("unknownicon");
		} else {
			Cursor macCursor = localSQLiteDatabase.query("oui", new String[] { "mac", "company" },
                    getWhereString(mac), null, null, null, null, null);
			// getString is read only when getCount is positive, so moving to the first row of an
			// empty cursor is harmless here.
			macCursor.moveToFirst();
			if (macCursor.getCount() > 0) {
				Integer logo = getLogoId(macCursor.getString(1).trim());
				LogUtils.logd("CPEAccessDevice", "company: " + macCursor.getString(1).trim());

				if (logo != 0) {
					instLogo = logo;
				} else {
					instLogo = RouterSDK.getDrawableID("unknownicon");
				}
			} else {
				LogUtils.logd("CPEAccessDevice", "mac: " + "NULL");
				instLogo = RouterSDK.getDrawableID("unknownicon");
			}
			macCursor.close();
		}

		return instLogo;
	}

	/**
	 * Only ifType 1 gets the PC icon. Every other value, including 2, gets the unknown icon.
	 */
	protected int convertIfType(int ifType) {
		int instImg = 0;
		if (ifType == 1) {
			instImg = RouterSDK.getDrawableID("pc_48");
		} else if (ifType == 2) {
			instImg = RouterSDK.getDrawableID("unknownicon");
		} else {
			instImg = RouterSDK.getDrawableID("unknownicon");
		}

		return instImg;
	}

	/**
	 * Splits seconds into days, hours, minutes and seconds. Once a larger unit is shown, each
	 * smaller one is shown even if it is zero. For example, 3605 gives 1 hour, 0 minutes, 5
	 * seconds, and 90061 gives 1 of each unit. Negative input gives an empty string.
	 */
	public String convertOnlineDuration(int onlineDuration) {
		if (onlineDuration < 0)
			return "";

		String strTime = "";
		int s = onlineDuration % 60;
		int m = ((onlineDuration - s) / 60) % 60;
		int h = ((onlineDuration - s - m * 60) / 3600) % 24;
		int D = (onlineDuration - s - m * 60 - h * 3600) / (3600 * 24);
		if (D != 0)
			strTime += (D + RouterSDK.getString("zsdk_router_day"));
		if (h != 0 || strTime != "")
			strTime += (h + RouterSDK.getString("zsdk_router_hour"));
		if (m != 0 || strTime != "")
			strTime += (m + RouterSDK.getString("zsdk_router_minute"));
		strTime += (s + RouterSDK.getString("zsdk_router_second"));
		return strTime;
	}

	/**
	 * Under one hour: up to 5 minutes gives a fixed string, and 6 to 30 minutes gives the count
	 * plus a suffix. 31 minutes or more, or any hour or day, gives the connection start as "MM/dd
	 * HH:mm" in the default zone. For example, 1200 s gives 20 minutes, and 2400 s gives the clock
	 * time 40 minutes ago. 359 s still counts as 5 minutes.
	 */
	public String convertWhenOnline(int onlineDuration) {
		if (onlineDuration < 0)
			return "";

		String strTime = "";
		int s = onlineDuration % 60;
		int m = ((onlineDuration - s) / 60) % 60;
		int h = ((onlineDuration - s - m * 60) / 3600) % 24;
		int D = (onlineDuration - s - m * 60 - h * 3600) / (3600 * 24);

		if (D != 0 || h != 0) {
			// The 1000L keeps the multiplication in long arithmetic, since an int would overflow
			// beyond 2,147,483 seconds.
			strTime = new SimpleDateFormat("MM/dd HH:mm").format(new Date(System.currentTimeMillis() - onlineDuration * 1000L));
		} else if (m <= 5) {
			strTime = RouterSDK.getString("zsdk_router_access_less_5min");
		} else if (m <= 30) {
			strTime = m + RouterSDK.getString("zsdk_router_access_less_30min");
		} else {
			strTime = new SimpleDateFormat("MM/dd HH:mm").format(new Date(System.currentTimeMillis() - onlineDuration * 1000L));
		}

		return strTime;
	}

	/**
	 * Parses the router's "yyyy-MM-dd HH:mm:ss" text as GMT and prints it in the device's default
	 * zone with the same pattern. With a UTC+8 zone, 10:00:00 becomes 18:00:00. It returns null
	 * when the text does not parse.
	 */
	protected String convertLastLoginTime(String lastLoginTime) {
		String time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		try {
			Date date = sdf.parse(lastLoginTime);
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf2.setTimeZone(TimeZone.getDefault());
			time = sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * The handler is cached because the WiFi handlers are registered with WiFiManage and later
	 * unregistered by reference, so the same instance must be returned each time.
	 */
	protected Handler onListAccessDevicesCbHandler() {
		if (m_OnListAccessDevicesCbHandler == null) {
			m_OnListAccessDevicesCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnListAccessDevicesCb);
		}
		return m_OnListAccessDevicesCbHandler;
	}

	protected Handler onGetAccessDeviceCbHandler() {
		if (m_OnGetAccessDeviceCbHandler == null) {
			m_OnGetAccessDeviceCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetAccessDeviceCb);
		}
		return m_OnGetAccessDeviceCbHandler;
	}

	protected Handler onListBlackCbHandler() {
		if (m_OnListBlackCbHandler == null) {
			m_OnListBlackCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnListBlackCb);
		}
		return m_OnListBlackCbHandler;
	}

	protected Handler onGetBlackCbHandler() {
		if (m_OnGetBlackCbHandler == null) {
			m_OnGetBlackCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetBlackCb);
		}
		return m_OnGetBlackCbHandler;
	}

	protected Handler onAddBlackCbHandler() {
		if (m_OnAddBlackCbHandler == null) {
			m_OnAddBlackCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnAddBlackCb);
		}
		return m_OnAddBlackCbHandler;
	}

	protected Handler onDelBlackCbHandler() {
		if (m_OnDelBlackCbHandler == null) {
			m_OnDelBlackCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnDelBlackCb);
		}
		return m_OnDelBlackCbHandler;
	}

	protected Handler onSetInstRenameCbHandler() {
		if (m_OnSetInstRenameCbHandler == null) {
			m_OnSetInstRenameCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetInstRenameCb);
		}
		return m_OnSetInstRenameCbHandler;
	}

	protected Handler onWiFiDownCbHandler() {
		if (m_OnWiFiDownCbHandler == null) {
			m_OnWiFiDownCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnWiFiDownCb);
		}
		return m_OnWiFiDownCbHandler;
	}

	protected Handler onWiFiUpCbHandler() {
		if (m_OnWiFiUpCbHandler == null) {
			m_OnWiFiUpCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnWiFiUpCb);
		}
		return m_OnWiFiUpCbHandler;
	}
	/**
	 * Resets the batching state before listing Device.Host, so a new listing always starts again
	 * from index 0. It also replaces any listener still pending.
	 */
	public boolean listAccessDevices(GetAccessDeviceListener listener) {
        LogUtils.logd("laty","######################listAccessDevices");
		m_GetAccessDeviceListener = listener;
		currentLoadItems = 0;
		start = 0;
		end = 0;
        hasListAccessDev = false;
		return m_CPEDevice.callListInstMethod("Device.Host", onListAccessDevicesCbHandler(),10,true,false);
	}
    /**
     * The same flow as listAccessDevices, but it lists Device.AccessDev instances instead.
     */
    public boolean listFiterAccessDevices(GetAccessDeviceListener listener) {
        LogUtils.logd("lynne","######################listFiterAccessDevices");
        m_GetAccessDeviceListener = listener;
		currentLoadItems = 0;
		start = 0;
		end = 0;
        hasListAccessDev = false;
        return m_CPEDevice.callListInstMethod("Device.AccessDev", onListAccessDevicesCbHandler(),10,true,false);
    }

	/**
	 * 获取所有设备
	 * @param type
	 */
	public void getAccessDeviceStatus(int type) {
		// Type 1 asks for the identity fields as well as the traffic counters, and any other type
		// asks only for the counters. For 12 names with currentLoadItems at 10, the window is
		// start 10, end 12. Lists longer than 255 are cut to 255.
		Map<String, List<String>> subscribeParmList = new HashMap<String, List<String>>();
		List<String> instParmList = new ArrayList<String>();
		int finalLoadLength;
		int length = m_ListAccessDevs.length();

		if(length>defaultMaxLoadLength){
			finalLoadLength = defaultMaxLoadLength;
		}else {
			finalLoadLength = length;
		}

		if(type ==1){
			instParmList.add("HostName");
			instParmList.add("Alias");
			instParmList.add("OnlineDuration");
			instParmList.add("LastLoginTime");
			instParmList.add("MAC");
			instParmList.add("IPAddress");
			instParmList.add("IfType");
		}

		instParmList.add("Upstream");
		instParmList.add("Downstream");
		instParmList.add("UpRate");
		instParmList.add("DownRate");

		// currentLoadItems is only reset to 0 and incremented, so this branch always runs.
		if(currentLoadItems>=0){
			start = currentLoadItems;
			if(finalLoadLength>currentLoadItems&&finalLoadLength<=currentLoadItems+defaultPerLoadLength){
				end = finalLoadLength;
			}else if(finalLoadLength>currentLoadItems+defaultPerLoadLength){
				end = currentLoadItems+defaultPerLoadLength;
			}else{
				end = currentLoadItems;
			}
		}

		// When the window is empty no request is sent, so no batch callback and no listener
		// notification follow from this call.
		if(currentLoadItems>=end){
			return;
		}
		for(int i=start;i<end;i++){
			try {
				subscribeParmList.put(m_ListAccessDevs.getString(i), instParmList);
				// The counter advances only for names read successfully, and the next window
				// starts from it.
				currentLoadItems ++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		LogUtils.logd("laty","getAccessDeviceStatus:"+subscribeParmList.toString());
		m_CPEDevice.callGetParmMethod(subscribeParmList, onGetAccessDeviceCbHandler(),10,true,false);
	}

	/**
	 * Both overloads share one callback and each sets only its own listener, so a listener from an
	 * earlier call of the other overload stays in place.
	 */
	public void listBlack(ListBlackListener listener) {
		m_ListBlackListener = listener;
		m_CPEDevice.callListInstMethod("Device.Acl", onListBlackCbHandler());
	}

	public void listBlack(GetBlackListener listener) {
		m_GetBlackListener = listener;
		m_CPEDevice.callListInstMethod("Device.Acl", onListBlackCbHandler());
	}

	/**
	 * Requests Alias and MAC for every blacklisted instance in a single call. All instances share
	 * one parameter list.
	 */
	public void getBlackStatus() {
		Map<String, List<String>> subscribeParmList = new HashMap<String, List<String>>();
		List<String> instParmList = new ArrayList<String>();

		instParmList.add("Alias");
		instParmList.add("MAC");

		int i = 0;
		for (i = 0; i < m_ListBlack.length(); i++) {
			try {
				subscribeParmList.put(m_ListBlack.getString(i), instParmList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		m_CPEDevice.callGetParmMethod(subscribeParmList, onGetBlackCbHandler());
	}

	/**
	 * Registers the WiFi-status callback before the request is sent, so a reply that never arrives
	 * over TCP can still be reported through the WiFi-up event. The new ACL entry carries the
	 * given alias and MAC.
	 */
	public void addBlack(String instName, String instMac, AddBlackListener listener) {
		m_AddBlackListener = listener;
		Map<String, String> instAddParmList = new HashMap<String, String>();
		instAddParmList.put("Alias", instName);
		instAddParmList.put("MAC", instMac);
		WiFiManage.getInstance().regWiFiStatusChangeCallback(onWiFiUpCbHandler(),true);
		m_CPEDevice.callAddInstMethod("Device.Acl", instAddParmList, onAddBlackCbHandler());
	}

	/**
	 * Deletes the instance by name. As with adding, a WiFi-status callback is registered first so
	 * a WiFi event can report completion.
	 */
	public void delBlack(String instName, DelBlackListener listener) {
		m_DelBlackListener = listener;
		WiFiManage.getInstance().regWiFiStatusChangeCallback(onWiFiDownCbHandler(),true);
		m_CPEDevice.callDeleteInstMethod(instName, onDelBlackCbHandler());
	}

	/**
	 * Sets the Alias of instance InstId to instName and rewrites its MAC with instMac in a single
	 * set call.
	 */
	public void setInstRename(String instName, String instMac, String InstId, SetInstRenameListener listener) {
		m_SetInstRenameListener = listener;
		Map<String, Map<String, String>> subscribeParmList = new HashMap<String, Map<String, String>>();
		Map<String, String> instParmList = new HashMap<String, String>();

		instParmList.put("Alias", instName);
		instParmList.put("MAC", instMac);
		subscribeParmList.put(InstId, instParmList);

		m_CPEDevice.callSetParmMethod(subscribeParmList, onSetInstRenameCbHandler());
	}

	/**
	 * Returns the live list itself, which the next listing clears and refills.
	 */
	public List<Map<String, Object>> getAccessDeviceData() {
		return accessDeviceDataList;
	}

	public List<Map<String, Object>> getWiFiAccessDeviceData() {
		return accessWiFiDeviceDataList;
	}

	public List<Map<String, Object>> getBlackData() {
		return blackDataList;
	}

	public int getBlackCount() {
		int blackCount = 0;
		if (m_ListBlack != null) {
			blackCount = m_ListBlack.length();
		}
		return blackCount;
	}

	/**
	 * Removes the row only from the full list. The WiFi list keeps its reference to the same map.
	 */
	public void addBlackData(int pos) {
		accessDeviceDataList.remove(pos);
	}

	public void delBlackData(int pos) {
		blackDataList.remove(pos);
	}

	/**
	 * Edits the shared map in place, so the new name also shows in the WiFi list when that row is
	 * there.
	 */
	public void setInstRenameData(int pos, String name) {
		accessDeviceDataList.get(pos).put("accessDeviceName", name);
	}

	public int listTimeInterval() {
		return listTime;
	}

	public int getSpeedTimeInterval() {
		return getSpeedTime;
	}

	/**
	 * After this, every MAC is treated as a first sample again, so the next derived speeds are 0.
	 */
	public void clearUpDownMap() {
		if (oldUpMap.size() > 0)
			oldUpMap.clear();
		if (oldDownMap.size() > 0)
			oldDownMap.clear();
	}

	public interface GetAccessDeviceListener {
		/** Get acess devices */
		void onGetAccessDevice();
	}

	public interface ListBlackListener {
		/** List record of black list */
		void onListBlack();
	}

	public interface GetBlackListener {
		/** Get black list */
		void onGetBlack();
	}

	/**
	 * isPushMsg receives the success flag, whether from the router reply or from the WiFi
	 * callback.
	 */
	public interface AddBlackListener {
		/** Add black list */
		void onAddBlack(boolean isPushMsg, boolean isInLAN);
		void refreshBlackNum();
	}

	public interface DelBlackListener {
		/** Del black list */
		void onDelBlack(boolean isPushMsg);
	}

	public interface SetInstRenameListener {
		/** Set the device name */
		void onSetInstRename();
	}

	public interface ListFamilyConcernGeListener {
        /** Obtain family concern list result */
        void onFamilyConcernList(CPEAccessDevice m_CPEAccessDevice, int isSupport);
    }

    public interface AddFamilyConcernListener {
        /** Add family concern */
        void onAddFamilyConcern(boolean isSuccess, String familyId);
    }

    public interface DelFamilyConcernListener {
        /** Del family concern */
        void onDelFamilyConcern(boolean isPushMsg);
    }

    public interface GetFamilyConcernSettingListener {
        /** GetFamilyConcernSetting */
        void onGetFamilyConcernSetting(CPEAccessDevice m_CPEAccessDevice, int isSupport);
    }

    public interface SetFamilyConcernSettingListener {
        /** SetFamilyConcernSetting */
        void onSetFamilyConcernSetting(boolean isSuccess);
    }

    public interface ListUsbDevicesListener {
        /** Get USB devices */
        void onGetUsbDevice(int isSupport);
    }
	
	public interface SetRouterRsyncPathListener {
        /** Set the backup path */
        void onSetRouterRsyncPath(boolean isSuccess);
    }

	/**
	 * This listener is shared by the list reply and the detail reply. Either one can notify it,
	 * depending on whether details were fetched.
	 */
	private ListFamilyConcernGeListener m_OnFamilyConcernListListener = null;
	private ZCallback m_OnFamilyConcernListCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult netResult) throws ZException {
			onFamilyConcernList(netResult);
		}
	};
	/**
	 * Set by the list reply and read by fillFamilyConcernData, so the detail reply must come after
	 * the list it belongs to.
	 */
	JSONArray m_JsonListFamilyConcern;

	private Handler m_OnListFamilyConcernCbHandler = null;

	protected Handler onListFamilyConcernCbHandler() {
		if (m_OnListFamilyConcernCbHandler == null) {
			m_OnListFamilyConcernCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnFamilyConcernListCb);
		}
		return m_OnListFamilyConcernCbHandler;
	}

	public void getFamilyConcernList(ListFamilyConcernGeListener listener) {
		m_OnFamilyConcernListListener = listener;
		m_CPEDevice.callListInstMethod("Device.Family", onListFamilyConcernCbHandler(), 10, true, true);

	}

	/**
	 * Clears the data list first, so a failed listing leaves it empty. A non-empty list fetches
	 * details and defers the notification. An empty list or business failure reports SUPPORT, and
	 * a missing reply reports ERROR. A JSON exception notifies nobody.
	 */
	private void onFamilyConcernList(ZNetResult netResult) {
		m_FamilyConcernDataList.clear();
		if (netResult != null && netResult.response != null) {
			if (netResult != null && netResult.response != null) {
				ZResponse response = ZResponse.parseResponse(netResult.response);
				if (response.getResult()) {
					try {
						m_JsonListFamilyConcern = netResult.response.getJSONArray("result");
						if (m_JsonListFamilyConcern != null && m_JsonListFamilyConcern.length() > 0) {
							getFamilyConcern(m_JsonListFamilyConcern);
						} else {
							if (m_OnFamilyConcernListListener != null)
								m_OnFamilyConcernListListener.onFamilyConcernList(this, RouterToolStatus.SUPPORT);

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					LogUtils.logd("ParentList", "fail");
					promptResultError(response);
					if (m_OnFamilyConcernListListener != null)
						m_OnFamilyConcernListListener.onFamilyConcernList(this, RouterToolStatus.SUPPORT);

				}
			}
		} else {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_OnFamilyConcernListListener != null)
				m_OnFamilyConcernListListener.onFamilyConcernList(this, RouterToolStatus.ERROR);
		}
	}

	private AddFamilyConcernListener m_OnAddFamilyConcernListener = null;
	private Handler m_OnAddFamilyConcernCbHandler = null;
	/**
	 * On success the "result" string from the reply is passed to the listener as the id of the new
	 * entry. A timeout and any other non-OK type show different prompts, and the listener is
	 * called in every case.
	 */
	private ZCallback m_OnFamilyConcernAddCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult netResult) throws ZException {
			boolean isSuc = false;
			String macFamilyConcern = "";
			if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				ZResponse response = ZResponse.parseResponse(netResult.response);
				if (response.getResult()) {
					try {
						macFamilyConcern = netResult.response.getString("result");
						isSuc = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					promptResultError(response);
				}
			} else {
				if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
					ZNotify.Notify(serverTimeout);
				} else {
					ZNotify.Notify(businessError);
				}
			}
			if (m_OnAddFamilyConcernListener != null) {
				m_OnAddFamilyConcernListener.onAddFamilyConcern(isSuc, macFamilyConcern);
			}
		}
	};

	protected Handler onAddFamilyConcernCbHandler() {
		if (m_OnAddFamilyConcernCbHandler == null) {
			m_OnAddFamilyConcernCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnFamilyConcernAddCb);
		}
		return m_OnAddFamilyConcernCbHandler;
	}

	/**
	 * Creates a Device.Family instance with the given MAC and alias.
	 */
	public void addFamilyConcern(String mac, String alias, AddFamilyConcernListener listener) {
		m_OnAddFamilyConcernListener = listener;
		Map<String, String> instAddParmList = new HashMap<String, String>();
		instAddParmList.put("MACAddress", mac);
		instAddParmList.put("Alias", alias);
		m_CPEDevice.callAddInstMethod("Device.Family", instAddParmList, onAddFamilyConcernCbHandler());
	}

	private DelFamilyConcernListener m_OnDelFamilyConcernListener = null;
	private Handler m_OnDelFamilyConcernCbHandler = null;
	/**
	 * Reports true only for an OK reply whose result is successful. The listener is called on
	 * every path and is not cleared.
	 */
	private ZCallback m_OnDelFamilyConcernCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult netResult) throws ZException {
			boolean isSuc = false;
			if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				ZResponse response = ZResponse.parseResponse(netResult.response);
				if (response.getResult()) {
					isSuc = true;
				} else {
					promptResultError(response);
				}
			} else {
				if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
					ZNotify.Notify(serverTimeout);
				} else {
					ZNotify.Notify(businessError);
				}
			}
			if (m_OnDelFamilyConcernListener != null) {
				m_OnDelFamilyConcernListener.onDelFamilyConcern(isSuc);
			}
		}
	};

	protected Handler onDelFamilyConcernCbHandler() {
		if (m_OnDelFamilyConcernCbHandler == null) {
			m_OnDelFamilyConcernCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnDelFamilyConcernCb);
		}
		return m_OnDelFamilyConcernCbHandler;
	}

	/**
	 * The request deletes by instName alone.
	 */
	public void delFamilyConcern(String instName, DelFamilyConcernListener listener) {
		m_OnDelFamilyConcernListener = listener;
		Map<String, String> instDelParmList = new HashMap<String, String>();
		instDelParmList.put("InstName", instName);
		m_CPEDevice.callDeleteInstMethod(instName, onDelFamilyConcernCbHandler());
	}

	protected Handler onGetFamilyConcernCbHandler() {
		if (m_OnGetFamilyConcernCbHandler == null) {
			m_OnGetFamilyConcernCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetFamilyConcernCb);
		}
		return m_OnGetFamilyConcernCbHandler;
	}

	private Handler m_OnGetFamilyConcernCbHandler = null;
	public List<Map<String, Object>> m_FamilyConcernDataList = new ArrayList<Map<String, Object>>();
	/**
	 * After details are filled, or after a failure prompt, the list listener is always told
	 * SUPPORT, so the caller re-reads m_FamilyConcernDataList either way.
	 */
	private ZCallback m_OnGetFamilyConcernCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult netResult) throws ZException {
			if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				ZResponse response = ZResponse.parseResponse(netResult.response);
				if (response.getResult()) {
					fillFamilyConcernData(netResult.response);
				} else {
					promptResultError(response);
				}
			} else {
				if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
					ZNotify.Notify(serverTimeout);
				} else {
					ZNotify.Notify(businessError);
				}
			}

			if (m_OnFamilyConcernListListener != null)
				m_OnFamilyConcernListListener.onFamilyConcernList(CPEAccessDevice.this, RouterToolStatus.SUPPORT);

		}
	};

	/**
	 * Requests MACAddress and Alias for each name in the argument. fillFamilyConcernData reads the
	 * field of the same name, so the argument should be that field, as onFamilyConcernList passes
	 * it.
	 */
	public void getFamilyConcern(JSONArray m_JsonListFamilyConcern) {
		Map<String, List<String>> subscribeParmList = new HashMap<String, List<String>>();
		List<String> instParmList = new ArrayList<String>();

		instParmList.add("MACAddress");
		instParmList.add("Alias");

		int i = 0;
		for (i = 0; i < m_JsonListFamilyConcern.length(); i++) {
			try {
				subscribeParmList.put(m_JsonListFamilyConcern.getString(i), instParmList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		m_CPEDevice.callGetParmMethod(subscribeParmList, onGetFamilyConcernCbHandler(), 10, true, true);
	}

	/**
	 * Rebuilds m_FamilyConcernDataList in the order of the stored instance list. Each row gets a
	 * logo looked up from its MACAddress.
	 */
	private void fillFamilyConcernData(JSONObject jsonObject) {

		ZGetParmResponse getParmResponse = ZGetParmResponse.parseResponse(jsonObject);
		if (getParmResponse != null && getParmResponse.getResult()) {
			Map<String, Map<String, String>> instParmList = getParmResponse.getInstParmList();
			m_FamilyConcernDataList.clear();
			String instName = null;
			for (int i = 0; i < m_JsonListFamilyConcern.length(); i++) {
				try {
					instName = m_JsonListFamilyConcern.getString(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				Map<String, String> instParm = instParmList.get(instName);
				String alias = instParm.get("Alias");
				String macAddress = instParm.get("MACAddress");
				int instLogo = convertLogo(macAddress);

				Map<String, Object> FamilyConcernMap = new HashMap<String, Object>();
				FamilyConcernMap.put("instName", instName);
				FamilyConcernMap.put("alias", alias);
				FamilyConcernMap.put("MACAddress", macAddress);
				FamilyConcernMap.put("DeviceLogo", instLogo);

				m_FamilyConcernDataList.add(FamilyConcernMap);
			}
		} else {
			promptResultError(getParmResponse);
		}
	}

	/**
	 * The values confirmed by the router, from the last successful get or set.
	 */
	public boolean enableAccessFamilyNotify = false;
	public int notifyInterval = 0;
	private GetFamilyConcernSettingListener m_getFamilyConcernSettingListener = null;
	private Handler m_OnGetFamilyConcernSettingCbHandler = null;
	private ZCallback m_OnGetFamilyConcernSettingCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult netResult) throws ZException {
			onGetFamilyConcernSetting(netResult);
		}
	};

	protected Handler onGetFamilyConcernSettingCbHandler() {
		if (m_OnGetFamilyConcernSettingCbHandler == null) {
			m_OnGetFamilyConcernSettingCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetFamilyConcernSettingCb);
		}
		return m_OnGetFamilyConcernSettingCbHandler;
	}

	/**
	 * Reads both settings from the single Device.AccessNotify object in one get call.
	 */
	public void getFamilyConcernSetting(GetFamilyConcernSettingListener listener) {
		m_getFamilyConcernSettingListener = listener;
		Map<String, List<String>> subscribeParmList = new HashMap<String, List<String>>();
		List<String> instParmList = new ArrayList<String>();

		instParmList.add("EnableAccessFamilyNotify");
		instParmList.add("NotifyInterval");
		subscribeParmList.put("Device.AccessNotify", instParmList);
		m_CPEDevice.callGetParmMethod(subscribeParmList, onGetFamilyConcernSettingCbHandler());

	}

	/**
	 * isSuccess turns false only when a successful reply lacks Device.AccessNotify, which reports
	 * NOSUPPORT. An unsuccessful parse keeps it true and reports SUPPORT with the old cached
	 * values. Boolean.valueOf is true only for "true" in any case.
	 */
	private void onGetFamilyConcernSetting(ZNetResult netResult) {
		boolean isSuccess = true;
		if (netResult != null && netResult.response != null) {
			if (netResult != null && netResult.response != null) {

				ZGetParmResponse getParmResponse = ZGetParmResponse.parseResponse(netResult.response);
				if (getParmResponse != null && getParmResponse.getResult()) {
					Map<String, Map<String, String>> instParmList = getParmResponse.getInstParmList();
					Map<String, String> instParm;
					String key = "Device.AccessNotify";
					instParm = instParmList.get(key);
					if (instParm == null) {
						isSuccess = false;
					} else {
						enableAccessFamilyNotify = Boolean.valueOf(instParm.get("EnableAccessFamilyNotify"));
						notifyInterval = Integer.valueOf(instParm.get("NotifyInterval"));
					}

				}

				if (m_getFamilyConcernSettingListener != null)
					m_getFamilyConcernSettingListener.onGetFamilyConcernSetting(this, (isSuccess ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT));
			}
		} else {
			LogUtils.logd("RouterManage", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_getFamilyConcernSettingListener != null)
				m_getFamilyConcernSettingListener.onGetFamilyConcernSetting(this, RouterToolStatus.ERROR);
		}
	}

	/**
	 * The requested values are held here until the router confirms them, and are copied to the
	 * live fields only on success.
	 */
	public boolean enableAccessFamilyNotify_temp = false;
	public int notifyInterval_temp = 0;
	private SetFamilyConcernSettingListener m_setFamilyConcernSettingListener = null;
	private Handler m_OnSetFamilyConcernSettingCbHandler = null;
	private ZCallback m_OnSetFamilyConcernSettingCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult netResult) throws ZException {
			boolean isSuccess = false;
			if (netResult == null || netResult.response == null) {
				LogUtils.logd("RouterManger", "response null!");
				if (m_setFamilyConcernSettingListener != null)
					m_setFamilyConcernSettingListener.onSetFamilyConcernSetting(false);
				ZNotify.Notify(serverTimeout);
			} else {
				if (netResult != null && netResult.response != null) {

					ZResponse response = ZResponse.parseResponse(netResult.response);
					if (response.getResult()) {
						enableAccessFamilyNotify = enableAccessFamilyNotify_temp;
						notifyInterval = notifyInterval_temp;
						isSuccess = true;
					} else {
						promptResultError(response);
					}
				}

				if (m_setFamilyConcernSettingListener != null)
					m_setFamilyConcernSettingListener.onSetFamilyConcernSetting(isSuccess);
			}
		}
	};

	/**
	 * Both strings are converted before anything is sent, so a non-numeric interval throws
	 * NumberFormatException and no request goes out. The router receives the original strings.
	 */
	public void setFamilyConcernSetting(String enableAccessFamilyNotify, String notifyInterval, SetFamilyConcernSettingListener listener) {
		m_setFamilyConcernSettingListener = listener;
		enableAccessFamilyNotify_temp = Boolean.valueOf(enableAccessFamilyNotify);
		notifyInterval_temp = Integer.valueOf(notifyInterval);
		Map<String, Map<String, String>> subscribeParmList = new HashMap<String, Map<String, String>>();
		Map<String, String> instParmList = new HashMap<String, String>();

		instParmList.put("EnableAccessFamilyNotify", enableAccessFamilyNotify);
		instParmList.put("NotifyInterval", notifyInterval);
		subscribeParmList.put("Device.AccessNotify", instParmList);

		m_CPEDevice.callSetParmMethod(subscribeParmList, onGetDeviceAdministratorHandler());
	}

	/**
	 * Lazily creates the handler that routes set-setting replies to m_OnSetFamilyConcernSettingCb.
	 */
	protected Handler onGetDeviceAdministratorHandler() {
		if (m_OnSetFamilyConcernSettingCbHandler == null) {
			m_OnSetFamilyConcernSettingCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnSetFamilyConcernSettingCb);
		}
		return m_OnSetFamilyConcernSettingCbHandler;
	}

	/**
	 * Lists Device.AppBackup instances and then fetches their disk details, the same two steps
	 * used for family entries.
	 */
	public void listUsbDevices(ListUsbDevicesListener listener){
		m_ListUsbDevicesListener = listener;
		m_CPEDevice.callListInstMethod("Device.AppBackup", onListUsbDevicesCbHandler(),10,true,false);
	}

	protected Handler onListUsbDevicesCbHandler() {
		if (m_ListUsbDevicesCbHandler == null) {
			m_ListUsbDevicesCbHandler = RouterWorkThread.getInstance().getMyHandler(m_ListUsbDevicesCb);
		}
		return m_ListUsbDevicesCbHandler;
	}

	private ZCallback m_ListUsbDevicesCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			onListUsbDevices(netResult);
		}
	};

	/**
	 * A non-empty list fetches the partition details, and the listener is told later. An empty
	 * list or business failure reports SUPPORT, and a missing reply reports ERROR.
	 */
	private void onListUsbDevices(ZNetResult netResult) {
		if (netResult != null && netResult.response != null) {
			if (netResult != null && netResult.response != null) {
				ZResponse response = ZResponse.parseResponse(netResult.response);
				if (response.getResult()) {
					try {
						m_ListUsbDevsInst = netResult.response.getJSONArray("result");
						if (m_ListUsbDevsInst != null && m_ListUsbDevsInst.length() > 0) {
							getUsbDevicesInfo();
						} else {
							if (m_ListUsbDevicesListener != null)
								m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					LogUtils.logd("onListUsbDevices", "fail");
					promptResultError(response);
					if (m_ListUsbDevicesListener != null)
						m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
				}
			}
		} else {
			LogUtils.logd("onListUsbDevices", "response null!");
			ZNotify.Notify(serverTimeout);
			if (m_ListUsbDevicesListener != null)
				m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.ERROR);
		}
	}

	/**
	 * Requests the index, path, capacity and free space of every listed partition in one call.
	 */
	public void getUsbDevicesInfo() {
		Map<String, List<String>> subscribeParmList = new HashMap<String, List<String>>();
		List<String> instParmList = new ArrayList<String>();

		instParmList.add("DiskIndex");
		instParmList.add("DiskPath");
		instParmList.add("Capacity");
		instParmList.add("Available");

		for (int i = 0; i < m_ListUsbDevsInst.length(); i++) {
			try {
				subscribeParmList.put(m_ListUsbDevsInst.getString(i), instParmList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		m_CPEDevice.callGetParmMethod(subscribeParmList, onGetUsbDevicesInfoCbHandler(),10,true,false);
	}

	protected Handler onGetUsbDevicesInfoCbHandler() {
		if (m_OnGetUsbDevicesInfoCbHandler == null) {
			m_OnGetUsbDevicesInfoCbHandler = RouterWorkThread.getInstance().getMyHandler(m_OnGetUsbDevicesInfoCb);
		}
		return m_OnGetUsbDevicesInfoCbHandler;
	}

	/**
	 * With a reply present, the partitions are filled, and the listener is told SUPPORT and
	 * cleared. Without a reply, only the timeout prompt is shown and the listener is kept.
	 */
	private ZCallback m_OnGetUsbDevicesInfoCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			if (netResult != null && netResult.response != null) {
				if (netResult != null && netResult.response != null) {
					LogUtils.logd("GetUsbDevicesInfo", netResult.response.toString());
					fillUsbDevicesInfo(netResult.response);
				}
				if (m_ListUsbDevicesListener != null) {
					m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
					m_ListUsbDevicesListener = null;
				}
			} else {
				LogUtils.logd("GetUsbDevicesInfo", "response null!");
				ZNotify.Notify(serverTimeout);
			}
		}
	};

	/**
	 * Clears m_UsbDeviceList and rebuilds it in the order of the listed instances, copying the
	 * four parameters as strings.
	 */
	private void fillUsbDevicesInfo(JSONObject jsonObject) {
		ZGetParmResponse getParmResponse = ZGetParmResponse.parseResponse(jsonObject);
		if (getParmResponse != null && getParmResponse.getResult()) {
			Map<String, Map<String, String>> instParmList = getParmResponse.getInstParmList();
			String instName = null;
			m_UsbDeviceList.clear();
			for (int i = 0; i < m_ListUsbDevsInst.length(); i++) {
				try {
					instName = m_ListUsbDevsInst.getString(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				RouterUsbPartitionInfo usb = new RouterUsbPartitionInfo();
				Map<String, String> instParm = instParmList.get(instName);
				usb.DiskIndex = instParm.get("DiskIndex");
				usb.DiskPath = instParm.get("DiskPath");
				usb.Capacity = instParm.get("Capacity");
				usb.Available = instParm.get("Available");

				m_UsbDeviceList.add(usb);
			}

		} else {
			promptResultError(getParmResponse);
		}
	}

	/**
	 * Uses only whether the AppBackup listing succeeded, reporting SUPPORT or NOSUPPORT. It does
	 * not fetch partitions and does not clear the listener.
	 */
	private ZCallback m_checkRouterSupportPhoneBackupCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult netResult) {
			if (netResult != null && netResult.response != null) {
				if (netResult != null && netResult.response != null) {
					ZResponse response = ZResponse.parseResponse(netResult.response);
					if (response.getResult()) {
						m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.SUPPORT);
					}else{
						m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.NOSUPPORT);
					}
				}
			} else {
				LogUtils.logd("onListUsbDevices", "response null!");
				ZNotify.Notify(serverTimeout);
				if (m_ListUsbDevicesListener != null) {
					m_ListUsbDevicesListener.onGetUsbDevice(RouterToolStatus.ERROR);
				}
			}
		}
	};
	

	/**
	 * Shares m_ListUsbDevicesListener with listUsbDevices, so calling either one replaces the
	 * listener the other set.
	 */
	public void checkRouterSupportPhoneBackup(ListUsbDevicesListener listener){
		m_ListUsbDevicesListener = listener;
		m_CPEDevice.callListInstMethod("Device.AppBackup", checkRouterSupportPhoneBackupHandler(),10,true,false);
	}
	
	
	private Handler m_checkRouterSupportPhoneBackupCbHandler = null;

	protected Handler checkRouterSupportPhoneBackupHandler() {
		if (m_checkRouterSupportPhoneBackupCbHandler == null){
			m_checkRouterSupportPhoneBackupCbHandler = RouterWorkThread.getInstance().getMyHandler(m_checkRouterSupportPhoneBackupCb);
		}
		return m_checkRouterSupportPhoneBackupCbHandler;
	}
	
	protected Handler onSetRouterRsyncPathHandler() {
		if (m_onSetRouterRsyncPathCbHandler == null) {
			m_onSetRouterRsyncPathCbHandler = RouterWorkThread.getInstance().getMyHandler(m_onSetRouterRsyncPathCb);
		}
		return m_onSetRouterRsyncPathCbHandler;
	}
	/**
	 * Sets BackupPath on the Device.AppBackupPath object.
	 */
	public void setRouterRsyncPath(String BackupPath, SetRouterRsyncPathListener listener) {
		m_SetRouterRsyncPathListener = listener;
		Map<String, Map<String, String>> subscribeParmList = new HashMap<String, Map<String, String>>();
		Map<String, String> instParmList = new HashMap<String, String>();
		instParmList.put("BackupPath", BackupPath);
		subscribeParmList.put("Device.AppBackupPath", instParmList);
		m_CPEDevice.callSetParmMethod(subscribeParmList, onSetRouterRsyncPathHandler());
	}

    /**
     * The listener gets true only when a reply is present and the router reports success. A
     * missing reply reports false and shows the timeout prompt.
     */
    private ZCallback m_onSetRouterRsyncPathCb = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            boolean isSuccess = false;
            if (netResult != null && netResult.response != null) {
                if (netResult != null && netResult.response != null) {
                	ZResponse response = ZResponse.parseResponse(netResult.response);
					if(response.getResult()){
						isSuccess = true;
					}else{
						promptResultError(response);
					}

                }

                if (m_SetRouterRsyncPathListener != null)
                	m_SetRouterRsyncPathListener.onSetRouterRsyncPath(isSuccess);
            } else {
                LogUtils.logd("setRouterRsyncPath", "response null!");
                if (m_SetRouterRsyncPathListener != null)
                	m_SetRouterRsyncPathListener.onSetRouterRsyncPath(false);
                ZNotify.Notify(serverTimeout);
            }
        }
    };

	/**
	 * Delegates to the parent and returns false only when no parent was given.
	 */
	public boolean setBlackList(String macAddress) {
		if(m_CPEDevice != null){
			return m_CPEDevice.setBlackList(macAddress);
		}
		return false;
	}

}
