/*
 * Screen for choosing how the router connects to the WAN; on creation it sets up the toolbar and
 * requests the router's current WAN settings.
 */
package com.torrotia.ui.add_device;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.WanSelectFragmentBinding;

public class WanSelectFragment extends MyBaseFragment<WanSelectFragmentBinding, WanSelectViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.wan_select_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // initToolbar creates the handler that getWanInfo passes on, so it must run first.
        viewModel.initToolbar();
        viewModel.getWanInfo();
    }
}
