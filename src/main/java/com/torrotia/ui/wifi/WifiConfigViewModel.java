/*
 * Loads the router's Wi-Fi settings for both bands into observable fields for data binding, checks
 * the user's edits and builds the request that writes them back. Reads go from initData through
 * getWifiInfo to getWifiCallback, which fills a new WifiInfo and the mode and signal labels.
 * Saving goes from saveCommand to setWifiInfo, which validates the fields and publishes a JSON
 * array on setWifiTipDialog. setWifi sends a method array to the router, and setWifiCallback
 * reports the outcome. initToolbar must run before getWifiInfo or setWifi, because it creates the
 * two Handlers those calls pass.
 */
package com.torrotia.ui.wifi;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.entity.WifiInfo;
import com.torrotia.router.RouterGetJsonApi;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.router.RouterUtils;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import lib.router.business.CPEManage;
import lib.router.util.ZCallback;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class WifiConfigViewModel extends ToolbarViewModel {
    //绑定实体
    public ObservableField<WifiInfo> wifiInfoObservable =new ObservableField<>();

    /**
     * When true, setWifiInfo sends the 2.4G name, password, encryption and power to both bands.
     * getWifiCallback turns it on when both bands report the same non-empty name.
     */
    public ObservableBoolean dualSwitch = new ObservableBoolean(false);
    /**
     * Display labels made by getMode and getSignal from the router's numeric codes; here they are
     * only written in getWifiCallback.
     */
    public ObservableField<String> wifi2GModeObservable =new ObservableField<>();
    public ObservableField<String> wifi2GSignalObservable =new ObservableField<>();
    public ObservableField<String> wifi5GModeObservable =new ObservableField<>();
    public ObservableField<String> wifi5GSignalObservable =new ObservableField<>();

    //wifi密码输入框是否显示
    public ObservableField<Integer> wifi2GPasswordVisible = new ObservableField<>(View.VISIBLE);
    /**
     * Set to GONE only when the band's raw encryption code is exactly "0".
     */
    public ObservableField<Integer> wifi5GPasswordVisible = new ObservableField<>(View.VISIBLE);

    //弹框相关
    public SingleLiveEvent<Boolean> wifi2GModeDia = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> wifi2GSignalDia = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> wifi5GModeDia = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> wifi5GSignalDia = new SingleLiveEvent<>();
    /**
     * Carries the method array built by setWifiInfo; nothing is sent to the router until setWifi
     * is called with an array.
     */
    public SingleLiveEvent<JSONArray> setWifiTipDialog = new SingleLiveEvent<>();

    //用来获取wifi信息的Handle
    Handler getWifiHandle;
    //用来设置wifi信息的Handle
    Handler setWifiHandle;

    public WifiConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("Wi-Fi设置");
        // Each Handler wraps its callback and is built on the calling thread's Looper, so results
        // are handled on that thread.
        getWifiHandle = new Handler(getWifiCallback);
        setWifiHandle = new Handler(setWifiCallback);
    }

    public void initData() {
        // Seeds an empty entity so bindings and setWifiInfo have an object before the response
        // arrives; if the read fails it stays empty, and saving is then refused for the empty
        // name.
        wifiInfoObservable.set(new WifiInfo());
        getWifiInfo();
    }

    //切换双频
    public BindingCommand<Boolean> dualSwitchCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean dual) {
            // Only the flag changes; no field is copied between bands until save.
            dualSwitch.set(dual);
        }
    });


    //保存Wi-Fi设置
    public BindingCommand saveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Validates and publishes the request; it does not contact the router itself.
            setWifiInfo();
        }
    });


    //弹出2.4G安全模式切换菜单
    public BindingCommand wifi2GModeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The value is only a trigger; the observing view decides what menu to show.
            wifi2GModeDia.setValue(true);
        }
    });
    //弹出2.4G信号切换菜单
    public BindingCommand wifi2GSignalCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            wifi2GSignalDia.setValue(true);
        }
    });
    //弹出5G安全模式切换菜单
    public BindingCommand wifi5GModeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            wifi5GModeDia.setValue(true);
        }
    });
    //弹5G信号切换菜单
    public BindingCommand wifi5GSignalCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            wifi5GSignalDia.setValue(true);
        }
    });


    private ZCallback getWifiCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // A null result, a non-OK type, a null response or a false result each leave every
            // field as it was, with no message.
            if (result == null) {
                return;
            }
            if (ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe) {
                ZResponse zResponse;
                if (result.response == null) {
                    return;
                }
                zResponse = ZResponse.parseResponse(result.response);
                if (!zResponse.getResult()) {
                    return;
                }
                try {
                    JSONArray paramArray = result.response.getJSONArray("result");
                    // Only the first result element's ParamList is read; an empty array throws
                    // JSONException, which the catch below absorbs.
                    JSONArray wlanParamList = paramArray.getJSONObject(0).getJSONArray("ParamList");
                    WifiInfo wifiInfo  = new WifiInfo();
                    wifiInfo.setSsid2g(RouterUtils.getValue(wlanParamList, "Ssid2g"));
                    wifiInfo.setPass2g(RouterUtils.getValue(wlanParamList, "Pass2g"));
                    wifiInfo.setEncryption2g(RouterUtils.getValue(wlanParamList, "Encryption2g"));
                    // A missing or non-numeric code becomes 0 through strToInt and shows "不加密";
                    // for example "6" shows "WPA2混合" and "9" falls to the default "不加密".
                    wifi2GModeObservable.set(getMode(strToInt(RouterUtils.getValue(wlanParamList, "Encryption2g"))));
                    // This compares the raw string, so a value like "abc" still keeps the password
                    // field visible even though its label reads "不加密".
                    wifi2GPasswordVisible.set("0".equals(wifiInfo.getEncryption2g())?View.GONE:View.VISIBLE);
                    wifiInfo.setPower2g(RouterUtils.getValue(wlanParamList, "Power2g"));
                    // For example "2" shows "穿墙", "3" shows "绿色", and a non-numeric value parses
                    // to 0 and shows "节能".
                    wifi2GSignalObservable.set(getSignal(strToInt(RouterUtils.getValue(wlanParamList, "Power2g"))));

                    wifiInfo.setSsid5g(RouterUtils.getValue(wlanParamList, "Ssid5g"));
                    wifiInfo.setPass5g(RouterUtils.getValue(wlanParamList, "Pass5g"));
                    wifiInfo.setEncryption5g(RouterUtils.getValue(wlanParamList, "Encryption5g"));
                    wifi5GModeObservable.set(getMode(strToInt(RouterUtils.getValue(wlanParamList, "Encryption5g"))));
                    wifi5GPasswordVisible.set("0".equals(wifiInfo.getEncryption5g())?View.GONE:View.VISIBLE);

                    wifiInfo.setPower5g(RouterUtils.getValue(wlanParamList, "Power5g"));
                    wifi5GSignalObservable.set(getSignal(strToInt(RouterUtils.getValue(wlanParamList, "Power5g"))));

                    // The entity is published only after all of its fields are filled, so
                    // observers see one complete update.
                    wifiInfoObservable.set(wifiInfo);

                    // The switch is only turned on here, never off; for example "Home" on both
                    // bands turns it on.
                    if(!TextUtils.isEmpty(RouterUtils.getValue(wlanParamList, "Ssid2g")) && RouterUtils.getValue(wlanParamList, "Ssid2g").equals(RouterUtils.getValue(wlanParamList, "Ssid5g"))){
                        //如果双频信息名称一致则默认打开双频开关
                        dualSwitch.set(true);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private ZCallback setWifiCallback =new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Closes the progress dialog opened by setWifi whatever the outcome.
            dismissDialog();
            if (result != null && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe && result.response != null
                    && ZResponse.parseResponse(result.response).getResult()) {
                ToastUtils.showShort("配置成功");
                // The screen closes only on success; on failure the user keeps the edits.
                finish();
            } else {
                ToastUtils.showShort("wifi配置失败");
            }
        }
    };

    /**
     * Integer.parseInt throws NumberFormatException for null, empty and non-numeric text, so each
     * of these yields 0, which cannot be told apart from a real 0.
     */
    private int strToInt(String str) {
        int res = 0;
        try {
            res = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            //解析失败时返回0
        }
        return res;
    }

    public  void getWifiInfo(){
        // The response reaches getWifiCallback through getWifiHandle.
        CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(RouterGetJsonApi.getWlanArray(null), getWifiHandle, 10, false, false);
    }

    public void setWifiInfo(){
        // A fresh object is filled so that copying the 2.4G values in dual mode does not overwrite
        // the 5G values in the bound entity.
        WifiInfo paramwifiObj=new WifiInfo();
        // The checks run in order: empty name, empty password while encrypted, name over 32
        // characters, then password under 8 characters. The first failure shows a toast and
        // returns without publishing.
        if(dualSwitch.get()){
            //一些参数检测
            if (TextUtils.isEmpty(wifiInfoObservable.get().getSsid2g())) {
                ToastUtils.showShort("Wi-Fi 名称不能为空");
                return;
            }
            // An empty encryption code is not "0", so it counts as encrypted and requires a
            // password, even though the default "6" is only applied later.
            if (!"0".equals(wifiInfoObservable.get().getEncryption2g()) && TextUtils.isEmpty(wifiInfoObservable.get().getPass2g())) {
                ToastUtils.showShort("Wi-Fi 密码不能为空");
                return;
            }
            if (wifiInfoObservable.get().getSsid2g().length()>32) {
                ToastUtils.showShort("Wi-Fi 名称不能超过32个字符");
                return;
            }
            // The previous check has already rejected a null or empty password when encrypted, so
            // this one only catches 1 to 7 characters.
            if (!"0".equals(wifiInfoObservable.get().getEncryption2g()) &&  wifiInfoObservable.get().getPass2g().length()<8) {
                ToastUtils.showShort("Wi-Fi 密码不能少于8个字符");
                return;
            }
            //如果双频绑定则4个设置一样
            paramwifiObj.setSsid2g(wifiInfoObservable.get().getSsid2g());
            paramwifiObj.setSsid5g(wifiInfoObservable.get().getSsid2g());
            paramwifiObj.setPass2g(wifiInfoObservable.get().getPass2g());
            paramwifiObj.setPass5g(wifiInfoObservable.get().getPass2g());
            paramwifiObj.setEncryption2g(wifiInfoObservable.get().getEncryption2g());
            paramwifiObj.setEncryption5g(wifiInfoObservable.get().getEncryption2g());
            paramwifiObj.setPower2g(wifiInfoObservable.get().getPower2g());
            paramwifiObj.setPower5g(wifiInfoObservable.get().getPower2g());
        }else{
            //一些参数检测
            if (TextUtils.isEmpty(wifiInfoObservable.get().getSsid2g())|| TextUtils.isEmpty(wifiInfoObservable.get().getSsid5g())) {
                ToastUtils.showShort("Wi-Fi 名称不能为空");
                return;
            }
            // && binds tighter than ||, so each band is judged on its own; for example 2.4G at "0"
            // with no password passes, while 5G at "4" with no password fails.
            if (!"0".equals(wifiInfoObservable.get().getEncryption2g()) && TextUtils.isEmpty(wifiInfoObservable.get().getPass2g())||
                    !"0".equals(wifiInfoObservable.get().getEncryption5g()) && TextUtils.isEmpty(wifiInfoObservable.get().getPass5g())) {
                ToastUtils.showShort("Wi-Fi 密码不能为空");
                return;
            }
            if (wifiInfoObservable.get().getSsid2g().length()>32||wifiInfoObservable.get().getSsid5g().length()>32) {
                ToastUtils.showShort("Wi-Fi 名称不能超过32个字符");
                return;
            }
            if (!"0".equals(wifiInfoObservable.get().getEncryption2g()) &&  wifiInfoObservable.get().getPass2g().length()<8||
                    !"0".equals(wifiInfoObservable.get().getEncryption5g()) &&  wifiInfoObservable.get().getPass5g().length()<8) {
                ToastUtils.showShort("Wi-Fi 密码不能少于8个字符");
                return;
            }
            paramwifiObj.setSsid2g(wifiInfoObservable.get().getSsid2g());
            paramwifiObj.setSsid5g(wifiInfoObservable.get().getSsid5g());
            paramwifiObj.setPass2g(wifiInfoObservable.get().getPass2g());
            paramwifiObj.setPass5g(wifiInfoObservable.get().getPass5g());
            paramwifiObj.setEncryption2g(wifiInfoObservable.get().getEncryption2g());
            paramwifiObj.setEncryption5g(wifiInfoObservable.get().getEncryption5g());
            paramwifiObj.setPower2g(wifiInfoObservable.get().getPower2g());
            paramwifiObj.setPower5g(wifiInfoObservable.get().getPower5g());
        }
        //未选择加密方式时默认设为6
        if (TextUtils.isEmpty(paramwifiObj.getEncryption2g())) {
            paramwifiObj.setEncryption2g("6");
        }
        if (TextUtils.isEmpty(paramwifiObj.getEncryption5g())) {
            paramwifiObj.setEncryption5g("6");
        }
        // The array is handed to observers instead of being sent; setWifi does the sending.
        setWifiTipDialog.setValue(RouterSetJsonApi.setWifiInfo(null,paramwifiObj));
    }

    public void setWifi(JSONArray methodArray){
        // setWifiCallback dismisses this dialog.
        showDialog("正在保存，请稍后...");
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(methodArray, setWifiHandle, 10, false, false);
    }

    /**
     * Any code not listed gets the same label as 0.
     */
    private String getMode(int mode) {
        String modeStr = null;
        switch (mode) {
            case 0:
                modeStr =  "不加密";
                break;
            case 1:
                modeStr =  "WEP";
                break;
            case 4:
                modeStr = "WPA2";
                break;
            case 6:
                modeStr = "WPA2混合";
                break;
            case 16:
                modeStr = "WPA3";
                break;
            case 20:
                modeStr = "WP2+WPA3";
                break;
            default:
                modeStr = "不加密";
        }
        return  modeStr;
    }

    /**
     * Unknown numeric codes get "绿色", while non-numeric input reaches here as 0 and gets "节能".
     */
    private String getSignal(int power) {
        String signal = "";
        switch (power) {
            case 0:
                signal = "节能";
                break;
            case 1:
                signal = "标准";
                break;
            case 2:
                signal =  "穿墙";
                break;
            default:
                signal = "绿色";
        }
        return  signal;
    }

}
