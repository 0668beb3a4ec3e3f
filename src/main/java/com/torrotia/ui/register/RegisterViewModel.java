/*
 * Backs the registration form with bound fields for phone number, password and verification code,
 * plus commands for each button. Requesting a code sends the number and password to the
 * repository; an "ok" status starts a countdown that disables the code button and shows the
 * seconds left. Registering needs all three fields and the agreement checkbox, RSA-encrypts the
 * password with the app's public key and posts it as JSON; a result saves the credentials and
 * finishes the screen. In either request, error code 1000 saves the credentials and fires
 * showLoginDialog for the fragment. initToolbar must run before use, and deinit disposes the
 * countdown.
 */
package com.torrotia.ui.register;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.Challenge;
import com.torrotia.entity.ErrorEntity;
import com.torrotia.entity.Register;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.webview.WebviewFragment;
import com.torrotia.ui.webview.WebviewProtocalFragment;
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

public class RegisterViewModel extends ToolbarViewModel<Repository> {

    /**
     * Subscription of the most recent countdown, set in its onSubscribe and disposed by deinit;
     * starting another countdown replaces the reference.
     */
    Disposable disposable;
    /**
     * Agreement checkbox state; registerClick refuses to send anything while it is false.
     */
    public ObservableBoolean checkState = new ObservableBoolean(false);
    /**
     * Clear buttons start hidden and follow the focus of their field.
     */
    public ObservableInt phoneNumClearVisible = new ObservableInt(View.GONE);
    public ObservableInt passwordClearVisible = new ObservableInt(View.GONE);

    public ObservableField<String> phoneNum = new ObservableField<>();
    public ObservableField<String> phonePwd = new ObservableField<>();
    public ObservableField<String> vscode = new ObservableField<>();
    public ObservableField<String> getVcode = new ObservableField<>();
    /**
     * Null until initToolbar sets it to true; false only while a countdown runs.
     */
    public ObservableField<Boolean> vcodeEnable = new ObservableField<>();


    /**
     * One-shot events observed by the fragment; pwdSwitch carries the new visibility,
     * showLoginDialog asks for the already-registered dialog.
     */
    public SingleLiveEvent<Boolean> pwdSwitch = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showLoginDialog = new SingleLiveEvent<>();

    /**
     * Countdown length in seconds; initToolbar resets it to 90 and showCountDown reads it for both
     * the tick count and the displayed value.
     */
    int countTime = 90;

