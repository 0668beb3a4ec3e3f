/*
 * Hosts the device list. It makes the included toolbar the activity's action bar, runs the view
 * model's initData on every resume and deinit on every stop, and turns delete requests from the
 * view model into a confirm dialog. The string carried by showDeleteDialog is the device instance
 * name, which goes unchanged to deleteDevice when the user confirms.
 */
package com.torrotia.ui.device_manager;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.DialogUtil;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.DeviceManagerFragmentBinding;

public class DeviceManagerFragment extends MyBaseFragment<DeviceManagerFragmentBinding,DeviceManagerViewModel> {


    /**
     * The toolbar is set through a cast, so the host activity must be an AppCompatActivity.
     */
    @Override
    public void initData() {
        ((AppCompatActivity)getActivity()).setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar();
    }

    @Override
    public void initViewObservable() {

        viewModel.showDeleteDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable final String s) {
                DialogUtil.showDialog(getActivity(), "温馨提示", "是否删除设备？", new DialogUtil.Button("删除", new DialogUtil.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        viewModel.deleteDevice(s);
                    }
                }), new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                    // Cancel does nothing, so the device stays in the list.
                    @Override
                    public void onClick() {

                    }
                }));
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Paired with deinit in onStop, so initData runs again each time the list returns to the
        // foreground, e.g. after the detail screen closes.
        viewModel.initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.deinit();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.device_manager_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
