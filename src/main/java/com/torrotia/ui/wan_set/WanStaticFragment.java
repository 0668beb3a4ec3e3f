/*
 * Hosts the static IP form. It reads an optional WanInfo from its arguments and passes it to
 * WanStaticViewModel, which fills in the IP, mask and gateway and handles saving.
 */
package com.torrotia.ui.wan_set;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.WanStaticFragmentBinding;

/**
 * 设置WAN口的静态IP上网
 */
public class WanStaticFragment extends MyBaseFragment<WanStaticFragmentBinding, WanStaticViewModel> {
    WanInfo wanInfo;

    @Override
    public void initData() {
        // WanInfo is handed over before initToolbar, which creates the handler that saving uses.
        viewModel.setWanInfo(wanInfo);
        viewModel.initToolbar();
    }

    @Override
    public void initParam() {
        super.initParam();
        // getArguments() must be non-null. When the key is missing, wanInfo stays null and the
        // view model creates a new WanInfo when the user saves.
        if (getArguments().containsKey("wanInfo"))
            wanInfo = (WanInfo) getArguments().getSerializable("wanInfo");
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.wan_static_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
