/*
 * Backs the static IP form with three bound text fields. initData prefills them from the router's
 * WanInfo when there is one. nextClick writes the fields back into that object, or a new one, and
 * opens Wi-Fi setup with type "3".
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class StaticIpViewModel extends ToolbarViewModel {
    public ObservableField<String> ipObservable=new ObservableField<>();
    public ObservableField<String> submaskObservable=new ObservableField<>();
    public ObservableField<String> gatewayObservable=new ObservableField<>();

    /**
     * Shared by initData and nextClick; reusing the loaded object keeps its other fields, such as
     * username and type.
     */
    private WanInfo info;
    public BindingCommand nextClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle=new Bundle();
            // Both branches set the same three fields; a new WanInfo simply has nothing else set.
            if (info==null){
                info=new WanInfo();
                info.setIPAddress(ipObservable.get());
                info.setSubnetMask(submaskObservable.get());
                info.setGateway(gatewayObservable.get());
            }else {
                info.setIPAddress(ipObservable.get());
                info.setSubnetMask(submaskObservable.get());
                info.setGateway(gatewayObservable.get());
            }
            bundle.putSerializable("info",info);
            // WanSelectViewModel's DHCP path sends "2" to the same screen, so the value tells the
            // two paths apart.
            bundle.putString("type","3");
            startContainerActivity(ConfigWifiFragment.class.getCanonicalName(),bundle);
        }
    });

    public StaticIpViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar(){
        //修改标题颜色
        setLight(true);
        //修改图标
        setLeftIconVisible(View.VISIBLE);
        //修改标题
        setTitleText("手动配置");
    }

    /**
     * A null val leaves the three fields empty.
     */
    public void initData(WanInfo val){
        info=val;
        if (val!=null){
            ipObservable.set(val.getIPAddress());
            submaskObservable.set(val.getSubnetMask());
            gatewayObservable.set(val.getGateway());
        }
    }
}
