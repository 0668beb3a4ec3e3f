/*
 * Backs the PPPoE form: two bound text fields for account and password, clear buttons shown only
 * while their field has focus, and a password-visibility toggle sent to the fragment as a one-shot
 * event. initData prefills the fields from earlier WAN details. nextClick requires both fields,
 * writes them into that WanInfo or a new one, and opens the Wi-Fi configuration screen with the
 * info and type "1", which ConfigWifiViewModel treats as PPPoE.
 */
package com.torrotia.ui.add_device;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class PPOEViewModel extends ToolbarViewModel {

    //刪除电话图标的显示隐藏
    public ObservableInt phoneNumClearVisible = new ObservableInt(View.GONE);
    public ObservableInt passwordClearVisible = new ObservableInt(View.GONE);
    //拨号账号和密码
    public ObservableField<String> phoneNum = new ObservableField<>();
    public ObservableField<String> phonePwd = new ObservableField<>();
    //密码框明文切换开关
    public SingleLiveEvent<Boolean> pwdSwitch = new SingleLiveEvent<>();

    /**
     * Earlier WAN details or null; nextClick fills and forwards it, creating one when none was
     * given.
     */
    private WanInfo info;

    public PPOEViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("拨号上网(PPPOE)");
    }

    /**
     * A null wanInfo leaves both fields empty.
     */
    public void initData(WanInfo wanInfo) {
        this.info = wanInfo;
        if (wanInfo != null) {
            phoneNum.set(info.getUsername());
            phonePwd.set(info.getPassword());
        }
    }

    public BindingCommand clearPhoneNumClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            phoneNum.set("");
        }
    });

    public BindingCommand clearPasswordClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            phonePwd.set("");
        }
    });

    public BindingCommand pwdSwitchClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //让开关按钮执行相反操作
            pwdSwitch.setValue(pwdSwitch.getValue() == null || !pwdSwitch.getValue());
        }
    });

    //用户框焦点改变的回调事件
    public BindingCommand<Boolean> phoneNumFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isFocused) {
            // Losing focus hides the clear button again, so it is visible only while the user is
            // in that field.
            phoneNumClearVisible.set(isFocused ? View.VISIBLE : View.GONE);
        }
    });
    //密码框焦点改变的回调事件
    public BindingCommand<Boolean> passwordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isFocused) {
            passwordClearVisible.set(isFocused ? View.VISIBLE : View.GONE);
        }
    });

    public BindingCommand nextClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Either field empty shows the account-empty toast, even when only the password is
            // missing.
            if (!TextUtils.isEmpty(phoneNum.get()) && !TextUtils.isEmpty(phonePwd.get())) {
                Bundle bundle = new Bundle();
                if (info == null) {
                    info = new WanInfo();
                    info.setUsername(phoneNum.get());
                    info.setPassword(phonePwd.get());
                } else {
                    info.setUsername(phoneNum.get());
                    info.setPassword(phonePwd.get());
                }
                bundle.putSerializable("info", info);
                // "1" marks the next screen's WAN mode as PPPoE.
                bundle.putString("type", "1");

                startContainerActivity(ConfigWifiFragment.class.getCanonicalName(), bundle);
            } else {
                ToastUtils.showShort("账号不能为空");
            }

        }
    });
}
