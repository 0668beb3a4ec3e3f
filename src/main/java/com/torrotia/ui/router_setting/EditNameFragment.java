/*
 * Hosts the rename form. It obtains EditNameViewModel through the app's viewmodel factory, then
 * sets up the toolbar and passes the name, channel, inst and mac arguments to it.
 */
package com.torrotia.ui.router_setting;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.EditNameFragmentBinding;

public class EditNameFragment extends MyBaseFragment<EditNameFragmentBinding, EditNameViewModel> {

    @Override
    public EditNameViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(EditNameViewModel.class);
    }

    @Override
    public void initData() {
        viewModel.initToolbar();
        // initToolbar must run first because it creates the handler that the device rename path
        // uses. Arguments missing from the bundle arrive as null; the router path, for example,
        // passes only name and channel.
        viewModel.initData(getArguments().getString("name"),getArguments().getString("channel"),getArguments().getString("inst"),getArguments().getString("mac"));
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.edit_name_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
