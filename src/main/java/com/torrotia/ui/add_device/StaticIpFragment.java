/*
 * Form screen for entering a static IP WAN setup. initParam reads an optional WanInfo from the
 * arguments, and initData hands it to the view model to prefill the fields.
 */
package com.torrotia.ui.add_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.StaticIpFragmentBinding;

public class StaticIpFragment extends MyBaseFragment<StaticIpFragmentBinding, StaticIpViewModel> {

    /**
     * Stays null when the arguments have no "info", as when the router's WAN data was never
     * loaded.
     */
    WanInfo info;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.static_ip_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // initData runs before initToolbar, so the fields are filled from info as the screen
        // opens.
        viewModel.initData(info);
        viewModel.initToolbar();
    }

    @Override
    public void initParam() {
        super.initParam();
        // Assumes arguments exist; WanSelectViewModel always passes a bundle, though possibly
        // without "info".
        if (getArguments().containsKey("info")){
            info= (WanInfo) getArguments().getSerializable("info");
        }
    }
}
