/*
 * Holds one router row of the device list, with the account's router record and its fetched detail
 * in observable fields that the row layout binds to. DeviceViewModel creates each item, matches it
 * by oid and pushes new data through refresh. A click turns the detail's connection data into a
 * connected CPE device, makes it the current device and opens the router screen.
 */
package com.torrotia.ui.main;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.torrotia.entity.RouterDetailInfo;
import com.torrotia.entity.RouterInfo;
import com.torrotia.ui.router.MainRouterActivity;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.util.ZBindDevInfo;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DeviceItemViewModel extends ItemViewModel<DeviceViewModel>{
    public ObservableField<RouterInfo> routerInfoObservable = new ObservableField<>();
    public ObservableField<RouterDetailInfo> detailInfoObservable = new ObservableField<>();
    /**
     * Set once from the router record; the parent finds rows by this value when it updates or
     * removes them.
     */
    public String oid;

    /**
     * routerInfo must not be null, since its oid is read at once; detailInfo may be a placeholder
     * the parent built.
     */
    public DeviceItemViewModel(@NonNull DeviceViewModel viewModel, RouterInfo routerInfo, RouterDetailInfo detailInfo) {
        super(viewModel);
        oid = routerInfo.getOid();
        routerInfoObservable.set(routerInfo);
        detailInfoObservable.set(detailInfo);
    }

    /**
     * A null argument keeps the current value, so refresh(info, null) updates the record and
     * leaves the detail as it was.
     */
    public void refresh(RouterInfo routerInfo, RouterDetailInfo detailInfo){
        if(routerInfo != null){
            routerInfoObservable.set(routerInfo);
        }
        if(detailInfo != null){
            detailInfoObservable.set(detailInfo);
        }
    }

    public BindingCommand onItemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Without a detail there is no connection data, so the click only shows a toast.
            if(detailInfoObservable.get() == null){
                ToastUtils.showShort("未获取到设备详情，请稍后重试");
                return;
            }
            // Oid, topic and hostname come from the detail, and the access key and URL from its
            // connector.
            ZBindDevInfo bindDevInfo = new ZBindDevInfo(detailInfoObservable.get().getOid(),
                    detailInfoObservable.get().getTopic(),
                    detailInfoObservable.get().getHostname(),
                    detailInfoObservable.get().getConnector().getAcckey(),
                    detailInfoObservable.get().getConnector().getUrl());
            CPEDevice cpeDevice = new CPEDevice(bindDevInfo);
            cpeDevice.setBind(true);
            cpeDevice.connectMqttBusiness();
            // Registered as current only after it is marked bound and its MQTT connection started,
            // and before the router screen opens.
            CPEManage.getInstance().setCurrentCPEDevice(cpeDevice);

            viewModel.startActivity(MainRouterActivity.class);
        }
    });

    /**
     * Index in the parent's list, or -1 once the row has been removed.
     */
    public int getPosition(){
        return viewModel.getItemPosition(this);
    }
}
