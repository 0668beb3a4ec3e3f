/*
 * Lists a router's Device.PCUser instances through a CPEDevice and loads their parameters in
 * pages, building one display row per instance. It also adds, edits and deletes instances, and
 * reads or writes the Device.PCEnableMode switch and version. Each request method stores its
 * listener in a field and calls CPEDevice with a Handler from RouterWorkThread that wraps a
 * ZCallback; the callback parses the reply, shows errors through ZNotify and calls the stored
 * listener. Listing has two stages: the name-list reply starts getParentInfo, and each parameter
 * reply requests the next page until all names are loaded, then the listener fires once. Because
 * listeners are single fields, a second request of the same kind sent before the first reply
 * replaces the first listener.
 */
package lib.router.business;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lib.router.RouterSDK;
import lib.router.logic.RouterWorkThread;
import lib.router.util.LogUtils;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZCallback;
import lib.router.util.ZError;
import lib.router.util.ZGetParmResponse;
import lib.router.util.ZNetResult;
import lib.router.util.ZNotify;
import lib.router.util.ZResponse;
import lib.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPEParentManage {
	private Handler m_OnListParentCbHandler = null;
	private Handler m_OnParentInfoCbHandler = null;
	/**
	 * Read once when the object is built. serverTimeout is shown when a reply is missing or times
	 * out; businessError is shown on other failures, with the device's "Business" error id
	 * appended when present.
	 */
	private String serverTimeout = RouterSDK.getString("zsdk_router_server_timeout");
	private String businessError = RouterSDK.getString("zsdk_router_business_error");
	/**
	 * Rows returned by getParentData. They are cleared when a new name list arrives and again when
	 * the first page is filled, and later pages are appended.
	 */
	protected List<Map<String, Object>> parentInfoDataList = new ArrayList<Map<String, Object>>();
	/**
	 * Reassigned to a fresh map for every row, so rows already added are not changed later.
	 */
	private Map<String, Object> parentInfoMap = null;

	/**
	 * Opened lazily by convertLogo and then kept open for later lookups. If opening fails it stays
	 * null, and each later lookup tries again.
	 */
	private SQLiteDatabase localSQLiteDatabase = null;

	// Device's logo's mapping
	private Map<String, Integer> logoMap = new HashMap<String, Integer>();
	/**
	 * Copy of logoMap's keys taken once, in HashMap iteration order, and scanned by getLogoId for
	 * substring matches.
	 */
	private List<String> nameList = new ArrayList<String>();
	private CPEDevice m_CPEDevice = null;

	/**
	 * Instance names from the last list reply; the indexes [start, end) select the current page.
	 */
	private JSONArray m_JsonListParent;

	/**
	 * Number of names already requested. getParentInfo adds one for each name it puts in a
	 * request, and the info callback compares this count with the name count to decide whether to
	 * fetch another page.
	 */
	private int currentLoadItems = 0;
	/**
	 * start and end hold the half-open page range. getParentInfo sets them and fillParentInfoData
	 * reads them when the reply arrives, so only one page can be in flight at a time.
	 */
	private int start = 0;
	private int end = 0;
	// assume that each load parent instances has 5 items in default
	private int defaultPerLoadLength = 5;
	/**
	 * Read both when building the parameter request and when filling rows. When true, Enable and
	 * FilterMode are requested and copied into rows as parentEnable and parentMode.
	 */
	private boolean bNewVersion = false;

	/**
	 * m_CPEDevice starts null, so the given device is always stored; every request method calls
	 * through it.
	 */
	public CPEParentManage(CPEDevice cpedevice) {
		if (m_CPEDevice == null)
			m_CPEDevice = cpedevice;
	}

	/**
	 * Shows nothing when the response carries no error. Otherwise it shows businessError, followed
	 * directly by the "Business" error id when that id is non-empty.
	 */
	private void promptResultError(ZResponse result) {
		ZError errorInfo = result.getError();
		if (errorInfo != null) {
			String notify = businessError;
			if (!TextUtils.isEmpty(errorInfo.getErrorId("Business"))) {
				notify += errorInfo.getErrorId("Business");
			}
			ZNotify.Notify(notify);
		}
	}

	/**
	 * List reply handler. If the reply is missing, it shows the timeout text and fires the
	 * listener with the rows left from before. If there are names, it stores them, clears the rows
	 * and returns, so the listener fires only after paging ends. An empty list, a JSON error or a
	 * failed result fires the listener at once.
	 */
	private ZCallback m_OnParentListCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult result) {
			if (result == null || result.response == null) {
				ZNotify.Notify(serverTimeout);
				if (m_OnParentList != null) {
					m_OnParentList.onGetParentList();
				}
				return;
			}

			LogUtils.logd("ListParent",result.response.toString());
			ZResponse response = ZResponse.parseResponse(result.response);
			if (response.getResult()) {
				LogUtils.logd("ListAccessDevices", "success");
				try {
					m_JsonListParent = result.response.getJSONArray("result");
					// Clearing here means a refresh that returns no names leaves no stale rows
					// behind.
					parentInfoDataList.clear();
					if (m_JsonListParent.length() > 0) {
						getParentInfo();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else {
				LogUtils.logd("ParentList", "fail");
				promptResultError(response);
			}

			if (m_OnParentList != null) {
				m_OnParentList.onGetParentList();
			}
		}
	};

	/**
	 * Each handler is created once per manager and reused for all later requests of that kind.
	 */
	protected Handler onListParentCbHandler() {
		if (m_OnListParentCbHandler == null)
			m_OnListParentCbHandler = RouterWorkThread.getInstance()
					.getMyHandler(m_OnParentListCb);
		return m_OnListParentCbHandler;
	}

	/**
	 * Deletes any existing android_oui.db under the app's databases directory and copies the raw
	 * resource android_oui over it, so the file always matches the bundled data. Any exception
	 * returns null, and convertLogo then falls back to the unknown icon.
	 */
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase tempSQLiteDatabase = null;
		String databasePath = "/databases";

		try {
			String databaseDir = RouterSDK.getContext().getFilesDir()
					.getParentFile().getPath()
					+ databasePath;
			String databaseFilename = databaseDir + "/android_oui.db";

			// create a Folder
			File dir = new File(databaseDir);
			// mkdir creates only this last level; its parent is the app's data directory, which is
			// the parent of getFilesDir().
			if (!dir.exists())
				dir.mkdir();
			// delete the original file
			if ((new File(databaseFilename)).exists()) {
				(new File(databaseFilename)).delete();
				LogUtils.logd("CPEAccessDevice", "databaseFilename delete");
			}
			// create a database file from raw
			if (!(new File(databaseFilename)).exists()) {
				LogUtils.logd("CPEAccessDevice", "databaseFilename copy");
				InputStream is = RouterSDK.getContext().getResources()
						.openRawResource(RouterSDK.getRawID("android_oui"));
				FileOutputStream fos = new FileOutputStream(databaseFilename);
				byte[] buffer = new byte[8192];
				int count = 0;

				// Copies in 8 KB chunks until read returns -1 at end of stream.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}

				fos.close();
				is.close();
			}

			tempSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase(
					databaseFilename, null);
			return tempSQLiteDatabase;
		} catch (Exception e) {
			/* continue */
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Keeps only letters, digits and %, cuts the result to six characters and builds a LIKE clause
	 * on the mac column. For example, "aa:bb:cc:11:22:33" becomes "aabbcc11..." and then "mac LIKE
	 * 'aabbcc'". SQLite's LIKE ignores ASCII case, and a kept % acts as a wildcard. Input with no
	 * kept characters returns "", which query treats as having no filter.
	 */
	private String getWhereString(String entry) {
		String whereString = "";
		String macString = entry.replaceAll("[^A-Za-z0-9%]", "");

		if (macString.length() > 6) {
			macString = macString.substring(0, 6);
		}

		if (macString.length() > 0) {
			whereString = "mac LIKE '" + macString + "'";
		}

		if (whereString.length() > 0) {
			LogUtils.logd("CPEAccessDevice", "The WHERE clause is: '" + whereString + "'");
		}

		return whereString;
	}

	/**
	 * Returns a drawable id: the maker logo when the first matching oui row's company contains a
	 * known maker name. It returns "unknownicon" when there is no match, no row is found or the
	 * database cannot be opened. A null mac throws from getWhereString.
	 */
	protected int convertLogo(String mac) {
		int convert_image = 0;

		if (localSQLiteDatabase == null) {
			localSQLiteDatabase = openDatabase();
		}

		if (localSQLiteDatabase != null && localSQLiteDatabase.isOpen()) {

			Cursor cur = localSQLiteDatabase.query("oui", new String[] { "mac",
					"company" }, getWhereString(mac), null, null, null, null,
					null);

			// Column 1 is "company", the second of the requested columns. It is read only after
			// confirming that at least one row exists.
			cur.moveToFirst();

			if (cur.getCount() > 0) { // if find the matching mac.
				Integer logo = getLogoId(cur.getString(1).trim());
				LogUtils.logd("CPEAccessDevice", "company: " + cur.getString(1).trim());
				// the product's logo
				convert_image = (logo != 0) ? logo : RouterSDK
						.getDrawableID("unknownicon");
			} else {
				LogUtils.logd("CPEAccessDevice", "mac: NULL");
				// the logo "unknown";
				convert_image = RouterSDK.getDrawableID("unknownicon");
			}
			cur.close();

		} else {
			LogUtils.logd("CPEAccessDevice", "DB was not opened!");
			convert_image = RouterSDK.getDrawableID("unknownicon");
		}

		return convert_image;
	}

	/**
	 * Fills the maker table on first use, then returns the id of a maker whose name appears
	 * anywhere in the company string, ignoring case. For example, "Apple, Inc." contains "apple"
	 * and gives logo_1's id. When several names match, the last one in nameList order wins. 0
	 * means no match.
	 */
	private Integer getLogoId(String maker) {
		if (logoMap.size() == 0) {
			// The mapping of logo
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

			Set<Map.Entry<String, Integer>> nameSet = logoMap.entrySet();
			for (Map.Entry<String, Integer> entry : nameSet) {
				nameList.add(entry.getKey());
			}
		}

		int id = 0;
		for (int i = 0; i < nameList.size(); i++) {
			// Locale.US keeps lowercasing the same under any device locale.
			if (maker.toLowerCase(Locale.US).indexOf(nameList.get(i).toLowerCase(Locale.US)) >= 0) {
				id = logoMap.get(nameList.get(i));
			}
		}

		return id;
	}

	/**
	 * Adds one row per name in [start, end) that appears in the reply. A failed or unparsable
	 * reply adds nothing. Rows are cleared when currentLoadItems is at most 5, which is true only
	 * for the first page. With 12 names, the pages are [0,5) at count 5, which clears; [5,10) at
	 * count 10, which appends; and [10,12) at count 12, which appends.
	 */
	private void fillParentInfoData(JSONObject response) {
		ZGetParmResponse result = ZGetParmResponse.parseResponse(response);
		if (result == null || !result.getResult()) {
			if (result != null)
				promptResultError(result);
			return;
		}

		Map<String, Map<String, String>> map_listparent = result.getInstParmList();
		if (currentLoadItems <= defaultPerLoadLength)
			parentInfoDataList.clear();
		for (int i = start; i < end; i++) {
			String instName = "";
			try {
				instName = m_JsonListParent.getString(i);
				Map<String, String> map = map_listparent.get(instName);
				// Names that are missing from the reply's instance map produce no row.
				if (map == null)
					continue;

				String name = map.get("Name");
				String enable = null;
				String parentMode = null;
				if (bNewVersion) {
					enable = map.get("Enable");
					parentMode = map.get("FilterMode");
				}String mac = map.get("ChildId");
				String week = map.get("Week");
				String beginTimeHour = map.get("StartHour");
				String beginTimeMin = map.get("StartMin");
				String endTimeHour = map.get("EndHour");
				String endTimeMin = map.get("EndMin");
				int logo = convertLogo(mac);
				parentInfoMap = new HashMap<String, Object>();
				parentInfoMap.put("instName", instName);
				parentInfoMap.put("parentName", name);
				if (bNewVersion) {
					parentInfoMap.put("parentEnable", enable);
					parentInfoMap.put("parentMode", parentMode);
				}
				parentInfoMap.put("parentMac", mac);
				parentInfoMap.put("parentDeviceLogo", logo);
				parentInfoMap.put("parentWeek", week);
				// Hour and minute are each passed through ZUtil.format and joined with ":".
				parentInfoMap.put("parentBeginTime", ZUtil.format(beginTimeHour) + ":" + ZUtil.format(beginTimeMin));
				parentInfoMap.put("parentEndTime", ZUtil.format(endTimeHour) + ":" + ZUtil.format(endTimeMin));
				// Alias defaults to an empty string, so readers never get null for this key.
				if (map.get("Alias") != null)
					parentInfoMap.put("Alias", map.get("Alias"));
				else 
					parentInfoMap.put("Alias", "");
				parentInfoDataList.add(parentInfoMap);
			} catch (Exception e) {
				e.getMessage();
			}
		}

	}

	/**
	 * After each reply is filled in, it requests the next page while names remain and returns
	 * without firing the listener. The listener fires once after the last page. If a reply is
	 * missing, it shows the timeout text, requests no more pages and keeps the rows loaded so far.
	 */
	private ZCallback m_OnGetParentInfoCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult result) {
			if (result == null || result.response == null) {
				LogUtils.logd("CPEAccessDevice", "response null!");
				ZNotify.Notify(serverTimeout);
			} else {
				LogUtils.logd("GetParentInfo",result.response.toString());
				fillParentInfoData(result.response);

				if (currentLoadItems < m_JsonListParent.length()) {
					getParentInfo();
					return;
				}
			}

			if (m_OnParentList != null) {
				m_OnParentList.onGetParentList();
			}
		}
	};

	/**
	 * Shared by the list and info callbacks; whichever of them ends the load calls it.
	 */
	GetParentListListener m_OnParentList = null;

	public interface GetParentListListener {
		public void onGetParentList();
	}

	/**
	 * Resets the paging state so a repeated refresh starts again from index 0, then asks the
	 * device for the Device.PCUser instance names.
	 */
	public void getParentList(GetParentListListener response) {
		m_OnParentList = response;
		currentLoadItems = 0;
		start = 0;
		end = 0;
		m_CPEDevice.callListInstMethod("Device.PCUser", onListParentCbHandler(),10,true,true);
	}

	/**
	 * Requests the next page of up to 5 names, mapping each name to the same list of parameter
	 * names. For example, with 12 names and 5 already loaded, start is 5 and end is 10; with 10
	 * loaded, end is 12.
	 */
	private void getParentInfo() {

		Map<String, List<String>> parentInfoHash = new HashMap<String, List<String>>();
		List<String> parentInfoArrayList = new ArrayList<String>();
		int totalItems = m_JsonListParent.length();

		parentInfoArrayList.add("Name");
		if (bNewVersion) {
			parentInfoArrayList.add("Enable");
			parentInfoArrayList.add("FilterMode");
		}
		parentInfoArrayList.add("ChildId");
		parentInfoArrayList.add("Week");
		parentInfoArrayList.add("StartHour");
		parentInfoArrayList.add("EndHour");
		parentInfoArrayList.add("StartMin");
		parentInfoArrayList.add("EndMin");
		parentInfoArrayList.add("Alias");
		parentInfoArrayList.add("URLCnt");
		parentInfoArrayList.add("URL1");
		parentInfoArrayList.add("URL2");
		parentInfoArrayList.add("URL3");
		parentInfoArrayList.add("URL4");
		parentInfoArrayList.add("URL5");

		if (currentLoadItems >= 0) {
			start = currentLoadItems;
			if (totalItems > currentLoadItems
					&& totalItems <= (currentLoadItems + defaultPerLoadLength))
				end = totalItems;
			else if (totalItems > (currentLoadItems + defaultPerLoadLength))
				end = currentLoadItems + defaultPerLoadLength;
			else if (totalItems <= currentLoadItems)
				end = currentLoadItems;
		}

		for (int i = start; i < end; i++) {
			try {
				parentInfoHash.put(m_JsonListParent.getString(i),
						parentInfoArrayList);
				currentLoadItems++;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The reply goes to m_OnGetParentInfoCb, which fills rows from [start, end).
		m_CPEDevice.callGetParmMethod(parentInfoHash,
				onGetParentInfoCbHandler(),10,true,true);
	}

	protected Handler onGetParentInfoCbHandler() {
		if (m_OnParentInfoCbHandler == null)
			m_OnParentInfoCbHandler = RouterWorkThread.getInstance()
					.getMyHandler(m_OnGetParentInfoCb);
		return m_OnParentInfoCbHandler;
	}

	/**
	 * Returns the live list itself, so later loads change what callers hold.
	 */
	public List<Map<String, Object>> getParentData() {

		return parentInfoDataList;
	}

	/**
	 * Removes a row locally only and sends nothing to the device. An out-of-range index is caught
	 * and ignored.
	 */
	public void delParentData(int idx) {
		try {
			parentInfoDataList.remove(idx);
		} catch (Exception e) {
			e.getMessage();
		}
	}
	
	/**
	 * the Response of addorEdit Parent instance
	 *
	 */
	public interface AddorEditParentListener{
		public void onAddorEdit(boolean bSucess,String response);
	}
	
	AddorEditParentListener m_addorEditParentListener = null;
	
	/**                                              
	 * The method is used to add edit instance
	 * 
	 * @param inst instance name
	 * @param parmList parameters to add into instance
	 * @param listener - listener to call when add done
	 */
	public void AddParentInst(String inst,Map<String, String> parmList,AddorEditParentListener listener){
		m_addorEditParentListener = listener;
		m_CPEDevice.callAddInstMethod(inst,parmList, onAddorEditParentInstCbHandler());
	}
	
	/**
	 * parmList maps an instance name to its parameter names and values.
	 */
	public void EditParentInst(Map<String, Map<String, String>> parmList,AddorEditParentListener listener){
		m_addorEditParentListener = listener;
		m_CPEDevice.callSetParmMethod(parmList, onAddorEditParentInstCbHandler());
	}
	
	private Handler m_OnAddorEditParentCbHandler = null;
	
	/**
	 * Add and edit share this one handler and callback.
	 */
	protected Handler onAddorEditParentInstCbHandler() {
		if (m_OnAddorEditParentCbHandler == null)
			m_OnAddorEditParentCbHandler = RouterWorkThread
					.getInstance().getMyHandler(m_OnAddBlackCb);
		return m_OnAddorEditParentCbHandler;
	}
	
	/**
	 * Reports success only when the reply is RESULT_OK, its result flag is true and it has a
	 * "result" string; that string is passed to the listener. Otherwise the listener gets false
	 * and "". A timeout shows the timeout text, and any other result type shows businessError.
	 */
	private ZCallback m_OnAddBlackCb = new ZCallback() {

		@Override
		public void handleMessage(ZNetResult result) {
			boolean bSuccess = false;
			String response = "";
			if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				LogUtils.logd("AddBlack",result.response.toString());
				ZResponse responseData = ZResponse
						.parseResponse(result.response);
				if (responseData.getResult()) {
					try {
						response = result.response.getString("result");
						bSuccess = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					LogUtils.logd("AddBlack", "fail");
					promptResultError(responseData);

				}
			} else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
				ZNotify.Notify(serverTimeout);
			} else
				ZNotify.Notify(businessError);

			if (m_addorEditParentListener != null) {
				m_addorEditParentListener.onAddorEdit(bSuccess, response);
			}

		}

	};
	
	/**
	 * the Response of delete Parent instance
	 *
	 */
	public interface DelParentInstListener{
		public void onDelParentInst(boolean bSucess);
	}
	
	DelParentInstListener m_delParentInstListener = null;
	
	/**
	 * The method is used to delete instance 
	 * 
	 * @param inst instance name
	 * @param listener - listener to call when delete done
	 */
	public void DelParentInst(String inst,DelParentInstListener listener){
		m_delParentInstListener = listener;
		m_CPEDevice.callDeleteInstMethod(inst, onDelParentInstCbHandler());
	}
	
	private Handler m_OnDelParentInstCbHandler = null;

	protected Handler onDelParentInstCbHandler() {
		if (m_OnDelParentInstCbHandler == null)
			m_OnDelParentInstCbHandler = RouterWorkThread.getInstance()
					.getMyHandler(m_OnDelParentInstCb);
		return m_OnDelParentInstCbHandler;
	}

	/**
	 * Reports true only for a RESULT_OK reply whose result flag is true. Other outcomes show a
	 * notification and report false.
	 */
	private ZCallback m_OnDelParentInstCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult result) {
			boolean bSuccess = false;
			if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				LogUtils.logd("DelBlack",result.response.toString());
				ZResponse responseData = ZResponse
						.parseResponse(result.response);
				if (responseData.getResult()) {
					bSuccess = true; 
				} else {
					LogUtils.logd("DelBlack", "fail");
					promptResultError(responseData);
				}
			} else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
				ZNotify.Notify(serverTimeout);
			} else
				ZNotify.Notify(businessError);

			if (m_delParentInstListener != null) {
				LogUtils.logd("DelBlack", "success");
				m_delParentInstListener.onDelParentInst(bSuccess);
			}
		}

	};
	
	/**Synchronize the user's Parent switch.
	 *
	 */
	public interface SwitchListListener {
        public void onSwitchEnable(boolean successEnable,String enable);
    }
	
	SwitchListListener m_getSwtichListener = null;
	
	/**Getting User's Parent switch.
	 * 
	 * @param listener - listener that will be called 
	 */
	public void GetParentEnable(SwitchListListener listener){
		m_getSwtichListener = listener;
		
		Map<String,List<String>> map = new HashMap<String,List<String>>();
		List<String> list = new ArrayList<String>();
		list.add("Enable");
		map.put("Device.PCEnableMode", list);
		m_CPEDevice.callGetParmMethod(map,onGetSwitchParentCbHandler());
	}
	
	private Handler m_OnGetSwitchParentCbHandler = null;

	protected Handler onGetSwitchParentCbHandler() {
		if (m_OnGetSwitchParentCbHandler == null)
			m_OnGetSwitchParentCbHandler = RouterWorkThread.getInstance()
					.getMyHandler(m_OnGetSwtichCb);
		return m_OnGetSwitchParentCbHandler;
	}

	/**
	 * successEnable means the read succeeded, not that the switch is on; the switch value is
	 * passed in the string. A missing instance map throws inside the try, which leaves false and
	 * "".
	 */
	private ZCallback m_OnGetSwtichCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult result) {
			boolean  bEnable = false;
			String  data = "";
			if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				ZResponse responseData = ZResponse
						.parseResponse(result.response);		
				
				if (responseData.getResult()) {
					try {
						ZGetParmResponse _getnseData;
						_getnseData = ZGetParmResponse.parseResponse(result.response);
						Map<String, Map<String, String>> _data = _getnseData.getInstParmList();
						Map<String, String> enable = _data.get("Device.PCEnableMode");
						data = enable.get("Enable");
						bEnable = true;
				
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					promptResultError(responseData);
				}
			} else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
				ZNotify.Notify(serverTimeout);
			} else {
				ZNotify.Notify(businessError);
			}
			if (m_getSwtichListener != null) {
				m_getSwtichListener.onSwitchEnable(bEnable, data);
			}

		}
	};
	
	/**
	 * The Parent version.
	 *
	 */
	public interface GetVersiontListener {
        public void onGetVersion(Map<String, String> parmMap,int status);
    }

	GetVersiontListener m_getParentVersionListener = null;
	
	/**Getting Parent version.
	 * 
	 */
	public void GetParentVersion(GetVersiontListener listener){
		m_getParentVersionListener = listener;
		
		Map<String,List<String>> map = new HashMap<String,List<String>>();
		List<String> list = new ArrayList<String>();
		list.add("Enable");
		list.add("ParentCtrlVersion");
		map.put("Device.PCEnableMode", list);
		
		m_CPEDevice.callGetParmMethod(map,onGetParentVersionCbHandler());
	}
	
	private Handler m_onGetParentVersionCbHandler = null;

	protected Handler onGetParentVersionCbHandler() {
		if (m_onGetParentVersionCbHandler == null)
			m_onGetParentVersionCbHandler = RouterWorkThread.getInstance()
					.getMyHandler(m_OnGetParentVersionCb);
		return m_onGetParentVersionCbHandler;
	}

	/**
	 * status becomes ERROR only on a timeout or another non-OK result type. A business failure or
	 * a parse error keeps SUPPORT but leaves parmMap null, so listeners must check parmMap as
	 * well.
	 */
	private ZCallback m_OnGetParentVersionCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult result) {
			Map<String, String> parmMap = null;
			int status = RouterToolStatus.SUPPORT;
			if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				ZResponse responseData = ZResponse
						.parseResponse(result.response);		
				
				if (responseData.getResult()) {
					try {
						ZGetParmResponse _getseData;
						_getseData = ZGetParmResponse.parseResponse(result.response);
						Map<String, Map<String, String>> _data = _getseData.getInstParmList();
						parmMap = _data.get("Device.PCEnableMode");

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					promptResultError(responseData);
				}
			} else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
				ZNotify.Notify(serverTimeout);
				status = RouterToolStatus.ERROR;
			} else {
				ZNotify.Notify(businessError);
				status = RouterToolStatus.ERROR;
			}
			if (m_getParentVersionListener != null) {
				m_getParentVersionListener.onGetVersion(parmMap,status);
			}

		}
	};
	
	/**
	 * Kept apart from m_getSwtichListener so a get and a set of the switch can be pending at the
	 * same time.
	 */
	SwitchListListener m_setSwtichListener = null;
	
	/**Setting User's Parent switch.
	 * 
	 * @param bEnable - enable switch 
	 * @param listener - listener that will be called 
	 */
	public void SetParentEnable(boolean bEnable,SwitchListListener listener){
		m_setSwtichListener = listener;
		
		Map<String,Map<String,String>> map = new HashMap<String,Map<String,String>>();
		Map<String, String> datamap = new HashMap<String, String>();
		String enable = bEnable ? "true" : "false";
		datamap.put("Enable", enable);
		map.put("Device.PCEnableMode", datamap);
		m_CPEDevice.callSetParmMethod(map,onSetSwitchParentCbHandler());
	}
	
	private Handler m_OnSetSwitchParentCbHandler = null;

	protected Handler onSetSwitchParentCbHandler() {
		if (m_OnSetSwitchParentCbHandler == null)
			m_OnSetSwitchParentCbHandler = RouterWorkThread.getInstance()
					.getMyHandler(m_OnSetSwtichCb);
		return m_OnSetSwitchParentCbHandler;
	}

	/**
	 * successEnable is true when the device accepts the write. The second argument is always "".
	 */
	private ZCallback m_OnSetSwtichCb = new ZCallback() {
		@Override
		public void handleMessage(ZNetResult result) {
			boolean  bEnable = false;
			
			if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
				ZResponse responseData = ZResponse
						.parseResponse(result.response);		
				
				if (responseData.getResult()) {
					try {
						bEnable = true;
						
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					promptResultError(responseData);
				}
			} else if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
				ZNotify.Notify(serverTimeout);
			} else {
				ZNotify.Notify(businessError);
			}
			if (m_setSwtichListener != null) {
				m_setSwtichListener.onSwitchEnable(bEnable, "");
			}
		}
	};

	public boolean isbNewVersion() {
		return bNewVersion;
	}

	/**
	 * Takes effect at the next getParentInfo request and its row filling.
	 */
	public void setbNewVersion(boolean bNewVersion) {
		this.bNewVersion = bNewVersion;
	}
	
}
