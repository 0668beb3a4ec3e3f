/*
 * Chooses a web page fragment from the int extra "channel" and places it in contentLayout. A value
 * of 0 picks WebviewProtocalFragment, and any other value picks WebviewFragment. If a fragment is
 * already in the container, nothing is added.
 */
package com.torrotia.ui.webview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torrotia.ui.base.activity.MyBaseActivity;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;

public class WebviewActivity extends MyBaseActivity {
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
        // A missing extra gives 0, so the agreement page is shown.
        int channel = getIntent().getIntExtra("channel",0);
        MyBaseFragment fragment;
        if (channel == 0){
            fragment = new WebviewProtocalFragment();
        } else {
            fragment = new WebviewFragment();
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the fragment manager has restored the old fragment
        // here, so the newly built one is dropped and the old one is not covered by a second copy.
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
