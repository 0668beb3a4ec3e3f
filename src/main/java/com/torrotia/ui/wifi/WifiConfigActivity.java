/*
 * Hosts WifiConfigFragment in the contentLayout container of activity_wifi_config, the same layout
 * that WebviewActivity uses. The fragment is added only once, so recreating the activity does not
 * stack copies.
 */
package com.torrotia.ui.wifi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torrotia.ui.base.activity.MyBaseActivity;
import com.zy.irouter.BR;
import com.zy.irouter.R;

public class WifiConfigActivity extends MyBaseActivity {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_wifi_config;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // A new WifiConfigFragment is added to contentLayout unless one is already there.
        Fragment fragment = new WifiConfigFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment found here has been restored by the fragment manager after recreation, so the
        // new instance is thrown away.
        if (fragmentManager.findFragmentById(R.id.contentLayout) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.contentLayout,fragment);
        // The commit goes ahead even after the activity state is saved, but the change can then be
        // lost on restore.
        transaction.commitAllowingStateLoss();

    }
}
