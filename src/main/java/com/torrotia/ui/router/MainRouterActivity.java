/*
 * Hosts the router dashboard. On first creation it adds a MainRouterFragment to the content
 * container, and when the screen is finally destroyed it clears the current CPE device held by the
 * CPEManage singleton.
 */
package com.torrotia.ui.router;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zy.irouter.BR;
import com.zy.irouter.R;

import lib.router.business.CPEManage;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MainRouterActivity extends BaseActivity {
    @Override
    public void initData() {
        // A fragment already in the container means the system restored it during recreation, and
        // adding another would stack two dashboards.
        if (getSupportFragmentManager().findFragmentById(R.id.contentLayout) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.contentLayout, new MainRouterFragment());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves no current CPE device once this screen is gone, but keeps it across a recreation.
        if (!isChangingConfigurations()) {
            CPEManage.getInstance().setCurrentCPEDevice(null);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main_router;
    }

    @Override
    public int initVariableId() {
        return BR.viewMode;
    }
}
