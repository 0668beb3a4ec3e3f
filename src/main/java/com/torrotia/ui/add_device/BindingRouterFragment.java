/*
 * Gives MyBaseFragment the binding_router_fragment layout and the viewModel binding-variable id
 * for a BindingRouterViewModel. In initData it asks the view model to set up the toolbar, so the
 * title is applied when that data step runs.
 */
package com.torrotia.ui.add_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.BindingRouterFragmentBinding;

public class BindingRouterFragment extends MyBaseFragment<BindingRouterFragmentBinding,BindingRouterViewModel> {
    @Override
    public void initData() {
        viewModel.initToolbar();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.binding_router_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
