/*
 * Preparation screen of the add-device flow. The view model is started with initData on every
 * resume and stopped with deinit on every stop. The fragment reacts to two view-model events: one
 * opens a login dialog for the current CPE device, passing the view model's loginHandle, and the
 * other opens the system Wi-Fi settings.
 */
package com.torrotia.ui.add_device;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.LoginDialog;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.PrepareFragmentBinding;

import lib.router.business.CPEManage;

/**
 * 准备阶段
 */

public class PrepareFragment extends MyBaseFragment<PrepareFragmentBinding, PrepareViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.prepare_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        viewModel.initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, for example after returning from the system Wi-Fi settings, paired
        // with deinit in onStop so each return starts it afresh.
        viewModel.initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.deinit();
    }

    @Override
    public void initViewObservable() {
        //显示登录对话框
        viewModel.showLoginDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The Boolean is unboxed, so both events must carry non-null values; false does
                // nothing.
                if (aBoolean) {
                    new LoginDialog(getActivity(), viewModel.loginHandle, CPEManage.getInstance().getCurrentCPEDeivce()).show();
                }
            }
        });

        //跳转到系统wifi 设置页面
        viewModel.wifiSet.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    // The settings screen is opened as a separate activity, so leaving it triggers
                    // onResume here again.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            }
        });
    }
}
