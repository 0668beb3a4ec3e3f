/*
 * Base fragment that gives its host activity a white, light-mode status bar and keeps one tip
 * dialog whose text is updated in place while it stays open. On each resume it starts the MQTT
 * service if NetUtils.mqttService is null, then connects MQTT for the current device when that
 * device is not in the LAN.
 */
package com.torrotia.ui.base.fragment;

import android.databinding.ViewDataBinding;

import com.torrotia.dialog.TipDialog;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.R;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.net.NetUtils;
import lib.router.util.MqttServerInterface;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class MyBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {
    private TipDialog tipDialog;

    @Override
    public void initParam() {
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
    }

    @Override
    public void showDialog(String msg) {
        // Only the first call creates and shows the dialog; calls while it is open only replace
        // its message, and dismissDialog resets the field so the next call builds a new one.
        if (tipDialog == null) {
            tipDialog = new TipDialog(getActivity(), msg);
            tipDialog.show();
        } else if (tipDialog != null) {
            tipDialog.changeTipWhenShowing(msg);
        }

    }

    @Override
    public void dismissDialog() {

        if (tipDialog != null)
            tipDialog.dismiss();
        tipDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same start-up as in the activity base: skipped when a service exists, with exceptions
        // printed and swallowed.
        if (NetUtils.mqttService == null) {
            try {
                RouterSDK.startMqttServer(new MqttServerInterface() {
                    @Override
                    public void onServiceConnected(boolean isSuccess) {
                        if (isSuccess) {
                            CPEDevice currentCPEDeivce = CPEManage.getInstance().getCurrentCPEDeivce();
                            if (currentCPEDeivce != null && !currentCPEDeivce.IsInLAN()) {
                                currentCPEDeivce.connectMqttBusiness();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
