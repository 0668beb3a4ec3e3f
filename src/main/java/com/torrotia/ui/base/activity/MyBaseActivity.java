/*
 * Base activity that locks screens to portrait with a white, light-mode status bar, keeps one
 * reusable tip dialog, and answers pushed EventPush messages with a configure/cancel dialog. It
 * registers with EventBus in onCreate and unregisters in onDestroy. onResume and onPause toggle
 * isFront, so push dialogs appear only while the activity is in the foreground. Each onResume also
 * starts the MQTT service when NetUtils.mqttService is still null and, once connected, starts MQTT
 * for the current device if it is outside the LAN.
 */
package com.torrotia.ui.base.activity;

import android.content.pm.ActivityInfo;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.torrotia.app.AppApplication;
import com.torrotia.dialog.DialogUtil;
import com.torrotia.dialog.TipDialog;
import com.torrotia.eventbus.EventPush;
import com.torrotia.ui.messageConfig.MessageConfigFragment;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.R;

import de.greenrobot.event.EventBus;

import lib.router.RouterSDK;
import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;
import lib.router.net.NetUtils;
import lib.router.util.MqttServerInterface;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class MyBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {
    /**
     * Holds the push dialog that is open now, so a newer push closes it before opening its own and
     * at most one is tracked.
     */
    DialogUtil dialogUtil;
    private TipDialog tipDialog;
    /**
     * True between onResume and onPause; onEvent ignores pushes while it is false.
     */
    private boolean isFront = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus then calls onEvent, by its method-name
        // convention, for each posted EventPush.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initParam() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void showDialog(String msg) {
        // A tip dialog is created only when none is open; later calls reuse the shown one and just
        // change its text until dismissDialog resets the field to null.
        if (tipDialog == null) {
            tipDialog = new TipDialog(this, msg);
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

    public void onEvent(final EventPush eventPush) {
        if (isFront) {
            if (dialogUtil != null) {
                dialogUtil.close();
                dialogUtil = null;
            }
            dialogUtil = DialogUtil.showDialog(this,
                    eventPush.getTitle(),
                    eventPush.getContex(),
                    new DialogUtil.Button("配置", new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            // The configure button opens MessageConfigFragment in a container
                            // activity, passing the push's extra map and the device found in
                            // AppApplication.routerDetailInfoList under that map's getO() value.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("params", eventPush.getExtraMap());
                            bundle.putSerializable("device", AppApplication.routerDetailInfoList.get(eventPush.getExtraMap().getO()));
                            startContainerActivity(MessageConfigFragment.class.getCanonicalName(), bundle);
                        }
                    }),
                    new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {

                        }
                    }));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // The MQTT service is started only when none exists yet, so returning to the screen does
        // not start a second one; failures to start are printed and ignored.
        if (NetUtils.mqttService == null) {
            try {
                RouterSDK.startMqttServer(new MqttServerInterface() {
                    @Override
                    public void onServiceConnected(boolean isSuccess) {
                        if (isSuccess) {
                            CPEDevice currentCPEDeivce = CPEManage.getInstance().getCurrentCPEDeivce();
                            // A device reached over the LAN skips the MQTT business connection;
                            // only a current device outside the LAN uses it.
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

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