    public BindingCommand checkClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            checkState.set(!checkState.get());
        }
    });

    public BindingCommand vscodeClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            // Both fields are required here because the code request itself sends the number and
            // the password.
            if (!TextUtils.isEmpty(phoneNum.get()) && !TextUtils.isEmpty(phonePwd.get())){
                model.getVcode(phoneNum.get(),phonePwd.get())
                        .compose(RxUtils.schedulersTransformer())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(RegisterViewModel.this)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showDialog("正在请求...");
                            }
                        }).subscribe(new DisposableObserver<BaseEntity<Challenge>>() {
                            @Override
                            public void onNext(BaseEntity<Challenge> challengeBaseEntity) {
                                // Only the "ok" status starts the countdown; any other status is
                                // read through its error entity.
                                if ("ok".equals(challengeBaseEntity.getStatus())){
                                    ToastUtils.showShort("验证码已通过短信发送，请查收！验证码90秒内有效");
                                    showCountDown();
                                }else {
                                    ErrorEntity errorEntity = challengeBaseEntity.getError();
                                    // Code 1000 is treated as an already-registered number:
                                    // credentials are stored, then the fragment shows the login
                                    // dialog; other codes just show the server message.
                                    if (challengeBaseEntity.getError().getCode() == 1000){
                                        model.saveUserName(phoneNum.get());
                                        model.savePassword(phonePwd.get());
                                        showLoginDialog.setValue(true);
                                    }else {
                                        ToastUtils.showShort(errorEntity.getMessage());
                                    }

                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                ToastUtils.showShort("网络异常，请检查网络");
                                // The progress dialog is closed here as well, because onComplete
                                // never follows an error.
                                dismissDialog();
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        });
            }else {
                ToastUtils.showShort("账号或密码不能为空");
            }
        }
    });

    public BindingCommand registerClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            if (!TextUtils.isEmpty(phoneNum.get()) && !TextUtils.isEmpty(phonePwd.get())){
                if (TextUtils.isEmpty(vscode.get())){
                    ToastUtils.showShort("验证码不能为空");
                }else {
                    // The agreement check comes last, after the emptiness checks, so its message
                    // only appears once the form is filled.
                    if (checkState.get()){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("username",phoneNum.get());
                        // Only the password is encrypted, using the RSA key held by
                        // AppApplication; username and code are sent as entered.
                        jsonObject.put("password", EncryptUtil.rsaEncrypt(phonePwd.get(), AppApplication.rsaPubKey.getRsa()));
                        jsonObject.put("vcode",vscode.get());
                        String json = jsonObject.toJSONString();
                        // The server receives the JSON text as a UTF-8 application/json body.
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                        model.register(body)
                                .compose(RxUtils.schedulersTransformer())
                                .compose(RxUtils.exceptionTransformer())
                                .doOnSubscribe(RegisterViewModel.this)
                                .doOnSubscribe(new Consumer<Disposable>() {
                                    @Override
                                    public void accept(Disposable disposable) throws Exception {
                                        showDialog("正在请求...");
                                    }
                                }).subscribe(new DisposableObserver<BaseEntity<Register>>() {
                                    @Override
                                    public void onNext(BaseEntity<Register> entity) {
                                        // Closed at once so the dialog is gone before finish or
                                        // the login dialog; onComplete closing it again is
                                        // harmless.
                                        dismissDialog();
                                        // A non-null result counts as success, so the credentials
                                        // are saved and the screen closes.
                                        if (entity.getResult() != null){
                                            model.saveUserName(phoneNum.get());
                                            model.savePassword(phonePwd.get());
                                            finish();
                                        }else {
                                            // Same handling as in the code request: code 1000
                                            // saves the credentials and asks the fragment for the
                                            // login dialog.
                                            if (entity.getError().getCode() == 1000){
                                                model.saveUserName(phoneNum.get());
                                                model.savePassword(phonePwd.get());
                                                showLoginDialog.setValue(true);
                                            }else {
                                                ToastUtils.showShort(entity.getError().getMessage());
                                            }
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
                    }else {
                        ToastUtils.showShort("请查看软件协议并同意该协议的要求才能继续");
                    }
                }
            }else {
                ToastUtils.showShort("账号或密码不能为空");
            }
        }
    });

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

    public BindingCommand pwdSwitchClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as masked, so the first click sends true and the fragment shows
            // plain text; the next sends false.
            pwdSwitch.setValue(pwdSwitch.getValue() == null || !pwdSwitch.getValue());
        }
    });

    public BindingCommand<Boolean> phoneNumFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            // The clear button is visible only while its field has focus.
            phoneNumClearVisible.set(hasFocus ? View.VISIBLE : View.GONE);
        }
    });

    public BindingCommand<Boolean> passwordFocusChange = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean hasFocus) {
            passwordClearVisible.set(hasFocus ? View.VISIBLE : View.GONE);
        }
    });

    public BindingCommand protocalClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the agreement page in a container activity identified by the fragment's class
            // name.
            startContainerActivity(WebviewProtocalFragment.class.getCanonicalName());
        }
    });

    public BindingCommand privacyClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startContainerActivity(WebviewFragment.class.getCanonicalName());
        }
    });


    public RegisterViewModel(@android.support.annotation.NonNull Application application, Repository model) {
        super(application,model);

    }

    /**
     * Called from the fragment's initData; it restores the code button's label and enabled state
     * along with the countdown length.
     */
    public void initToolbar(){
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("注册");

        getVcode.set("获取验证码");
        vcodeEnable.set(true);

        countTime = 90;
    }

    private void showCountDown(){
        // The first tick comes at once and then one per second; take(countTime + 1) gives 91 ticks
        // for 90, and the map turns ticks 0..90 into 90..0 seconds remaining.
        Observable.interval(0,1, TimeUnit.SECONDS)
                .take(countTime + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return countTime - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The button is disabled when the countdown subscribes, before the first
                        // tick arrives.
                        vcodeEnable.set(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so deinit can stop the countdown early.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // For example, the tick with index 5 shows 85 seconds.
                        getVcode.set(aLong + "秒后重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the tick showing 0, the button is enabled again and its label goes
                        // back to the default text.
                        vcodeEnable.set(true);
                        getVcode.set("获取验证码");
                    }
                });
    }

    public void deinit(){
        // The reference is null if no code was ever requested, so dispose is skipped.
        if (disposable != null)
            disposable.dispose();
    }
}
