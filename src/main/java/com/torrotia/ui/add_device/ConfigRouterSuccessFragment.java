/*
 * Gives MyBaseFragment the config_router_success_fragment layout and the viewModel
 * binding-variable id. Its initData calls initToolbar, which is also where
 * ConfigRouterSuccessViewModel creates its Handler, so the bind button depends on initData having
 * run first.
 */
package com.torrotia.ui.add_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ConfigRouterSuccessFragmentBinding;

public class ConfigRouterSuccessFragment extends MyBaseFragment<ConfigRouterSuccessFragmentBinding, ConfigRouterSuccessViewModel> {
    @Override
    public void initData() {
        viewModel.initToolbar();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.config_router_success_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
