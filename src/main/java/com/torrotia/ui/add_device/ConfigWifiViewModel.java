/*
 * Drives the Wi-Fi step of adding a router. It reads the current 2.4 GHz and 5 GHz settings from
 * the current CPE device into wifiInfoObservable and validates what the user edits. It then builds
 * a JSON array of Wi-Fi settings, with WAN settings chosen on an earlier screen placed first when
 * there are any. setWifiInfo only publishes that array on setWifiTipDialog, and config is the
 * method that sends an array to the device. initToolbar must run before getWifiInfo, config or the
 * skip action, because it creates the two Handlers that route device replies to getWifiCallback
 * and setWifiCallback. initData must run before setWifiInfo so that wifiInfoObservable holds an
 * object.
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.entity.WanInfo;
import com.torrotia.entity.WifiInfo;
import com.torrotia.router.RouterGetJsonApi;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.router.RouterUtils;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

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

public class ConfigWifiViewModel extends ToolbarViewModel {

    /**
     * Form values bound to the view; initData and every good read replace the whole object, so
     * each get() returns the latest one.
     */
    public ObservableField<WifiInfo> wifiInfoObservable = new ObservableField<>();
    /**
     * When true, one name and password are used for both bands; starts true, follows the toggle,
     * and is set true again when a read finds equal non-empty names on both bands.
     */
    public ObservableBoolean dualSwitch = new ObservableBoolean(true);
    //设置wifi确认对话框显示命令
    public SingleLiveEvent<JSONArray> setWifiTipDialog = new SingleLiveEvent<>();

    /**
     * WAN details from the earlier screen; read only when type is "1" (PPPoE) or "3" (static IP),
     * so those two types need it non-null.
     */
    private WanInfo info;
    /**
     * WAN mode chosen earlier: "1" PPPoE, "2" DHCP, "3" static IP; any other value adds no WAN
     * part, and an empty value makes skip open the success page directly.
     */
    private String type;
    /**
     * Set before each send so setWifiCallback can tell whether WAN settings were part of it.
     */
    private boolean isConfigWan;

    /**
     * Both Handlers are created in initToolbar; replies to the read go through the first, replies
     * to every write through the second.
     */
    Handler getWlanHandler;
    Handler setWlanHandler;

    public ConfigWifiViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setRightTextVisible(View.VISIBLE);
        setRightText("跳过");
        setTitleText("Wi-Fi配置");

        // getWifiCallback and setWifiCallback are field initializers, so they already exist when
        // this runs.
        getWlanHandler = new Handler(getWifiCallback);
        setWlanHandler = new Handler(setWifiCallback);
    }

    public void initData(WanInfo wanInfo, String type) {
        this.info = wanInfo;
        this.type = type;

        // Starts from an empty WifiInfo so setWifiInfo can read fields before any reply arrives; a
        // later getWifiInfo reply replaces it.
        wifiInfoObservable.set(new WifiInfo());
    }

    public void getWifiInfo() {
        // Requests the WLAN parameter list; the reply reaches getWifiCallback through
        // getWlanHandler.
        CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(RouterGetJsonApi.getWlanArray(null),
                getWlanHandler,
                10,
                false,
                false);
    }

    /**
     * Stops at the first failed rule with a toast: a name must be non-empty and at most 32
     * characters, a password non-empty and at least 8. Example: password "abc12345" (8 characters)
     * passes, "abc1234" fails. In dual mode only the 2.4 GHz fields are checked; otherwise both
     * bands are.
     */
    public void setWifiInfo() {
        WifiInfo wlanInfo = new WifiInfo();
        if (dualSwitch.get()) {
            // The empty checks come first, and TextUtils.isEmpty treats null as empty, so a null
            // value never reaches length().
            if (TextUtils.isEmpty(wifiInfoObservable.get().getSsid2g())) {
                ToastUtils.showShort("Wi-Fi 名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(wifiInfoObservable.get().getPass2g())) {
                ToastUtils.showShort("Wi-Fi 密码不能为空");
                return;
            }

            if (wifiInfoObservable.get().getSsid2g().length() > 32) {
                ToastUtils.showShort("Wi-Fi 名称不能超过32个字符");
                return;
            }

            if (wifiInfoObservable.get().getPass2g().length() < 8) {
                ToastUtils.showShort("Wi-Fi 密码不能少于8个字符");
                return;
            }

            wlanInfo.setSsid2g(wifiInfoObservable.get().getSsid2g());
            wlanInfo.setPass2g(wifiInfoObservable.get().getPass2g());
            // Dual mode gives 5 GHz the same name and password as 2.4 GHz.
            wlanInfo.setSsid5g(wifiInfoObservable.get().getSsid2g());
            wlanInfo.setPass5g(wifiInfoObservable.get().getPass2g());
        } else {
            if (TextUtils.isEmpty(wifiInfoObservable.get().getSsid2g()) || TextUtils.isEmpty(wifiInfoObservable.get().getSsid5g())) {
                ToastUtils.showShort("Wi-Fi 名称不能为空");
                return;
            }

            if (TextUtils.isEmpty(wifiInfoObservable.get().getPass2g()) || TextUtils.isEmpty(wifiInfoObservable.get().getPass5g())) {
                ToastUtils.showShort("Wi-Fi 密码不能为空");
                return;
            }

            if (wifiInfoObservable.get().getSsid2g().length() > 32 || wifiInfoObservable.get().getSsid5g().length() > 32) {
                ToastUtils.showShort("Wi-Fi 名称不能超过32个字符");
                return;
            }

            if (wifiInfoObservable.get().getPass2g().length() < 8 || wifiInfoObservable.get().getPass5g().length() < 8) {
                ToastUtils.showShort("Wi-Fi 密码不能少于8个字符");
                return;
            }

            wlanInfo.setSsid2g(wifiInfoObservable.get().getSsid2g());
            wlanInfo.setPass2g(wifiInfoObservable.get().getPass2g());
            wlanInfo.setSsid5g(wifiInfoObservable.get().getSsid5g());
            wlanInfo.setPass5g(wifiInfoObservable.get().getPass5g());
        }

        // An empty or "0" 2.4 GHz encryption becomes "6" on both bands; otherwise each band keeps
        // its own value.
        if (TextUtils.isEmpty(wifiInfoObservable.get().getEncryption2g()) || "0".equals(wifiInfoObservable.get().getEncryption2g())) {
            wlanInfo.setEncryption2g("6");
            wlanInfo.setEncryption5g("6");
        } else {
            wlanInfo.setEncryption2g(wifiInfoObservable.get().getEncryption2g());
            wlanInfo.setEncryption5g(wifiInfoObservable.get().getEncryption5g());
        }

        // An empty 2.4 GHz power falls back to "2" on both bands; otherwise each band keeps its
        // own value.
        if (TextUtils.isEmpty(wifiInfoObservable.get().getPower2g())) {
            wlanInfo.setPower2g("2");
            wlanInfo.setPower5g("2");
        } else {
            wlanInfo.setPower2g(wifiInfoObservable.get().getPower2g());
            wlanInfo.setPower5g(wifiInfoObservable.get().getPower5g());
        }

        // Reset before the type check so the value from an earlier send does not carry over.
        isConfigWan = false;
        JSONArray wanType = null;
        // With no matching type, wanType stays null and is passed as null to setWifiInfo below.
        if ("1".equals(type)) {
            isConfigWan = true;
            wanType = RouterSetJsonApi.setPPoEJsonArray(null, this.info.getUsername(), this.info.getPassword());
        } else if ("2".equals(type)) {
            isConfigWan = true;
            wanType = RouterSetJsonApi.setDhcpJsonArray(null);
        } else if ("3".equals(type)) {
            isConfigWan = true;
            wanType = RouterSetJsonApi.setWanStaticIp(null, this.info);
        }
        // Hands the combined array to the confirmation dialog instead of sending it.
        setWifiTipDialog.setValue(RouterSetJsonApi.setWifiInfo(wanType, wlanInfo));
    }

    /**
     * The progress dialog shown here is dismissed by setWifiCallback, at once on failure or after
     * the timer on success.
     */
    public void config(JSONArray arr) {
        showDialog("正在配置，请稍后...");
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(arr,
                setWlanHandler,
                10, false, false);
    }

    /**
     * A reply counts only when the result type is OK, the response is present and ZResponse
     * reports success; anything else shows a failure toast. Values are read from the ParamList of
     * the first entry in the response's result array.
     */
    private ZCallback getWifiCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            if (result != null && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe
                    && result.response != null
                    && ZResponse.parseResponse(result.response).getResult()) {
                try {
                    JSONArray jArray = result.response.getJSONArray("result").getJSONObject(0).getJSONArray("ParamList");

                    WifiInfo info = new WifiInfo();

                    info.setSsid2g(RouterUtils.getValue(jArray,"Ssid2g"));
                    info.setPass2g(RouterUtils.getValue(jArray,"Pass2g"));
                    info.setEncryption2g(RouterUtils.getValue(jArray,"Encryption2g"));
                    info.setPower2g(RouterUtils.getValue(jArray,"Power2g"));
                    info.setSsid5g(RouterUtils.getValue(jArray,"Ssid5g"));
                    info.setPass5g(RouterUtils.getValue(jArray,"Pass5g"));
                    info.setEncryption5g(RouterUtils.getValue(jArray,"Encryption5g"));
                    info.setPower5g(RouterUtils.getValue(jArray,"Power5g"));

                    // Setting a new object, not mutating the old one, is what makes the bound
                    // views refresh.
                    wifiInfoObservable.set(info);

                    // Unequal or empty names leave dualSwitch unchanged.
                    if (!TextUtils.isEmpty(RouterUtils.getValue(jArray,"Ssid2g")) && RouterUtils.getValue(jArray,"Ssid2g").equals(RouterUtils.getValue(jArray,"Ssid5g"))) {
                        dualSwitch.set(true);
                    }
                } catch (JSONException e) {
                    // A JSONException is only logged, with no toast.
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showShort("获取wifi配置失败");
            }
        }
    };

    /**
     * Receives replies to both config and the skip path. Success replaces the dialog text and
     * opens the success page after the timer; any failure closes the dialog and shows a toast.
     */
    private ZCallback setWifiCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            if (result != null && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe
                    && result.response != null
                    && ZResponse.parseResponse(result.response).getResult()) {
                //设置wifi 成功后跳转到完成页面
                showDialog("配置完成，正在获取wan信息");
                //配置了wan时延时10s后跳转，仅更改wifi时立即跳转
                Observable.timer(isConfigWan ? 10 : 0, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                dismissDialog();
                                startContainerActivity(ConfigRouterSuccessFragment.class.getCanonicalName());
                            }
                        });
            } else {
                dismissDialog();
                ToastUtils.showShort("wifi配置失败");
            }
        }
    };

    /**
     * Only stores the toggle state; setWifiInfo reads it on the next attempt.
     */
    public BindingCommand<Boolean> dualSwitchCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isChecked) {
            dualSwitch.set(isChecked);
        }
    });

    /**
     * Runs validation; a valid form raises setWifiTipDialog rather than sending anything.
     */
    public BindingCommand nextClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            setWifiInfo();
        }
    });

    @Override
    protected void rightTextOnClick() {
        if (TextUtils.isEmpty(type)) {
            startContainerActivity(ConfigRouterSuccessFragment.class.getCanonicalName());
        } else {
            JSONArray wanType = null;
            if ("1".equals(type)) {
                wanType = RouterSetJsonApi.setPPoEJsonArray(null, info.getUsername(), info.getPassword());
            } else if ("2".equals(type)) {
                wanType = RouterSetJsonApi.setDhcpJsonArray(null);
            } else if ("3".equals(type)) {
                wanType = RouterSetJsonApi.setWanStaticIp(null, info);
            }
            // An unmatched type builds no WAN array, so isConfigWan is false and no delay follows.
            isConfigWan = wanType != null;
            CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(wanType,
                    setWlanHandler,
                    10, false, false);
        }
    }
}
