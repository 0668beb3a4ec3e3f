/*
 * Splash screen that starts the public-key request and then leads to LoginActivity. On first
 * launch it shows a consent dialog; later launches wait three seconds instead. Either path
 * forwards any push message from the "params" extra to LoginActivity and finishes the splash. The
 * timer subscription is disposed in onDestroy.
 */
package com.torrotia.ui.splash;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.dialog.DialogUtil;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.ui.base.activity.MyBaseActivity;
import com.torrotia.ui.login.LoginActivity;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ActivitySplashBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends MyBaseActivity<ActivitySplashBinding, SplashViewModel> {

    /**
     * Set only on the timer path and null otherwise, which is why onDestroy checks it.
     */
    private Disposable timerDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {

        return BR.viewModel;
    }

    @Override
    public SplashViewModel initViewModel() {

        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(SplashViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();

        Intent intent = getIntent();

        // When the intent says the activity was brought to front of an existing task, the splash
        // closes at once instead of repeating its flow.
        if((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    public void initData() {

        // The key request starts before either branch, so it runs while the dialog or timer is
        // showing.
        viewModel.initData();

        final SharedPreferences sharedPref = SplashActivity.this.getSharedPreferences("privacy", Context.MODE_PRIVATE);

        // The two document titles are wrapped in the same "@@" markers that ParsSpannableString
        // turns into clickable spans.
        String string2 = "感谢您选择i路由APP！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必阅读@@《用户协议》@@和@@《隐私政策》@@中的所有条款。\n如果您同意相应协议内容，请点击“同意并继续”，开始使用我们的产品和服务。";

        // "isagree" defaults to true, and true means consent has not yet been given. Accepting
        // stores false, so later launches take the timer branch.
        if(sharedPref.getBoolean("isagree", true)) {

            DialogUtil.showDialog(SplashActivity.this, "温馨提示", string2, new DialogUtil.Button("同意并继续", new DialogUtil.ButtonClickListener() {

                @Override
                public void onClick() {

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("isagree", false);
                    // commit() writes synchronously, so the flag is saved before this activity
                    // finishes.
                    editor.commit();

                    if(getIntent().hasExtra("params")) {

                        AliPushMessage msg = (AliPushMessage) getIntent().getSerializableExtra("params");

                        Bundle bundle = new Bundle();

                        bundle.putSerializable("params", msg);

                        // The extra is removed so a later read of this intent does not forward the
                        // same message again.
                        getIntent().removeExtra("params");

                        SplashActivity.this.startActivity(LoginActivity.class, bundle);

                    }else {

                        SplashActivity.this.startActivity(LoginActivity.class);
                    }

                    SplashActivity.this.finish();
                }

            }), new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {

                @Override
                public void onClick() {
                    // Cancelling stores nothing, so the dialog appears again on the next launch.
                    SplashActivity.this.finish();
                }

            }));

        } else {

            // Show the splash for 3 seconds, then continue to login on the main thread
            timerDisposable = Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {

                            // Same forwarding as the accept button, run on the main thread once
                            // the timer fires.
                            if(getIntent().hasExtra("params")) {

                                AliPushMessage msg = (AliPushMessage) getIntent().getSerializableExtra("params");

                                Bundle bundle = new Bundle();

                                bundle.putSerializable("params", msg);

                                getIntent().removeExtra("params");

                                SplashActivity.this.startActivity(LoginActivity.class, bundle);

                            }else {

                                SplashActivity.this.startActivity(LoginActivity.class);
                            }

                            SplashActivity.this.finish();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        if(timerDisposable != null) {
            // Disposing stops a pending timer, so LoginActivity is not started after the user has
            // left the splash.
            timerDisposable.dispose();
        }
        super.onDestroy();
    }
}
