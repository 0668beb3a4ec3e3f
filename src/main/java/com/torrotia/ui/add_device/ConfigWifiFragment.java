/*
 * Wi-Fi configuration screen. initData reads an optional WanInfo under "info" and a type string
 * under "type" from the fragment arguments and passes both to ConfigWifiViewModel. It then
 * installs the layout's toolbar as the action bar, sets the toolbar up and asks the view model for
 * the current Wi-Fi info. When the view model publishes a JSONArray on setWifiTipDialog, a dialog
 * warns that the phone must rejoin the Wi-Fi by hand, and only the confirm button passes that
 * array to config.
 */
package com.torrotia.ui.add_device;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.DialogUtil;
import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ConfigWifiFragmentBinding;

import org.json.JSONArray;

public class ConfigWifiFragment extends MyBaseFragment<ConfigWifiFragmentBinding,ConfigWifiViewModel> {

    @Override
    public void initData() {
        // A missing key leaves info null and type empty. getArguments() is read without a null
        // check, so the fragment must be created with an arguments bundle.
        WanInfo info=null;
        if (getArguments().containsKey("info")) {
            info = (WanInfo) getArguments().getSerializable("info");
        }
        String type="";
        if (getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }
        viewModel.initData(info,type);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar();
        viewModel.getWifiInfo();
    }

    @Override
    public void initViewObservable() {
        // Each value published on setWifiTipDialog opens a new dialog, and the array is captured
        // for the confirm button. Cancel closes the dialog without calling config.
        viewModel.setWifiTipDialog.observe(this, new Observer<JSONArray>() {
            @Override
            public void onChanged(@Nullable final JSONArray jsonArray) {
                DialogUtil.showDialog(getActivity(),"温馨提示","修改Wi-Fi配置后，需要到手机系统设置中手动连接该Wi-Fi",new DialogUtil.Button("确认", new DialogUtil.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        viewModel.config(jsonArray);
                    }
                }),new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                    @Override
                    public void onClick() {
                    }
                }));
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.config_wifi_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
