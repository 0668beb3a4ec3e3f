/*
 * Opens the internet-access settings for one host from a push message. initData reads an
 * AliPushMessage from "params" and a RouterDetailInfo from "device" in the arguments, then builds
 * a RouterDevice from the message's time, switch and name. It also builds a bound CPEDevice from
 * the detail's oid, topic, hostname and connector key and URL, and starts its MQTT business. Both
 * objects go to the ViewModel with the instance name "Device.Host." plus the message's getI value.
 * initViewObservable opens the time picker whenever the ViewModel fires showTimeDialog.
 */
package com.torrotia.ui.messageConfig;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.time.TimeSelectDialog;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.entity.RouterDetailInfo;
import com.torrotia.entity.RouterDevice;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.MessageConfigFragmentBinding;

import lib.router.business.CPEDevice;
import lib.router.util.ZBindDevInfo;

public class MessageConfigFragment extends MyBaseFragment<MessageConfigFragmentBinding, MessageConfigViewModel> {

    @Override
    public void initData() {
        // Runs first because initToolbar creates the handler that setTimeSet later passes to the
        // device.
        viewModel.initToolbar();

        AliPushMessage msg= (AliPushMessage) getArguments().getSerializable("params");
        // Without a message nothing is loaded into the ViewModel, and the screen keeps only its
        // toolbar setup.
        if (msg!=null){
            RouterDevice routerDevice=new RouterDevice();
            routerDevice.setInternettime(msg.getT());
            routerDevice.setInternetswitch(msg.getS());
            routerDevice.setHostName(msg.getN());
            RouterDetailInfo detailInfo= (RouterDetailInfo) getArguments().getSerializable("device");
            ZBindDevInfo zBindDevInfo = new ZBindDevInfo(detailInfo.getOid(), detailInfo.getTopic(), detailInfo.getHostname(),
                    detailInfo.getConnector().getAcckey(),detailInfo.getConnector().getUrl());
            CPEDevice cpeDevice=new CPEDevice(zBindDevInfo);
            cpeDevice.setBind(true);
            cpeDevice.connectMqttBusiness();
            // For example, a getI value of 3 gives the instance name "Device.Host.3", which
            // initData also stores on the RouterDevice.
            viewModel.initData(routerDevice,cpeDevice,"Device.Host."+msg.getI());
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.showTimeDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // The picker opens at the current limit formatted as hh:mm by getFormatTime. Picks
                // are reported to timeCallback, which initData sets.
                new TimeSelectDialog(getActivity(), viewModel.getFormatTime(),viewModel.timeCallback).showDialog();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.message_config_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


}
