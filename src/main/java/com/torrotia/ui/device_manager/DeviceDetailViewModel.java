/*
 * Holds one RouterDevice and turns its internet switch and internet time strings into the switch
 * states, visibilities and time label that the detail layout binds. The two bound switches and the
 * time dialog callback write back into the device and then call updateView, which recomputes every
 * derived field from the device alone. The fragment must set routerDevice before initData.
 * setTimeSet sends the device to the current CPE device when the screen stops.
 */
package com.torrotia.ui.device_manager;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.dialog.time.TimeSelectDialog;
import com.torrotia.entity.RouterDevice;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.router_setting.EditNameFragment;
import com.zy.irouter.R;

import lib.router.business.CPEManage;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class DeviceDetailViewModel extends ToolbarViewModel {

    public ObservableField<RouterDevice> routerDevice = new ObservableField<>();

    public ObservableField<Integer> enableInternetVisible = new ObservableField<>();
    public ObservableField<Integer> setTimeVisible = new ObservableField<>();
    public SingleLiveEvent<Boolean> showTimeDialog = new SingleLiveEvent<>();
    public ObservableBoolean enableNetSwitch = new ObservableBoolean(false);

    public ObservableBoolean setNetSwitch = new ObservableBoolean(false);
    public ObservableField<String> timeSet = new ObservableField<>();

    /**
     * timeClick and setTime both only raise showTimeDialog; the fragment observes it and builds
     * the dialog.
     */
    public BindingCommand timeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showTimeDialog.setValue(true);
        }
    });

    public TimeSelectDialog.TimeCallback timeCallback;

    public BindingCommand<Boolean> enableInternet = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            // "1" turns internet control on for this device; updateView reads the same string back
            // to set both switches.
            routerDevice.get().setInternetswitch(aBoolean ? "1" : "0");
            updateView();
        }
    });

    public BindingCommand<Boolean> setInternet = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            // Switching on with no time set falls back to 10 minutes
            routerDevice.get().setInternettime(aBoolean ? ("0".equals(routerDevice.get().getInternettime()) ? "10" : routerDevice.get().getInternettime()) : "0");
            updateView();
        }
    });
    String time;

    public DeviceDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar(){
        setLight(true);
        setRightIconVisible(View.VISIBLE);
        setLeftIconVisible(View.VISIBLE);
        setRightIcon(R.mipmap.edit);
        setTitleText("设备");
        // Cleared here and set to the alias in initData, so the title is empty only until initData
        // runs.
        name = "";
    }

    public BindingCommand<Boolean> setTime = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            showTimeDialog.setValue(true);
        }
    });

    public void initData(){
        time = routerDevice.get().getInternettime();
        updateView();

        // A chosen value in minutes replaces the internet time, e.g. 90 stores "90", and the
        // switches and label are then recomputed.
        timeCallback = new TimeSelectDialog.TimeCallback() {
                                    @Override
                                    public void timeCallback(int selectMinute, String title) {
                                        routerDevice.get().setInternettime(""+selectMinute);
                                        updateView();
                                    }
        };

        name = routerDevice.get().getAlias();
        refresh();
    }

    /**
     * Static, so every instance shares it, and any write to it shows up as the title on the next
     * refresh, which the fragment calls from onResume.
     */
    public static String name;

    public void refresh(){
        setTitleText(name);
    }

    private void updateView(){
        enableNetSwitch.set("1".equals(routerDevice.get().getInternetswitch()));
        enableInternetVisible.set(enableNetSwitch.get() ? View.VISIBLE : View.GONE);

        int time = 0;
        // A missing or non-numeric internet time leaves time at 0, which keeps the set switch off
        // and hides the time row.
        try{
             time  = Integer.parseInt(routerDevice.get().getInternettime());
        }catch (Exception e){

        }

        setNetSwitch.set("1".equals(routerDevice.get().getInternetswitch()) && time > 0);

        // The time row shows only when both switches are on. For example, switch "1" with time
        // "30" shows it, and switch "1" with time "0" hides it.
        setTimeVisible.set(enableNetSwitch.get() && setNetSwitch.get() ? View.VISIBLE : View.GONE);
        timeSet.set(getTime());
    }


    @Override
    protected void rightIconOnClick() {
        Bundle bundle = new Bundle();
        // The edit screen gets the instance name, the MAC and the current title, with channel
        // fixed at "2".
        bundle.putString("inst",routerDevice.get().getInstName());
        bundle.putString("channel","2");
        bundle.putString("mac",routerDevice.get().getMac());
        bundle.putString("name",name);
        startContainerActivity(EditNameFragment.class.getCanonicalName(),bundle);
    }

    public String accessType(){
        String accessStr = "";
        // "0", "1" and "2" map to wired, 2.4G and 5G access; an empty or other interface type
        // yields "".
        if(!TextUtils.isEmpty(routerDevice.get().getIfType())){
            if("0".equals(routerDevice.get().getIfType())){
                accessStr ="有线接入";
            }else if("1".equals(routerDevice.get().getIfType())){
                accessStr ="2.4G接入";
            }else if("2".equals(routerDevice.get().getIfType())){
                accessStr ="5G接入";
            }
        }
        return accessStr;
    }

    /**
     * Gives the dialog its starting value as hours:minutes, e.g. "75" gives "01:15", while
     * unparsable text gives "".
     */
    public String getFormatTime(){
        String timeStr = "";
        if(!TextUtils.isEmpty(routerDevice.get().getInternettime())){
            try {
                timeStr = intToStr(Integer.parseInt(routerDevice.get().getInternettime()));
            }catch (Exception e){

            }
        }
        return timeStr;
    }

    public String getTime(){
        String timeStr = "";
        if(!TextUtils.isEmpty(routerDevice.get().getInternettime())){
            try {
                timeStr = timeToStr(Integer.parseInt(routerDevice.get().getInternettime()));
            }catch (Exception e){

            }
        }
        return timeStr;
    }

    /**
     * Converts minutes to a label with two-digit parts, e.g. 75 gives "01小时15分钟" and 5 gives
     * "05分钟". The hour part is dropped below 60.
     */
    String timeToStr(int time){
        int hour = time / 60;
        int min = time %60;

        if(hour > 0){
            return "" + format(hour) + "小时" + format(min) + "分钟";
        }else {
            return "" + format(min) + "分钟";
        }
    }

    String intToStr(int time){
        int hour = time / 60;
        int min = time %60;
        return "" + format(hour) + ":" + format(min);
    }

    /**
     * Pads single-character numbers, e.g. 7 becomes "07" while 12 stays "12".
     */
    private String format(int date){
        String dateStr = "" + date;
        if(dateStr.length() == 1){
            dateStr = "0" + dateStr;
        }
        return dateStr;
    }

    public void setTimeSet(){
        // Sends the whole current device, including switch and time edits, through
        // RouterSetJsonApi.setDeviceDetail to the current CPE device. The fragment calls this from
        // onStop.
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setDeviceDetail(null,routerDevice.get()),null,10,false,false);
    }
}
