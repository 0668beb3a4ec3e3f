/*
 * Holds the state of the admin-password screen: three text fields, their clear-button visibility,
 * and two show/hide toggles. It also talks to the current router device through CPEManage.
 * initToolbar sets the title, builds the Handler used for the change request, and starts reading
 * the stored web password into curPassword. registerClick checks the input against curPassword
 * before calling setPassword, which sends phonePwd. setPasswordCallback closes the progress
 * dialog, shows a toast and finishes the screen on success. initToolbar has to run before
 * setPassword, because handler is only assigned there.
 */
package com.torrotia.ui.change_web_password;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torrotia.router.RouterGetJsonApi;
import com.torrotia.router.RouterSetJsonApi;
import com.torrotia.router.RouterUtils;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.utils.SoftKeyboardUtil;

import lib.router.business.CPEManage;
import lib.router.logic.RouterWorkThread;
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

public class ChanageWebPasswordViewModel extends ToolbarViewModel {



    /**
     * Visibility of each field's clear button; each starts hidden (GONE) until its field gains
     * focus.
     */
    public ObservableInt phoneNumClearVisible =new ObservableInt(View.GONE);
    public ObservableInt passwordClearVisible =new ObservableInt(View.GONE);
    public ObservableInt newPasswordClearVisible =new ObservableInt(View.GONE);

    public ObservableField<String> phoneNum = new ObservableField<>();
    public ObservableField<String> phonePwd = new ObservableField<>();
    public ObservableField<String> phoneNewPwd = new ObservableField<>();
    public SingleLiveEvent<Boolean> pwdSwitch =new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> newPwdSwitch =new SingleLiveEvent<>();

    //修改密码点击事件
    public BindingCommand registerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());

            // All three fields must be non-empty; if any is null or "", only the "can't be empty"
            // toast is shown.
            if (!TextUtils.isEmpty(phoneNum.get())&&!TextUtils.isEmpty(phonePwd.get())&&!TextUtils.isEmpty(phoneNewPwd.get()) ){

                Log.d("ChangePwd","checking current password");
                // curPassword is still null when the read has not answered yet or its reply could
                // not be parsed. The click then starts a new read and stops, so the user has to
                // tap again once it arrives.
                if (curPassword == null){
                    ToastUtils.showShort("未获取到原密码，请稍后重试");
                    getPassword();
                    return;
                }
                //确认原密码
                if (!TextUtils.isEmpty(curPassword)&&!curPassword.equals(phoneNum.get())){
                    ToastUtils.showShort("旧密码输入错误，请重新输入");
                    return;
                }

                // The two new-password fields must match exactly, case-sensitively, before the
                // request is sent.
                if (phoneNewPwd.get().equals(phonePwd.get())){

                    setPassword();
                }else {
                    ToastUtils.showShort("两次输入的新密码不一致");
                }
            }else {
                ToastUtils.showShort("密码不能为空");
            }
        }
    });

    //清除点击事件
    public BindingCommand clearPhoneNumClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phoneNum.set("");
        }
    });
    public BindingCommand clearPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phonePwd.set("");
        }
    });



    //清除点击事件
    public BindingCommand clearNewPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phoneNewPwd.set("");
        }
    });


    public BindingCommand pwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The event starts with no value, so the first click posts true and reveals the text;
            // each later click flips the current value.
            pwdSwitch.setValue(pwdSwitch.getValue()==null || !pwdSwitch.getValue());
        }
    });

    public BindingCommand newPwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            newPwdSwitch.setValue(newPwdSwitch.getValue()==null || !newPwdSwitch.getValue());
        }
    });




    public ChanageWebPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        //标题
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("修改管理员密码");
        // Wraps setPasswordCallback so the reply to setPassword reaches it; initToolbar must run
        // before any change request, since handler is null until then.
        handler=new Handler(setPasswordCallback);

        getPassword();
    }


    /**
     * The clear button is shown only while its field has focus and hidden again when focus leaves.
     */
    public BindingCommand<Boolean> phoneNumFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            //有焦点时显示清除按钮
            phoneNumClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });


    public BindingCommand<Boolean> passwordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            //有焦点时显示清除按钮
            passwordClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });

    public BindingCommand<Boolean> newPasswordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            //有焦点时显示清除按钮
            newPasswordClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });



    /**
     * Filled only by getPasswordCallback; it stays null until a successful read arrives.
     */
    private String curPassword;
    public void getPassword() {
        // The shared worker thread is started only when it is not already running, because the
        // read's reply handler is obtained from that thread.
        if(!RouterWorkThread.getInstance().isAlive())
            RouterWorkThread.getInstance().start();
        CPEManage.getInstance().getCurrentCPEDeivce().callGetParmMethod(RouterGetJsonApi.getWebPassword(null),  RouterWorkThread.getInstance().getMyHandler(getPasswordCallback), 10,false,false);

    }

    /**
     * Takes the value of "Password" from the ParamList of the first entry of "result". On a null
     * result, a non-OK type, a null response or a false result, curPassword is left unchanged.
     */
    private ZCallback getPasswordCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            if(netResult!= null && ZNetResult.RESULT_TYPE.RESULT_OK == netResult.resultTpe) {
                if(netResult.response != null){
                    ZResponse zResponse = ZResponse.parseResponse(netResult.response);
                    if(zResponse.getResult()){
                        try {
                            // A missing key or a wrong type throws JSONException; it is printed
                            // and curPassword keeps its old value.
                            JSONArray valueArray  = netResult.response.getJSONArray("result").getJSONObject(0).getJSONArray("ParamList");
                            if(valueArray!=null && valueArray.length() > 0){
                                curPassword = RouterUtils.getValue(valueArray,"Password");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    private Handler handler;
    public void setPassword() {
        showDialog("正在修改，请稍后...");
        // Sends phonePwd as the new password; by this point it equals phoneNewPwd because of the
        // check in registerClick.
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setWebPassword(null,phonePwd.get()),  handler, 10,false,false);
    }

    private ZCallback setPasswordCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            // Closing the dialog first ensures it closes on every outcome, including a null
            // result.
            dismissDialog();
            if(netResult!= null && ZNetResult.RESULT_TYPE.RESULT_OK == netResult.resultTpe) {
                if(netResult.response != null){
                    ZResponse zResponse = ZResponse.parseResponse(netResult.response);

                    if(zResponse.getResult()){
                        ToastUtils.showShort("修改成功");
                        finish();
                        return;
                    }
                }
            }
            // Reached on a null result, a non-OK type, a null response or a false result; only the
            // success branch returns before it.
            ToastUtils.showShort("修改失败，请重试");
        }
    };
}
