/*
 * Shows and edits one router device's internet settings. The device arrives in the arguments and
 * is handed to DeviceDetailViewModel before that view model builds its data, and each onResume
 * reapplies the title. Time dialog requests from the view model open a TimeSelectDialog, whose
 * result flows back through the view model's callback. Every onStop pushes the edited device to
 * the router.
 */
package com.torrotia.ui.device_manager;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.time.TimeSelectDialog;
import com.torrotia.entity.RouterDevice;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.DeviceDetailFragmentBinding;

public class DeviceDetailFragment extends MyBaseFragment<DeviceDetailFragmentBinding, DeviceDetailViewModel> {

    RouterDevice device;

    @Override
    public void initParam() {
        super.initParam();
        // The list item click puts the device under "data". Without it, device stays null and the
        // view model's initData fails when it reads the device.
        if (getArguments().containsKey("data")) {
            device = (RouterDevice) getArguments().getSerializable("data");
        }
    }

    @Override
    public void initData() {
        viewModel.initToolbar();
        viewModel.routerDevice.set(device);
        viewModel.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refresh();
    }

    @Override
    public void initViewObservable() {
        viewModel.showTimeDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // timeCallback is created in viewModel.initData, so the dialog relies on initData
                // having already run.
                new TimeSelectDialog(getActivity(),viewModel.getFormatTime(),viewModel.timeCallback).showDialog();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.setTimeSet();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.device_detail_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
