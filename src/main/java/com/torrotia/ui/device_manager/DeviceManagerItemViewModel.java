/*
 * Wraps one RouterDevice as a list row. refresh derives the name, access label, online age,
 * network state, colors and faded icon from the device, and the constructor calls it once. A click
 * opens the detail screen for an online device, passing it under "data". A long press on an
 * offline device raises the parent view model's showDeleteDialog with its instance name.
 */
package com.torrotia.ui.device_manager;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.entity.RouterDevice;
import com.torrotia.utils.IconWithMac;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class DeviceManagerItemViewModel extends ItemViewModel<DeviceManagerViewModel> {

    public ObservableField<RouterDevice> routerDevice = new ObservableField<>();

    public ObservableField<String> networkStatus = new ObservableField<>();

    public ObservableField<String> deviceName = new ObservableField<>();

    public ObservableField<String> onlineTime = new ObservableField<>();

    public ObservableField<String> deviceOnlineStatus = new ObservableField<>();


    public ObservableInt onlineVisible = new ObservableInt(View.VISIBLE);

    /**
     * Field initializers run after super(viewModel) returns, which lets this line reach
     * viewModel.getApplication().
     */
    public ObservableInt textColorChangeObservable = new ObservableInt(ContextCompat.getColor(viewModel.getApplication(),R.color.textColor));

    public ObservableField<Drawable> deviceIcon = new ObservableField<>();


    public DeviceManagerItemViewModel(@NonNull DeviceManagerViewModel viewModel,RouterDevice device) {
        super(viewModel);
        routerDevice.set(device);
        refresh();
    }

    public void refresh(){

        networkStatus.set(getNetworkState());
        deviceName.set(getName());
        deviceOnlineStatus.set(accessType());
        onlineTime.set(accessTime());

        onlineVisible.set("1".equals(routerDevice.get().getOnline()) ? View.VISIBLE : View.GONE);
        textColorChangeObservable.set(ContextCompat.getColor(viewModel.getApplication(),"1".equals(routerDevice.get().getOnline()) ? R.color.textColor : R.color.textColorVice));

        Drawable drawable = ContextCompat.getDrawable(viewModel.getApplication(),IconWithMac.getInstance(viewModel.getApplication()).convertLogo(routerDevice.get().getMac()));

        // Offline devices get a faded icon
        if("1".equals(routerDevice.get().getOnline())){
            // mutate gives this row its own drawable state, so the alpha does not leak to other
            // rows drawn from the same resource. 255 is opaque and 100 is faded.
            drawable.mutate().setAlpha(255);
        }else {
            drawable.mutate().setAlpha(100);
        }

        deviceIcon.set(drawable);
    }

    public String getName(){
        // Falls back from alias to host name to MAC, skipping each one that is empty.
        if(TextUtils.isEmpty(routerDevice.get().getAlias())){
            if(TextUtils.isEmpty(routerDevice.get().getHostName())){
                return routerDevice.get().getMac();
            }else {
                return routerDevice.get().getHostName();
            }
        }else {
            return routerDevice.get().getAlias();
        }
    }

    public String accessType(){
        String accessStr = "";
        // An offline device always shows the offline label. An online device shows wired, 2.4G or
        // 5G by interface type, or "" for any other type.
        if("1".equals(routerDevice.get().getOnline())) {
            if (!TextUtils.isEmpty(routerDevice.get().getIfType())) {
                if ("0".equals(routerDevice.get().getIfType())) {
                    accessStr = "有线接入";
                } else if ("1".equals(routerDevice.get().getIfType())) {
                    accessStr = "2.4G接入";
                } else if ("2".equals(routerDevice.get().getIfType())) {
                    accessStr = "5G接入";
                }
            }
        }else {
            accessStr = "设备已离线";
        }
        return accessStr;
    }

    public String accessTime(){
        String timeStr = "";
        String timeString = routerDevice.get().getOnlineDuration();
        if(!TextUtils.isEmpty(timeString)){
            if(TextUtils.isDigitsOnly(timeString)){
                // The duration is read as seconds, e.g. "7300" gives 121 minutes, 2 hours and 0
                // days, so "2小时前". Under 60 seconds gives the just-now label, and non-digit text
                // gives "".
                int min = Integer.parseInt(timeString) / 60;
                int hour = min / 60;
                int day = hour / 24;
                if(day >0 ){
                    timeStr = "" + day + "天前";
                }else if(hour > 0){
                    timeStr = "" + hour + "小时前";
                }else if(min > 0){
                    timeStr = "" + min + "分钟前";
                }else {
                    timeStr = "刚刚";
                }
            }
        }
        return timeStr;
    }

    public String getNetworkState(){
        String current = "网络正常";
        // Only a blocked device shows a countdown. With switch "1", a countdown of 75 gives "倒计时
        // 1小时15分钟", while 0 or an unparsable value gives the blocked label.
        if("1".equals(routerDevice.get().getInternetswitch())){
            int time = 0;
            try{
                time = Integer.parseInt(routerDevice.get().getCountdown());
            }catch (Exception e){

            }

            if(time > 0){
                return "倒计时 " + timeToStr(time);
            }else {
                return "禁止上网";
            }
        }else {
            return current;
        }
    }

    /**
     * Unlike the detail screen's version, parts are not padded and zero parts are left out, e.g.
     * 60 gives "1小时" and 0 gives "".
     */
    String timeToStr(int time){
        int hour = time / 60;
        int min = time %60;
        String timeStr = "";
        if(hour > 0){
            timeStr = timeStr + "" + hour +"小时";
        }

        if(min > 0){
            timeStr = timeStr  + min + "分钟";
        }
        return timeStr;
    }

    private String format(int date){
        String dateStr = "" + date;
        if(dateStr.length() == 1){
            dateStr = "0" + dateStr;
        }
        return dateStr;
    }


    public BindingCommand onItemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The "data" key matches what DeviceDetailFragment.initParam reads; an offline device
            // only gets a toast.
            if("1".equals(routerDevice.get().getOnline())){
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",routerDevice.get());
                viewModel.startContainerActivity(DeviceDetailFragment.class.getCanonicalName(),bundle);
            }else {
                ToastUtils.showShort("设备已离线，请上线后在操作");

            }

        }
    });

    public BindingCommand onItemLongClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only offline devices can be deleted. DeviceManagerFragment observes showDeleteDialog
            // and asks for confirmation before calling deleteDevice with this instance name.
            if(!"1".equals(routerDevice.get().getOnline())){
                viewModel.showDeleteDialog.setValue(routerDevice.get().getInstName());
            }
        }
    });
}
