/*
 * Simulates parental-control rules for a virtual router, keeping them as a JSON array read from
 * the SDK's virtual router data under "parentControl" and its "parentList". Add, edit and delete
 * change that array in memory, and each path then rebuilds the inherited parentInfoDataList
 * through conventParentListTOMap so later readers see the change. No device is contacted, and
 * every operation reports success to its listener. Aliases are written to, and read back from, the
 * VirtualCPEAccessDevice singleton, so both simulators show the same names. One shared instance is
 * handed out by getInstance until clear() drops it.
 */
package lib.router.virtualBusiness;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.CPEParentManage;
import lib.router.util.RouterToolStatus;
import lib.router.util.ZUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VirtualCPEParentManage extends CPEParentManage {
    
    
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static VirtualCPEParentManage virtualCPEParentManage;
    
    /**
     * The "parentControl" object; stays null when the virtual data lacks that key, and
     * GetParentVersion then reports an empty map.
     */
    protected JSONObject parentJson;
    /**
     * Each entry holds instName, parentName, parentMac, parentMode, Alias, parentWeek, begin and
     * end times, parentEnable and parentDeviceLogo. Null until loaded from data or created by the
     * first add.
     */
    protected JSONArray parentRulList;


    
    
    /**
     * Later calls return the same object whatever cpe they pass, until clear() resets it.
     */
    public static VirtualCPEParentManage getInstance(CPEDevice cpe) {
        if(virtualCPEParentManage == null){
            virtualCPEParentManage = new VirtualCPEParentManage(cpe);
        }
        return virtualCPEParentManage;
    }
    
    /**
     * The next getInstance builds a fresh instance that reloads its rules from the virtual router
     * data.
     */
    public static void clear() {
        virtualCPEParentManage = null;
    }
    
    public VirtualCPEParentManage(CPEDevice cpe) {
        super(cpe);

        // Without "parentControl" both fields stay null and no list is built here; the first
        // AddParentInst creates the array.
        if(RouterSDK.getVertualRouterData().has("parentControl")){
            try {
                parentJson = RouterSDK.getVertualRouterData().getJSONObject("parentControl");
                parentRulList = parentJson.getJSONArray("parentList");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even if the JSON read threw; with a null array it just leaves
            // parentInfoDataList empty.
            conventParentListTOMap();
        }
    }
    

    @Override
    public void GetParentVersion(GetVersiontListener listener) {
        
        // The map stays empty unless enableModel.ParentCtrlVersion exists; the status is SUPPORT
        // either way.
        Map<String,String> data = new HashMap<String, String>();
        if(parentJson != null && parentJson.has("enableModel")){
            try {
                data.put("ParentCtrlVersion",parentJson.getJSONObject("enableModel").getString("ParentCtrlVersion"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(listener != null){
            listener.onGetVersion(data, RouterToolStatus.SUPPORT);
        }
        
    }
    
    
    @Override
    public void getParentList(GetParentListListener listener) {

        // Rebuilds from the array so each fetch reflects the latest adds, edits and deletes; the
        // listener gets no data and reads parentInfoDataList.
        conventParentListTOMap();
        if(listener != null){
            listener.onGetParentList();
        }
    }
    
    @Override
    public void AddParentInst(String parentInstName, Map<String, String> data,
            AddorEditParentListener listener) {
        // Existing instance names are found by searching the serialized list as text; with no list
        // the string is empty, so numbering starts at 1.
        String oldStr = "";
        // This default is what the listener receives when data is null and nothing is added.
        String instName = "Device.PCUser.0";
        if(parentRulList != null){
            oldStr = parentRulList.toString();
        }
        
        if(data != null)
        {
            JSONObject rulObject = new JSONObject();
            try {
                // first instance number not yet present in the list
                int n = 1;
                // Example: a list holding Device.PCUser.1 and Device.PCUser.2 matches for n = 1
                // and 2, fails at 3, giving Device.PCUser.3.
                while(!(oldStr.indexOf("Device.PCUser."+n) < 0)){
                    n++;
                }
                instName = "Device.PCUser."+n;
                
                // parentName is a timestamp of when the rule was created; an edit overwrites it
                // with the edit time.
                String parentName = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                
                rulObject.put("instName",instName);
                rulObject.put("parentName",parentName);
                rulObject.put("parentMac",data.get("ChildId"));
                rulObject.put("parentMode",data.get("FilterMode"));
                rulObject.put("Alias",data.get("Alias"));
                // The alias is also stored in the access-device simulator under the ChildId MAC,
                // so device lists show the same name.
                VirtualCPEAccessDevice.getInstance(null).changeDeviceName(data.get("ChildId"),data.get("Alias"));
                rulObject.put("parentWeek",data.get("Week"));
                // Times are joined as "hour:minute" with no padding, e.g. StartHour "8" and
                // StartMin "5" give "8:5".
                rulObject.put("parentBeginTime",data.get("StartHour")+":"+data.get("StartMin"));
                rulObject.put("parentEndTime",data.get("EndHour")+":"+data.get("EndMin"));
                // Boolean.valueOf yields true only for "true" in any case; a missing or other
                // value gives false.
                rulObject.put("parentEnable",Boolean.valueOf(data.get("Enable")));
                rulObject.put("parentDeviceLogo",convertLogo(data.get("ChildId")));
                if(parentRulList == null){
                    parentRulList = new JSONArray();
                }
                parentRulList.put(rulObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The listener always gets true, even when data was null and nothing was added.
        conventParentListTOMap();
        if(listener != null){
            listener.onAddorEdit(true, instName);
        }

    }
    
    
    @Override
    public void EditParentInst(Map<String, Map<String, String>> dataMap,
            AddorEditParentListener listener) {
        // Only the first key of dataMap is used as the instance name, and its inner map supplies
        // the changes.
        String editInstName = "";
        Map<String, String> data = null;
        if(dataMap != null){
            Iterator<String> iter = dataMap.keySet().iterator();
            if(iter.hasNext()){
                editInstName = iter.next();
                data = dataMap.get(editInstName);
            }
        }
        
        JSONObject rulObject = null;
        // Matches instName case-insensitively; entries that fail to parse are skipped.
        for(int i = 0;parentRulList != null && i<parentRulList.length();i++){
            try {
                JSONObject candidate = (JSONObject)parentRulList.get(i);
                if(candidate.getString("instName").equalsIgnoreCase(editInstName)){
                    rulObject = candidate;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        
        // An unknown instance or null data leaves the list unchanged, yet the listener below still
        // gets true.
        if(data != null && rulObject != null){
            try {
                String parentName = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                // Partial update: only keys present in data overwrite fields, and each time is
                // replaced only when both its hour and minute keys are given.
                rulObject.put("instName",editInstName);
                
                if(data.containsKey("ChildId")){
                    rulObject.put("parentMac",data.get("ChildId"));
                }
                if(data.containsKey("FilterMode")){
                    rulObject.put("parentMode",data.get("FilterMode"));
                }
                if(data.containsKey("Alias")){
                    rulObject.put("Alias",data.get("Alias"));
                    // Renames the device under the stored parentMac, which ChildId has just
                    // replaced if it was given; optString falls back to ChildId only when no
                    // parentMac is stored.
                    VirtualCPEAccessDevice.getInstance(null).changeDeviceName(rulObject.optString("parentMac", data.get("ChildId")),data.get("Alias"));
                }
                if(data.containsKey("Week")){
                    rulObject.put("parentWeek",data.get("Week"));
                }
                if(data.containsKey("StartHour") && data.containsKey("StartMin")){
                    rulObject.put("parentBeginTime",data.get("StartHour")+":"+data.get("StartMin"));
                }
                if(data.containsKey("EndHour") && data.containsKey("EndMin")){
                    rulObject.put("parentEndTime",data.get("EndHour")+":"+data.get("EndMin"));
                }
                if(data.containsKey("Enable")){
                    rulObject.put("parentEnable",Boolean.valueOf(data.get("Enable")));
                }
                // parentName is refreshed to the edit time on every edit.
                rulObject.put("parentName",parentName);
                if(data.containsKey("ChildId")){
                    rulObject.put("parentDeviceLogo",convertLogo(data.get("ChildId")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        conventParentListTOMap();
        if(listener != null){
            listener.onAddorEdit(true, editInstName);
        }
        
    }

    @Override
    public void DelParentInst(String parentInstName, DelParentInstListener listener) {
        
        if(parentRulList != null){
            for(int i = 0;i<parentRulList.length();i++){
                try {
                    JSONObject object = (JSONObject)parentRulList.get(i);
                    if(object.getString("instName").equalsIgnoreCase(parentInstName)){
                        // The helper's returned array replaces the list. The loop breaks after the
                        // first match, so shifted indexes are never read and later duplicates
                        // remain.
                        parentRulList = ZUtil.JsonArrayRemove(parentRulList, i);
                        // The map is rebuilt only when an entry was actually removed.
                        conventParentListTOMap();
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        

        // Reports true even when no instance matched.
        if(listener != null){
            listener.onDelParentInst(true);
        }
    }

    /**
     * Clears and refills parentInfoDataList with one map per rule, so repeated calls never
     * accumulate duplicates. A rule missing any key read below throws and is left out. Alias comes
     * from the access-device simulator, not from the rule's own Alias field.
     */
    private void conventParentListTOMap(){
        parentInfoDataList.clear();
        
        Map<String, Object> parentInfo = null;
        if(parentRulList != null){
            for(int index = 0;index < parentRulList.length();index++){
                parentInfo = new HashMap<String, Object>();
                try {
                    JSONObject jsonValue = (JSONObject)parentRulList.get(index);
                    parentInfo.put("instName", jsonValue.getString("instName"));
                    parentInfo.put("parentName", jsonValue.getString("parentName"));
                    parentInfo.put("parentEnable", jsonValue.get("parentEnable"));
                    parentInfo.put("parentMode", jsonValue.get("parentMode"));
                    parentInfo.put("parentMac", jsonValue.getString("parentMac"));
                    parentInfo.put("parentDeviceLogo", convertLogo(jsonValue.getString("parentMac")));
                    parentInfo.put("parentWeek", jsonValue.get("parentWeek"));
                    parentInfo.put("parentBeginTime", jsonValue.get("parentBeginTime"));
                    parentInfo.put("parentEndTime", jsonValue.get("parentEndTime"));
                    parentInfo.put("Alias", VirtualCPEAccessDevice.getInstance(null).getAlias(jsonValue.getString("parentMac")));
                    parentInfoDataList.add(parentInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            }
        }
    }


}
