/*
 * Backs the static IP form with three bound fields. On "next", it checks that all three are
 * filled, writes them into the held WanInfo and sends a static IP set request to the current CPE
 * device. The reply arrives through the handler that initToolbar wraps around setWanCallback. On
 * success, "配置完成" shows for one second and the page closes; otherwise a failure toast appears.
 */
package com.torrotia.ui.wan_set;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.entity.WanInfo;
import com.torrotia.router.RouterSetJsonApi;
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
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 设置静态IP、子网掩码、和默认网关
 */
public class WanStaticViewModel extends ToolbarViewModel {

    public ObservableField<String> ipObservable = new ObservableField<>();
    public ObservableField<String> submaskObservable = new ObservableField<>();
    public ObservableField<String> gatewayObservable = new ObservableField<>();
    /**
     * Holds the WanInfo received from the previous screen. Saving overwrites only the IP, mask and
     * gateway, so its other fields are sent unchanged.
     */
    private WanInfo wanInfo ;
    Handler handler;
    public WanStaticViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        //初始化标题
        setTitleText("手动配置");
        handler =  new Handler(setWanCallback);
    }

    public void setWanInfo(WanInfo wanInfo){
        // The value is stored even when it is null; nextClick then creates a new WanInfo.
        this.wanInfo = wanInfo;
        if (wanInfo == null) {
            return;
        }
        ipObservable.set(wanInfo.getIPAddress());
        submaskObservable.set(wanInfo.getSubnetMask());
        gatewayObservable.set(wanInfo.getGateway());
    }

    //下一步点击事件
    public BindingCommand nextClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // All three fields must be non-null and non-empty. For example, a filled IP and mask
            // with an empty gateway still gives the toast.
            if (!TextUtils.isEmpty(ipObservable.get())
                    && !TextUtils.isEmpty(submaskObservable.get())&&
                    !TextUtils.isEmpty(gatewayObservable.get())) {
                if(wanInfo==null)
                    wanInfo = new WanInfo();
                wanInfo.setIPAddress(ipObservable.get());
                wanInfo.setSubnetMask(submaskObservable.get());
                wanInfo.setGateway(gatewayObservable.get());
                setWanStatic(wanInfo);
            } else {
                ToastUtils.showShort("不能为空，请填写完毕再试");
            }

        }
    });


    /*设置静态IP的回调*/
    private ZCallback setWanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult msg) {
            if (null != msg) {
                if (msg.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                    // Success needs RESULT_OK, a non-null response and a parsed result of true.
                    // Every other case ends in the failure toast below.
                    if (msg.response != null && ZResponse.parseResponse(msg.response).getResult()) {
                        showDialog("配置完成");
                        // After one second, the dialog is dismissed and the page is finished on
                        // the main thread.
                        Observable.timer(1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        dismissDialog();
                                        finish();
                                    }
                                });

                        return;
                    }
                }
            }
            dismissDialog();
            ToastUtils.showShort("手动配置失败");
        }
    };


    public void setWanStatic(WanInfo wanInfo){
        showDialog("正在保存，请稍后...");
        // RouterSetJsonApi.setWanStaticIp builds the request from the updated WanInfo. The handler
        // must already exist, which means initToolbar has run.
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setWanStaticIp(null,wanInfo), handler, 10, false, false);
    }
}
