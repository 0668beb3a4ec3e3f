package com.torrotia.ui.device_manager;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.torrotia.ui.base.activity.MyBaseActivity;
import com.zy.irouter.BR;
import com.zy.irouter.R;

public class DeviceManagerActivity extends MyBaseActivity {



    @Override
    public void initData() {
        // Adds the list fragment unless one was already restored into the container.
        // commitAllowingStateLoss avoids the exception thrown after the state is saved, but the
        // add may then be lost on restore.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        DeviceManagerFragment wifiScanFragment = new DeviceManagerFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.container, wifiScanFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.device_manager_activity;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
