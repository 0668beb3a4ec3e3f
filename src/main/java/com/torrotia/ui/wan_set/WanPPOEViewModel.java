/*
 * Backs the PPPoE form. It holds the username and password fields, the visibility of each clear
 * button and a show/hide password event. On "next", both fields are checked and a PPPoE set
 * request goes to the current CPE device with a progress dialog. The reply comes back through the
 * handler that initToolbar builds around setWanCallback. On success, "配置完成" shows for one second
 * and then the page closes; any other outcome shows a failure toast.
 */
package com.torrotia.ui.wan_set;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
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
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class WanPPOEViewModel extends ToolbarViewModel {

    //清除手机号按钮
    public ObservableInt phoneNumClearVisible = new ObservableInt(View.GONE);
    //清除密码按钮的显示或隐藏
    public ObservableInt passwordClearVisible = new ObservableInt(View.GONE);
    //用户名
    public ObservableField<String> phoneNum = new ObservableField<>();
    //密码
    public ObservableField<String> phonePwd = new ObservableField<>();
    //密码是否可见开关
    public SingleLiveEvent<Boolean> pwdSwitch = new SingleLiveEvent<>();
    /**
     * Created only in initToolbar, so that method has to run before setWanPPPoE sends a request.
     */
    Handler handler;


    public WanPPOEViewModel(@NonNull Application application) {
        super(application);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        //初始化标题
        setTitleText("拨号上网(PPPOE)");
        handler = new Handler(setWanCallback);

    }

    public void setWanInfo(WanInfo wanInfo) {
        // A null WanInfo leaves both fields as they are.
        if (wanInfo == null) {
            return;
        }
        phoneNum.set(wanInfo.getUsername());
        phonePwd.set(wanInfo.getPassword());
    }

    //清除用户名内容
    public BindingCommand clearPhoneNumClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phoneNum.set("");
        }
    });

    //清除密码文本框内容
    public BindingCommand clearPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phonePwd.set("");
        }
    });

    //密码显示或隐藏切换的点击事件
    public BindingCommand pwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as hidden, so the first click emits true (show); after that each
            // click flips the value: true → false → true.
            pwdSwitch.setValue(pwdSwitch.getValue() == null || !pwdSwitch.getValue());
        }
    });

    //用户名输入框焦点改变回调
    public BindingCommand<Boolean> phoneNumFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            // The clear button is visible only while the username field has focus.
            phoneNumClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });

    //密码输入框焦点改变回调
    public BindingCommand<Boolean> passwordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            passwordClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });

    //下一步点击事件
    public BindingCommand nextClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

            // TextUtils.isEmpty treats both null and "" as empty, so untouched fields are rejected
            // as well.
            if (!TextUtils.isEmpty(phonePwd.get()) && !TextUtils.isEmpty(phoneNum.get())) {
                setWanPPPoE(phoneNum.get(),phonePwd.get());
            } else {
                ToastUtils.showShort("不能为空，请填写后再试");
            }

        }
    });
    /*设置PPPOE的回调*/
    private ZCallback setWanCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult msg) {
            // Success needs a non-null message, RESULT_OK, a non-null response and a parsed result
            // of true. Every other case falls through to the failure path below.
            if (null != msg) {
                if (msg.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
                    if (msg.response != null && ZResponse.parseResponse(msg.response).getResult()) {
                        showDialog("配置完成");
                        // The timer waits one second, then closes the dialog and the page on the
                        // main thread, because finish affects the UI.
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

                        // Returning here skips the failure toast that follows.
                        return;
                    }
                }
            }
            dismissDialog();
            ToastUtils.showShort("设置ppoe失败");
        }
    };

    public void setWanPPPoE(String username, String password) {
        showDialog("正在保存，请稍后...");
        // The JSON request comes from RouterSetJsonApi.setPPoEJsonArray. The handler carries the
        // reply to setWanCallback.
        CPEManage.getInstance().getCurrentCPEDeivce().callSetParmMethod(RouterSetJsonApi.setPPoEJsonArray(null, username,password), handler, 10, false, false);
    }
}
