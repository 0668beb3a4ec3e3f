/*
 * Screen for changing the account password, built on MyBaseFragment, with ChangePasswordViewModel
 * created through AppViewModelFactory. It sets up the toolbar in initData. In initViewObservable
 * it watches the two show-password events and switches each password field between plain and
 * masked text, together with its eye icon.
 */
package com.torrotia.ui.change_password;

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
import com.zy.irouter.databinding.ChangePasswordFragmentBinding;

public class ChangePasswordFragment extends MyBaseFragment<ChangePasswordFragmentBinding, ChangePasswordViewModel> {
    @Override
    public void initData() {
        viewModel.initToolbar();
    }

    @Override
    public ChangePasswordViewModel initViewModel() {
        // The factory is needed because the view model's constructor takes an Application and a
        // Repository; scoping to this fragment ties the view model to the fragment's lifetime.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(ChangePasswordViewModel.class);
    }

    @Override
    public void initViewObservable() {
        viewModel.pwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // True means show: HideReturnsTransformationMethod leaves the characters readable
                // and show_psw is set, while false masks them with PasswordTransformationMethod
                // and sets show_psw_press. The unboxing is safe because the view model only sets a
                // computed boolean.
                if (aBoolean) {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // Same toggle for the new-password field, independent of the first one.
        viewModel.newPwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    binding.ivSwichNewPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.newPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivSwichNewPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.change_password_fragment;
    }

    @Override
    public int initVariableId() {
        // The generated BR.viewModel id names the layout variable that receives this view model.
        return BR.viewModel;
    }
}
