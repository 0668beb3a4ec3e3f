/*
 * Shows the registration screen bound to RegisterViewModel and turns that view model's one-shot
 * events into view changes. One event switches the password field between plain and masked text.
 * The other shows a dialog offering to log in when the phone number is already registered.
 * initData prepares the toolbar and countdown state, and onDestroy calls deinit so a running code
 * countdown is disposed with the screen.
 */
package com.torrotia.ui.register;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.dialog.DialogUtil;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.RegisterFragmentBinding;

public class RegisterFragment extends MyBaseFragment<RegisterFragmentBinding, RegisterViewModel> {

    @Override
    public void initData() {
        //注册中先初始化 toolbar工具栏
        viewModel.initToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the verification-code countdown; without this its ticks would keep writing to
        // the view model's fields after the fragment is destroyed.
        viewModel.deinit();
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model in the layout
        return BR.viewModel;
    }

    @Override
    public RegisterViewModel initViewModel() {
        // Built through the app factory because the view model's constructor needs both an
        // Application and a Repository; the instance is scoped to this fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(RegisterViewModel.class);
    }

    @Override
    public void initViewObservable() {
        viewModel.pwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // True shows the password as plain text with the show_psw icon; false masks it
                // again with the pressed icon.
                if (aBoolean){
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        viewModel.showLoginDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean){
                    // By the time this event fires, the view model has already saved the entered
                    // number and password; the login button only closes the hosting activity.
                    DialogUtil.showDialog(getActivity(),"该手机号已注册，是否登录？",null,new DialogUtil.Button("登录", new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            getActivity().finish();
                        }
                    }),new DialogUtil.Button("注册新用户", new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                        }
                    }));
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.register_fragment;
    }
}
