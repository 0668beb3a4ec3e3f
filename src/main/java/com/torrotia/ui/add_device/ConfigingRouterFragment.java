/*
 * Shows the configing_router_fragment layout bound to a ConfigingRouterViewModel through the
 * viewModel binding variable; it adds nothing else to its base fragment.
 */
package com.torrotia.ui.add_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ConfigingRouterFragmentBinding;

public class ConfigingRouterFragment extends MyBaseFragment<ConfigingRouterFragmentBinding, ConfigingRouterViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.configing_router_fragment;
    }

    @Override
    public int initVariableId() {
        // The layout reaches the view model through this variable id.
        return BR.viewModel;
    }
}
