/*
 * Shows the account-cancellation screen bound to LogoutViewModel and returns to the login screen
 * when the view model raises its quit event. The base class calls initViewModel to obtain the view
 * model, initData to set up its toolbar and initViewObservable to attach the observer.
 * initContentView and initVariableId tell it which layout to inflate and which binding variable
 * receives the view model.
 */
package com.torrotia.ui.logout;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.torrotia.ui.login.LoginActivity;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.LogoutFragmentBinding;

public class LogoutFragment extends MyBaseFragment<LogoutFragmentBinding, LogoutViewModel> {
    @Override
    public LogoutViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(LogoutViewModel.class);
    }

    @Override
    public void initData() {
        //初始化toolbar
        viewModel.initToolbar();
    }

    @Override
    public void initViewObservable() {
        // Runs after a successful cancellation, and the Boolean value is ignored. NEW_TASK
        // together with CLEAR_TASK discards the whole back stack before the login screen opens,
        // and finish() closes the hosting activity as well.
        viewModel.quit.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.logout_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
