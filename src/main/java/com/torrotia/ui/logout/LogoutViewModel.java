/*
 * Drives the account-cancellation screen: it requests an SMS verification code, runs a countdown
 * on the request button, and submits the entered code to cancel the account. initToolbar has to
 * run first, because it sets the title, fills phone and the button label, and resets countTime.
 * Both commands send a Repository call through the shared scheduler and error transformers, show a
 * loading dialog on subscribe, and toast any server error message. A successful cancellation
 * clears the stored credentials and raises quit, which the fragment observes; deinit stops a
 * running countdown.
 */
package com.torrotia.ui.logout;

import android.app.Application;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import com.torrotia.app.AppApplication;
import com.torrotia.data.Repository;
import com.torrotia.entity.BaseEntity;
import com.torrotia.entity.MessageEntiry;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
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
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LogoutViewModel extends ToolbarViewModel<Repository> {

    /**
     * Holds the code typed by the user; registerClick reads it and stops with a toast if it is
     * null or empty.
     */
    public ObservableField<String> vscode = new ObservableField<>();
    /**
     * Holds the label of the request-code button: the default text, or the seconds left while the
     * countdown runs.
     */
    public ObservableField<String> getVcode = new ObservableField<>();
    /**
     * Stays false from the moment the countdown subscribes until it completes, and is true
     * otherwise.
     */
    public ObservableField<Boolean> vcodeEnable = new ObservableField<>();
    public ObservableField<String> phone = new ObservableField<>();
    /**
     * Holds the subscription of the most recent countdown so that deinit can dispose it.
     */
    Disposable disposable;
    /**
     * One-shot event, set to true only after the server confirms the cancellation.
     */
    public SingleLiveEvent<Boolean> quit = new SingleLiveEvent<>();

    public LogoutViewModel(@android.support.annotation.NonNull Application application, Repository model) {
        super(application, model);
    }

    public void initToolbar() {
        setLight(true);
        setLeftIconVisible(View.VISIBLE);
        setTitleText("注销账户");
        getVcode.set("获取验证码");
        phone.set(AppApplication.userName);
        vcodeEnable.set(true);
        countTime = 90;
    }

    //获取验证码的点击事件
    public BindingCommand vscodeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            // Sends AppApplication.userName directly, the same value that initToolbar copies into
            // phone. The view model itself is passed to doOnSubscribe as a Consumer of the
            // Disposable, ahead of the dialog consumer.
            model.logoutVcode(AppApplication.userName)
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                    .doOnSubscribe(LogoutViewModel.this)
                    //请求之前弹出加载框
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog("正在请求...");
                        }
                    })
                    .subscribe(new DisposableObserver<BaseEntity<MessageEntiry>>() {
                        @Override
                        public void onNext(BaseEntity<MessageEntiry> t) {
                            // A non-null result means the code was sent, so the countdown starts;
                            // otherwise the error object's message is shown. The loading dialog is
                            // closed in onComplete or onError, not here.
                            if (t.getResult() != null) {
                                ToastUtils.showShort("验证码已通过短信发送，请查收！验证码90秒内有效");
                                showCountDown();
                            } else
                                ToastUtils.showShort(t.getError().getMessage());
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
    });

    //注销按钮点击事件
    public BindingCommand registerClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            SoftKeyboardUtil.hideSoftkeyboard(getApplication());
            if (TextUtils.isEmpty(vscode.get())) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
            // Cancels the account with the user name and the entered code. Here dismissDialog runs
            // in onNext as well as in onComplete.
            model.logout(AppApplication.userName, vscode.get()) //请求注销接口
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                    .doOnSubscribe(LogoutViewModel.this)
                    //请求之前弹出加载框
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showDialog("正在请求...");
                        }
                    })
                    .subscribe(new DisposableObserver<BaseEntity<MessageEntiry>>() {
                        @Override
                        public void onNext(BaseEntity<MessageEntiry> t) {
                            dismissDialog();
                            if (t.getResult() != null) {
                                // On success the saved user name and password are blanked and quit
                                // is raised, and only after that is AppApplication.clean called.
                                model.saveUserName("");
                                model.savePassword("");
                                quit.setValue(true);
                                AppApplication.clean();
                            } else
                                ToastUtils.showShort(t.getError().getMessage());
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
    });
    /**
     * Countdown length in seconds. showCountDown takes countTime plus one ticks so that the label
     * reaches zero.
     */
    int countTime = 90;

    private void showCountDown() {
        // Example with countTime 90: interval emits 0, 1, 2 and so on once per second, starting at
        // once. take(91) keeps ticks 0 to 90, and map turns them into 90 down to 0. The label
        // therefore runs from 90 to 0 over 90 seconds before onComplete restores the default text
        // and sets vcodeEnable back to true.
        Observable.interval(0, 1, TimeUnit.SECONDS)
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
                        vcodeEnable.set(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        getVcode.set(aLong + "秒后重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        vcodeEnable.set(true);
                        getVcode.set("获取验证码");
                    }
                });
    }

    /**
     * Disposing stops further ticks, and onComplete then never runs, so getVcode and vcodeEnable
     * keep their last values.
     */
    public void deinit() {
        if (disposable != null)
            disposable.dispose();
    }


}
