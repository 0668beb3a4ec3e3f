/*
 * Hosts the login screen: it binds activity_login to a LoginViewModel built through the app's
 * factory, passes any push message found in the "params" extra to that view model on each resume,
 * and switches the password field between plain and masked display whenever the view model's
 * switch event fires. onNewIntent stores the new intent so that the next onResume reads its extras
 * instead of those of the launch intent.
 */
package com.torrotia.ui.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.ui.base.activity.MyBaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ActivityLoginBinding;

public class LoginActivity extends MyBaseActivity<ActivityLoginBinding, LoginViewModel> {


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent() in onResume would still return the original launch intent, and
        // a push message delivered to a running instance would never reach the view model.
        setIntent(intent);
    }

    @Override  
    protected void onResume() {  
        super.onResume();  
        // Reloads the stored username and password on every resume, replacing whatever is
        // currently typed in the fields.
        viewModel.initData();
        if(getIntent().hasExtra("params")){
          viewModel.message=(AliPushMessage) getIntent().getSerializableExtra("params");
          // Removing the extra stops a later resume with the same intent from handing the same
          // message over again.
          getIntent().removeExtra("params");
        }
    } 

    @Override
    public void initParam() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        // When the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once
        // instead of showing the login form.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
           finish();
           return ;
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        //数据绑定变量 id
        return BR.viewModel;
    }

    @Override
    public LoginViewModel initViewModel() {
        LoginViewModel viewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginViewModel.class);
        return viewModel;
    }

    @Override
    public void initViewObservable() {
        //监听密码显示开关的改变
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // true shows the text plainly with the show_psw icon, and false masks it with
                // show_psw_press; the flag is read from the event itself, not from the show
                // argument.
                if(viewModel.uc.pSwitchEvent.getValue()){
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
