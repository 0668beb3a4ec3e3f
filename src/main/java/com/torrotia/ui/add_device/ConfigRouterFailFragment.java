/*
 * Gives MyBaseFragment the config_router_fail_fragment layout and the viewModel binding-variable
 * id, so that this layout is bound to a ConfigRouterFailViewModel. The fragment adds no behaviour
 * of its own.
 */
package com.torrotia.ui.add_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ConfigRouterFailFragmentBinding;

public class ConfigRouterFailFragment extends MyBaseFragment<ConfigRouterFailFragmentBinding,ConfigRouterFailViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.config_router_fail_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
