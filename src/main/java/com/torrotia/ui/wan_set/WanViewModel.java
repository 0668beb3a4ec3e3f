/*
 * Backs a screen that reads and changes the WAN connection of the device returned by
 * CPEManage.getCurrentCPEDeivce(). getWanInfo sends a read request, and the reply reaches
 * getWanCallback through a Handler. That callback fills a WanInfo and turns its numeric type and
 * status codes into labels in the observable fields. setWanDHCPInfo sends a DHCP setting, and
 * setWanCallback reads the WAN info again, once at once and once after ten seconds. initToolbar
 * must run before either request, because both Handlers are created there and are null until then.
 */
package com.torrotia.ui.wan_set;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.entity.WanInfo;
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
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class WanViewModel extends ToolbarViewModel {
    /**
     * Holds the label that getWanState gives for the last parsed Status code.
     */
    public ObservableField<String> wanStateObservable = new ObservableField<>();
    /**
     * Null until the first successful reply; setWanDHCPInfo reads it to skip a setting that is
     * already in place.
     */
    public ObservableField<WanInfo> wanInfoObservable = new ObservableField<>();
    /**
     * Holds the label that getWanType gives for the last parsed Type code.
     */
    public ObservableField<String> wanModeObservable = new ObservableField<>();

    /**
     * Only nextClick sets it, and only to true; nothing in this class sets it to false.
     */
    public SingleLiveEvent<Boolean> showChooseDialog = new SingleLiveEvent<>();

    Handler getWanCallbackHandle;

    Handler setWanCallbackHandle;

    public WanViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("上网配置");

        // Each Handler is bound to the Looper of the thread that calls initToolbar, so both
        // callbacks run on that thread. The callback fields are already set by then, because field
        // initializers run before any method is called.
        getWanCallbackHandle = new Handler(getWanCallback);
        setWanCallbackHandle = new Handler(setWanCallback);
    }


    /**
     * 下一步
     */
    public BindingCommand nextClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // When the device is not in the LAN, no dialog is requested and only a toast is shown.
            if (CPEManage.getInstance().getCurrentCPEDeivce().IsInLAN()){
                showChooseDialog.setValue(true);

            }else{
                ToastUtils.showShort("当前不在局域网内");
            }
        }
    });



    /**
     * 获取wan信息
     */
    public void getWanInfo(){
        // The reply is not returned here; it arrives later in getWanCallback through
        // getWanCallbackHandle.
        CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(RouterGetJsonApi.getWanInfo(null),getWanCallbackHandle, 10, false, false);
    }

    /**
     * 配置dhcp
     */
    public void setWanDHCPInfo(){
        // "2" is the code getWanType labels DHCP, so nothing is sent when DHCP is already set.
        // wanInfoObservable holds a value only after a successful getWanInfo reply. Before that,
        // get() returns null and the type is unknown, so the setting is sent.
        WanInfo currentWanInfo = wanInfoObservable.get();
        if (currentWanInfo == null || !"2".equals(currentWanInfo.getType())){
            // The progress dialog stays up until setWanCallback either fails and dismisses it or,
            // on success, its ten-second timer ends.
            showDialog("正在保存，请稍后...");
            CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setDhcpJsonArray(null),setWanCallbackHandle, 10, false, false);
        }

    }




    /**
     * 获取wanCallback
     */
    private ZCallback getWanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Each failure case (null result, a result type other than OK, null response, or a
            // false parsed result) shows the same toast and leaves all three observables
            // unchanged.
            if (result != null) {
                if (ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe) {
                    if (result.response != null) {
                        ZResponse zresponse = ZResponse.parseResponse(result.response);
                        if (zresponse.getResult()) {
                            try {
                                // Only the first element of "result" is read. If a key or index is
                                // missing, the JSONException is caught below, and the observables
                                // keep their old values and a toast is shown.
                                JSONArray jsonArray = result.response.getJSONArray("result")
                                        .getJSONObject(0)
                                        .getJSONArray("ParamList");

                                // Each field is read from ParamList by its key name through
                                // RouterUtils.getValue.
                                WanInfo wanInfo = new WanInfo();
                                wanInfo.setErrorDesc(RouterUtils.getValue(jsonArray,"ErrorDesc"));
                                wanInfo.setGateway(RouterUtils.getValue(jsonArray,"Gateway"));
                                wanInfo.setIPAddress(RouterUtils.getValue(jsonArray,"IPAddress"));
                                wanInfo.setPassword(RouterUtils.getValue(jsonArray,"Password"));
                                wanInfo.setStatus(RouterUtils.getValue(jsonArray,"Status"));
                                wanInfo.setSubnetMask(RouterUtils.getValue(jsonArray,"SubnetMask"));
                                wanInfo.setType(RouterUtils.getValue(jsonArray,"Type"));
                                wanInfo.setUsername(RouterUtils.getValue(jsonArray,"Username"));
                                wanInfo.setV4Status(RouterUtils.getValue(jsonArray,"V4Status"));

                                // wanInfoObservable is set before the two labels, so a later
                                // setWanDHCPInfo sees the new Type even if a label binding runs
                                // first.
                                wanInfoObservable.set(wanInfo);
                                // For example, Type "2" gives "DHCP" here and also makes
                                // setWanDHCPInfo skip its request.
                                wanModeObservable.set(getWanType(wanInfo.getType()));
                                wanStateObservable.set(getWanState(wanInfo.getStatus()));

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("获取Wan连接失败");
                            }
                        } else {
                            ToastUtils.showShort("获取Wan连接失败");
                        }
                    } else {
                        ToastUtils.showShort("获取Wan连接失败");
                    }
                } else {
                    ToastUtils.showShort("获取Wan连接失败");
                }
            } else {
                ToastUtils.showShort("获取Wan连接失败");
            }
        }
    };

    /**
     * 配置wanCallback
     */
    private ZCallback setWanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            // Every failure case dismisses the dialog that setWanDHCPInfo showed before it shows
            // its toast.
            if (result != null) {
                if (ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe) {
                    if (result.response != null) {
                        ZResponse zresponse = ZResponse.parseResponse(result.response);
                        if (zresponse.getResult()) {
                            //配置成功
                            getWanInfo();
                            // The dialog shows this message until the timer fires.
                            showDialog("配置完成，正在获取wan信息");
                            // The timer emits once after ten seconds; observeOn moves accept onto
                            // the main thread, so it can dismiss the dialog and start a request
                            // there.
                            Observable.timer(10,TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            getWanInfo();
                                            dismissDialog();
                                        }
                                    });
                        } else {
                            dismissDialog();
                            ToastUtils.showShort("设置Wan连接失败");
                        }
                    } else {
                        dismissDialog();
                        ToastUtils.showShort("设置Wan连接失败");
                    }
                } else {
                    dismissDialog();
                    ToastUtils.showShort("设置Wan连接失败");
                }
            } else {
                dismissDialog();
                ToastUtils.showShort("设置Wan连接失败");
            }
        }
    };

    /**
     * 获取连接类型
     */
    public String getWanType(String typeString){
        // Null or any code outside "0" to "5" falls through to the same label as "0"; for example,
        // "9" gives "未创建".
        String type = "未创建";
        if ("0".equals(typeString)){
            type = "未创建";
        }else if ("1".equals(typeString)){
            type = "PPOE";
        }else if ("2".equals(typeString)){
            type = "DHCP";
        }else if ("3".equals(typeString)){
            type = "Static";
        }else if ("4".equals(typeString)){
            type = "桥接";
        }else if ("5".equals(typeString)){
            type = "无线中继";
        }
        return type;
    }

    public String getWanState(String typeString){
        // Null or any code outside "0" to "7" gives the default "未配置"; for example, "3" gives
        // "已连接" and "8" gives "未配置".
        String state = "未配置";
        if ("0".equals(typeString)){
            state = "未配置";
        }else if ("1".equals(typeString)){
            state = "正在连接";
        }else if ("2".equals(typeString)){
            state = "正在认证";
        }else if ("3".equals(typeString)){
            state = "已连接";
        }else if ("4".equals(typeString)){
            state = "等待断开";
        }else if ("5".equals(typeString)){
            state = "正在断开";
        }else if ("6".equals(typeString)){
            state = "已经断开";
        }else if ("7".equals(typeString)){
            state = "按需连接";
        }
        return state;
    }

}
