/*
 * Backs the password-reset screen, where the user enters a phone number and a new password,
 * requests a verification code, then submits all three. vscodeClick sends the phone number and
 * password to the repository's getResetVcode and, on an "ok" status, starts a countdown that
 * disables the code button. registerClick posts a JSON body with the username, the RSA-encrypted
 * password and the code to resetPassword; on a result, it saves the credentials and closes the
 * screen. initToolbar must run first to set the button label, the countdown length and the saved
 * phone number, and deinit disposes the countdown.
 */
package com.torrotia.ui.forget_password;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.Challenge;
import com.torrotia.entity.MessageEntiry;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.utils.EncryptUtil;
import com.torrotia.utils.SoftKeyboardUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ForgetPasswordViewModel extends ToolbarViewModel<Repository> {
    /**
     * Subscription of the verification-code countdown, kept so deinit can stop it.
     */
    Disposable disposable;

    //显示删除按钮的观察者
    public ObservableInt phoneNumClearVisible = new ObservableInt(View.GONE);
    public ObservableInt passwordClearVisible = new ObservableInt(View.GONE);
    //用户名的绑定
    public ObservableField<String> phoneNum = new ObservableField<>();
    //密码的绑定
    public ObservableField<String> phonePwd = new ObservableField<>();
    //验证码的绑定

    public ObservableField<String> vscode = new ObservableField<>();
    //密码框的眼睛开关
    public SingleLiveEvent<Boolean> pwdSwitch = new SingleLiveEvent<>();
    //显示验证码的字段
    public ObservableField<String> getVcode = new ObservableField<>();
    public ObservableField<Boolean> vcodeEnable = new ObservableField<>();
    /**
     * Countdown length in seconds; initToolbar resets it to 90.
     */
    int countTime = 90;

    public BindingCommand vscodeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            // Both fields must be filled before a code is requested; otherwise only a toast is
            // shown and no request is made.
            if (TextUtils.isEmpty(phoneNum.get()) || TextUtils.isEmpty(phonePwd.get())) {
                ToastUtils.showShort("账号或密码不能为空");
            } else {
                // The request runs through the library's scheduler and exception transformers.
                // Passing the view model to doOnSubscribe hands it the request's Disposable, and a
                // progress dialog is shown on subscribe.
                model.getResetVcode(phoneNum.get(), phonePwd.get())
                        .compose(RxUtils.schedulersTransformer()) //线程调度
                        .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换
                        .doOnSubscribe(ForgetPasswordViewModel.this)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showDialog("正在请求...");
                            }
                        })
                        .subscribe(new DisposableObserver<BaseEntity<Challenge>>() {
                            @Override
                            public void onNext(BaseEntity<Challenge> challengeBaseEntity) {
                                dismissDialog();
                                // Only the status "ok" starts the countdown; any other status
                                // shows the server's error message and leaves the button enabled.
                                if ("ok".equals(challengeBaseEntity.getStatus())) {
                                    ToastUtils.showShort("验证码已通过短信发送，请查收！验证码90秒内有效");
                                    showCountDown();
                                } else {
                                    ToastUtils.showShort(challengeBaseEntity.getError().getMessage());
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Network failures are reported with a generic toast; the dialog
                                // is closed on every terminal path, so calling dismissDialog more
                                // than once is expected.
                                ToastUtils.showShort("网络异常，请检查网络");
                                dismissDialog();
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        });

            }
        }
    });

    public BindingCommand registerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            // Checks run in order: phone number and password first, then the verification code;
            // each failing case shows a toast and sends nothing.
            if (TextUtils.isEmpty(ForgetPasswordViewModel.this.phoneNum.get()) || TextUtils.isEmpty(ForgetPasswordViewModel.this.phonePwd.get())) {
                ToastUtils.showShort("账号或密码不能为空");
            } else {
                if (TextUtils.isEmpty(ForgetPasswordViewModel.this.vscode.get())) {
                    ToastUtils.showShort("验证码不能为空");
                } else {
                    JSONObject jsonobject = new JSONObject();
                    jsonobject.put("username", phoneNum.get());
                    // The password is RSA-encrypted with the application's public key before
                    // sending, while the username and code go as entered.
                    jsonobject.put("password", EncryptUtil.rsaEncrypt(ForgetPasswordViewModel.this.phonePwd.get(), AppApplication.rsaPubKey.getRsa()));
                    jsonobject.put("vcode", vscode.get());
                    String jsonstr = jsonobject.toJSONString();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonstr);
                    model.resetPassword(requestBody)
                            .compose(RxUtils.schedulersTransformer()) //线程调度
                            .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换
                            .doOnSubscribe(ForgetPasswordViewModel.this)
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    showDialog("正在请求...");
                                }
                            })
                            .subscribe(new DisposableObserver<BaseEntity<MessageEntiry>>() {
                                @Override
                                public void onNext(BaseEntity<MessageEntiry> messageEntiryBaseEntity) {
                                    dismissDialog();
                                    // A non-null result counts as success: the phone number and
                                    // the entered password are stored through the repository and
                                    // the screen finishes. Otherwise the error message from the
                                    // reply is shown.
                                    if (messageEntiryBaseEntity.getResult() != null) {
                                        model.saveUserName(phoneNum.get());
                                        model.savePassword(phonePwd.get());
                                        finish();
                                    } else {
                                        ToastUtils.showShort(messageEntiryBaseEntity.getError().getMessage());
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    ToastUtils.showShort("网络异常，请检查网络");
                                    dismissDialog();
                                }

                                @Override
                                public void onComplete() {
                                    dismissDialog();

                                }
                            });
                }
            }
        }
    });

    //清除手机号
    public BindingCommand clearPhoneNumClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phoneNum.set("");
        }
    });
    //    清除密码
    public BindingCommand clearPasswordClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            phonePwd.set("");
        }
    });

    public BindingCommand pwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as hidden, so the first click emits true (show) and later clicks
            // alternate.
            pwdSwitch.setValue(pwdSwitch.getValue() == null || !pwdSwitch.getValue());
        }
    });

    //手机号焦点改变监听器
    public BindingCommand<Boolean> phoneNumFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean o) {
            //监听控件焦点的改变,显示删除按钮
            phoneNumClearVisible.set(o ? View.VISIBLE : View.GONE);
        }
    });
    //密码焦点改变监听器
    public BindingCommand<Boolean> passwordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean o) {
            //监听控件焦点的改变,显示删除按钮
            passwordClearVisible.set(o ? View.VISIBLE : View.GONE);
        }
    });

    public ForgetPasswordViewModel(@android.support.annotation.NonNull Application application, Repository model) {
        super(application, model);
    }

    /**
     * Also prefills the phone number from the repository and re-enables the code button, so the
     * screen starts in its idle state.
     */
    public void initToolbar() {
        //初始化Toolbar
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("重置密码");
        getVcode.set("获取验证码");
        vcodeEnable.set(true);
        countTime = 90;
        phoneNum.set(model.getUserName());
    }

    private void showCountDown() {
        // Emits countTime + 1 ticks, starting at once, and maps each to the seconds left: with
        // countTime 90, tick 0 shows 90 and tick 90 shows 0, after which completion restores the
        // label and enables the button. The interval runs on RxJava's computation scheduler, so
        // updates are moved to the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countTime - aLong;//输出规则
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on subscription, before the first tick, so the code button is
                        // marked disabled before any countdown label appears.
                        vcodeEnable.set(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so deinit can end the countdown early; once disposed, onComplete
                        // does not run and the label is not restored.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        getVcode.set(value + "秒后重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs after the tick showing 0, returning the button to its initial label
                        // and enabled state.
                        vcodeEnable.set(true);
                        getVcode.set("获取验证码");
                    }
                });
    }

    /**
     * Stops only the countdown; network requests are not held in this field.
     */
    public void deinit() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
