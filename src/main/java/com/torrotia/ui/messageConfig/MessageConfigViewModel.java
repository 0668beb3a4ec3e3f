/*
 * Edits one host's internet switch and time limit in minutes, then sends them to the router.
 * routerDevice holds the values. Every change writes to it and calls updateView, which recomputes
 * both switch states, the visibility of the dependent rows and the displayed time text. saveClick
 * shows a dialog, and setTimeSet sends the detail built by RouterSetJsonApi through cpeDevice.
 * setDetailCallback, wired to handler in initToolbar, dismisses the dialog and then either closes
 * the screen on success or shows a retry message. Both initToolbar and initData must run before a
 * save.
 */
package com.torrotia.ui.messageConfig;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.torrotia.dialog.time.TimeSelectDialog;
import com.torrotia.entity.RouterDevice;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import lib.router.business.CPEDevice;
import lib.router.util.ZCallback;
import lib.router.util.ZNetResult;
import lib.router.util.ZResponse;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MessageConfigViewModel extends ToolbarViewModel {

    /**
     * Set only by initData. The commands, updateView and the time getters all call get() on it.
     */
    public ObservableField<RouterDevice> routerDevice=new ObservableField<>();
    /**
     * Holds a View visibility constant: VISIBLE when the internet switch is on, otherwise GONE.
     */
    public ObservableField<Integer> enableInternetVisible=new ObservableField<>();
    /**
     * VISIBLE only when both the internet switch and the time-limit switch are on.
     */
    public ObservableField<Integer> setTimeVisible=new ObservableField<>();
    public SingleLiveEvent<Boolean> showTimeDialog=new SingleLiveEvent<>();

    public ObservableBoolean enableNetSwitch=new ObservableBoolean(false);
    public ObservableBoolean setNetSwitch=new ObservableBoolean(false);

    public ObservableField<String> timeSet=new ObservableField<>();
    String time;

    public MessageConfigViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand timeClick=new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            showTimeDialog.setValue(true);
        }
    });

    public BindingCommand<Boolean> enableInternet=new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean show) {
            // Stored as the string "1" or "0", which updateView compares against "1".
            routerDevice.get().setInternetswitch(show?"1":"0");
            updateView();
        }
    });

    public BindingCommand<Boolean> setInternet=new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean show) {
            // Turning the limit on sets a default of 10 minutes, and turning it off sets "0".
            // updateView treats any value that is not above 0 as off.
            routerDevice.get().setInternettime(show?"10":"0");
            updateView();
        }
    });

    /**
     * Built from a BindingAction, so the Boolean is ignored and toggling only opens the picker.
     */
    public BindingCommand<Boolean> setTime=new BindingCommand<Boolean>(new BindingAction() {
        @Override
        public void call() {
            showTimeDialog.setValue(true);
        }
    });

    public BindingCommand saveClick=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showDialog("正在配置，请稍后...");
            // The dialog opened above is closed in setDetailCallback once the router replies.
            setTimeSet();
        }
    });


    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("配置上网");
        // setTimeSet passes this handler to the device, so initToolbar must run before any save.
        handler=new Handler(setDetailCallback);
    }

    public void initData(RouterDevice detail, CPEDevice cpeDevice,String instName){
        // The instance name is put on the detail before setTimeSet serializes it.
        detail.setInstName(instName);
        setTitleText(detail.getHostName());

        this.routerDevice.set(detail);
        this.cpeDevice=cpeDevice;
        this.instName=instName;
        time=routerDevice.get().getInternettime();
        updateView();

        // The picked minutes replace the limit, and the time string argument is ignored. For
        // example, picking 90 stores "90", and updateView shows it as "01小时30分钟".
        timeCallback=new TimeSelectDialog.TimeCallback() {
            @Override
            public void timeCallback(int min,String time) {
                routerDevice.get().setInternettime(min+"");
                updateView();
            }
        };

    }

    private void updateView() {
        // Only the exact string "1" counts as on. Null or any other value reads as off.
        enableNetSwitch.set("1".equals(routerDevice.get().getInternetswitch()));
        enableInternetVisible.set(enableNetSwitch.get()?ViewGroup.VISIBLE:ViewGroup.GONE);
        int time=0;
        // A null or non-numeric time leaves time at 0, so the time-limit switch shows as off.
        try {
            time=Integer.parseInt(routerDevice.get().getInternettime());
        }catch (Exception e){

        }
        // With switch "1" and time "10", both switches are on and the time row is visible. With
        // switch "0", both rows are hidden whatever the time is.
        setNetSwitch.set("1".equals(routerDevice.get().getInternetswitch())&&time>0);
        setTimeVisible.set(enableNetSwitch.get()&&setNetSwitch.get()?ViewGroup.VISIBLE:ViewGroup.GONE);
        timeSet.set(getTime());
    }

    /**
     * 连接方式（1.2.4G;2.2.5G;0.有线;）
     */
    public String accessType(){
        // Maps "0", "1" and "2" to the wired, 2.4G and 5G labels. Empty, null or any other value
        // returns "".
        String access="";
        if(!TextUtils.isEmpty(routerDevice.get().getIfType())){
            if("0".equals(routerDevice.get().getIfType())){
                access= "有线接入";
            }else if("1".equals(routerDevice.get().getIfType())){
                access= "2.4G接入";
            }else if("2".equals(routerDevice.get().getIfType())){
                access= "5G接入";
            }
        }
        return access;
    }

    public String getFormatTime(){
        String time="";
        // Gives the "hh:mm" text for the picker, and returns "" when the time is empty or not a
        // number.
        if(!TextUtils.isEmpty(routerDevice.get().getInternettime())){//上网时长（分钟）
            try {
                time=intToStr(Integer.parseInt(routerDevice.get().getInternettime()));
            }catch (Exception ignored){

            }
        }
        return time;
    }

    public String getTime(){
        String time="";
        // Gives the hour-and-minute label shown on screen, and returns "" when the time is empty
        // or not a number.
        if(!TextUtils.isEmpty(routerDevice.get().getInternettime())){//上网时长（分钟）
            try {
                time=timeToStr(Integer.parseInt(routerDevice.get().getInternettime()));
            }catch (Exception ignored){

            }
        }
        return time;
    }

    /**
     * For example, 90 gives hour 1 and mins 30, so the result is "01小时30分钟". 45 gives "45分钟", and
     * 0 gives "00分钟".
     */
    String timeToStr(int time){
        String timeStr="";
        int hour=time/60;
        int mins=time%60;
        if(hour>0){
            timeStr="";
            timeStr=timeStr+format(hour)+"小时";
            timeStr=timeStr+format(mins)+"分钟";
        }else{
            timeStr=format(mins)+"分钟";
        }
        return timeStr;
    }

    /**
     * For example, 75 gives "01:15" and 5 gives "00:05". Hours above 99 print with more digits.
     */
    String intToStr(int time){
        String timeStr="";
        int hour=time/60;
        int mins=time%60;
        timeStr=format(hour)+":";
        timeStr=timeStr+format(mins);
        return timeStr;
    }

    /**
     * Pads only one-character results with a leading zero, so 7 becomes "07" while 12 and -5 stay
     * as they are.
     */
    private String format(int time){
        String timeFormat="";
        timeFormat=time+"";
        if(timeFormat.length()==1){
            timeFormat="0"+timeFormat;
        }
        return timeFormat;
    }


    //==============================================数据请求和处理===========================
    Handler handler;
    CPEDevice cpeDevice;
    String instName;


    /**
     * The request is built from the current routerDevice, so every toggle and picked time is sent
     * together. The reply arrives on handler, which routes it to setDetailCallback.
     */
    public void setTimeSet() {
        org.json.JSONArray json = RouterSetJsonApi.setDeviceDetail(null,routerDevice.get());
        cpeDevice.callSetParmMethod(json, handler, 10, false, false);

    }

    public TimeSelectDialog.TimeCallback timeCallback;

    private ZCallback setDetailCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult result) {
            dismissDialog();
            // Success needs a non-null result of type RESULT_OK with a non-null response that
            // parses as true. Anything else shows the failure message and leaves the screen open
            // for another try.
            if (result != null && ZNetResult.RESULT_TYPE.RESULT_OK == result.resultTpe && result.response != null
                    && ZResponse.parseResponse(result.response).getResult()) {//成功
                ToastUtils.showShort("配置成功");
                finish();
            } else {//请求错误
                ToastUtils.showShort("配置失败，请重试");
            }

        }

    };
}
