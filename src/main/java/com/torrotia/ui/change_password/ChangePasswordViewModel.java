/*
 * Holds the change-password form: three text fields, clear buttons that appear while a field has
 * focus, and two show-password toggles observed by ChangePasswordFragment. registerClick validates
 * the input and then calls changePassword. That method RSA-encrypts the current and new passwords
 * with AppApplication.rsaPubKey and posts them as JSON through the repository, showing a progress
 * dialog during the request. On a result it stores the new password and closes the screen.
 */
package com.torrotia.ui.change_password;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.MessageEntiry;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.utils.EncryptUtil;
import com.torrotia.utils.SoftKeyboardUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePasswordViewModel extends ToolbarViewModel<Repository> {
    //一进入页面清除按钮隐藏
    public ObservableInt phoneNumClearVisible = new ObservableInt(View.GONE);
    public ObservableInt passwordClearVisible = new ObservableInt(View.GONE);
    public ObservableInt newPasswordClearVisible = new ObservableInt(View.GONE);
    //原密码、新密码和确认密码
    public ObservableField<String> phoneNum = new ObservableField<>();
    public ObservableField<String> phonePwd = new ObservableField<>();
    public ObservableField<String> phoneNewPwd = new ObservableField<>();
    //密码开关观察者
    public SingleLiveEvent<Boolean> pwdSwitch = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> newPwdSwitch = new SingleLiveEvent<>();
    public BindingCommand registerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //校验密码合法性
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            // Emptiness is checked first because the equals call below would throw on a null
            // field; cleared fields hold an empty string and fail here too. Example: current a1,
            // new b2, confirmation b3 passes this check but fails the match test below.
            if (TextUtils.isEmpty(phoneNum.get()) || TextUtils.isEmpty(phonePwd.get())||TextUtils.isEmpty(phoneNewPwd.get())) {
                ToastUtils.showShort("密码不能为空");
                return;
            }
            if (!phoneNewPwd.get().equals(phonePwd.get())){
                ToastUtils.showShort("两次输入的新密码不一致");
                return;
            }
            changePassword();
        }
    });
    //清除输入框内容按钮点击事件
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
    public BindingCommand clearNewPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phoneNewPwd.set("");
        }
    });
    //密码开关按钮点击事件
    public BindingCommand pwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            pwdSwitch.setValue(pwdSwitch.getValue() == null || !pwdSwitch.getValue());

        }
    });
    public BindingCommand newPwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            newPwdSwitch.setValue(newPwdSwitch.getValue() == null || !newPwdSwitch.getValue());

        }
    });
    //清除按钮是否显示
    public BindingCommand<Boolean> phoneNumFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            // The clear button is visible only while its field has focus and hides again when
            // focus leaves.
            phoneNumClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });
    public BindingCommand<Boolean> passwordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            passwordClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });
    public BindingCommand<Boolean> newPasswordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            newPasswordClearVisible.set(aBoolean ? View.VISIBLE : View.GONE);
        }
    });

    public ChangePasswordViewModel(@NonNull Application application, Repository repository) {
        super(application, repository);
    }

    public void initToolbar() {
        //初始化标题栏内的文字和icon
        setLight(true);
        // The back icon starts GONE in ToolbarViewModel, so it is shown here; its click finishes
        // the screen through backOnClick.
        setLeftIconVisible(View.VISIBLE);
        setTitleText("修改密码");
    }
    public void changePassword() {
        // The body carries the username in plain text and both passwords RSA-encrypted with the
        // public key in AppApplication.rsaPubKey; phrase is the current password and newphrase the
        // new one.
        JSONObject object = new JSONObject();
        object.put("username", AppApplication.userName);
        object.put("phrase", EncryptUtil.rsaEncrypt(phoneNum.get(), AppApplication.rsaPubKey.getRsa()));
        object.put("newphrase", EncryptUtil.rsaEncrypt(phonePwd.get(), AppApplication.rsaPubKey.getRsa()));
        String json = object.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        // doOnSubscribe(this) hands the view model the request's Disposable, and the second
        // doOnSubscribe shows the 正在请求... dialog as the request starts. The two compose steps set
        // the threads and convert network exceptions before the observer sees them.
        model.changePassword(body)
                //线程调度
                .compose(RxUtils.schedulersTransformer())
                //网络错误的异常转换
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showDialog("正在请求...");
                    }
                })
                .subscribe(new DisposableObserver<BaseEntity<MessageEntiry>>() {

                    @Override
                    public void onNext(BaseEntity<MessageEntiry> value) {
                        dismissDialog();
                        // A non-null result counts as success: the new password is saved through
                        // the repository and the screen finishes. Otherwise the server's error
                        // message is shown and the form stays open.
                        if (value.getResult() != null) {
                            model.savePassword(phonePwd.get());
                            finish();
                        } else {
                            ToastUtils.showShort(value.getError().getMessage());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any failure that reaches here shows the same network toast and closes
                        // the progress dialog.
                        ToastUtils.showShort("网络异常，请检查网络");
                        dismissDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses again on completion, which also covers a stream that completes
                        // without emitting.
                        dismissDialog();
                    }
                });
    }
}
