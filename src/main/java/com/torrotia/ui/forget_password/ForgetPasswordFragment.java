/*
 * Fragment for the password-reset screen that binds its layout to ForgetPasswordViewModel. It sets
 * up the toolbar when data is initialised and watches the view model's pwdSwitch event to show or
 * mask the password field and swap the eye icon. When destroyed, it calls deinit so the
 * verification-code countdown stops.
 */
package com.torrotia.ui.forget_password;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ForgetPasswordFragmentBinding;

public class ForgetPasswordFragment extends MyBaseFragment<ForgetPasswordFragmentBinding,ForgetPasswordViewModel>  {
    @Override
    public void initData() {
        viewModel.initToolbar();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the verification-code countdown so it stops updating the view model once the
        // fragment is destroyed.
        viewModel.deinit();
    }
    @Override
    public ForgetPasswordViewModel initViewModel() {
        // The view model comes from the application's factory with the fragment as its scope, so
        // the same instance is returned for this fragment across calls.
        return ViewModelProviders.of(this,AppViewModelFactory.getInstance(getActivity().getApplication())).get(ForgetPasswordViewModel.class);
    }
    @Override
    public void initViewObservable() {
        //观察密码框的眼睛切换
        viewModel.pwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isDisplay) {
                // True shows the password as plain text with the show icon; false restores the
                // masked field and the pressed eye icon.
                if (isDisplay){
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.forget_password_fragment;
    }

    @Override
    public int initVariableId() {
        // Binding variable id under which the layout receives the view model.
        return BR.viewModel;
    }
}
