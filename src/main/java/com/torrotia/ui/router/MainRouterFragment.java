/*
 * Shows the router dashboard bound to MainRouterViewModel and ties the viewmodel to its lifecycle.
 * It starts the viewmodel's periodic WAN rate polling on resume and stops it on stop. It also
 * reacts to the viewmodel's two dialog events: a reboot request opens a confirmation dialog, whose
 * confirm button shows a progress dialog and sends the reboot command, while the progress event
 * shows or dismisses that dialog. Like its activity, it clears the current CPE device on final
 * destruction.
 */
package com.torrotia.ui.router;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.DialogUtil;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.FragmentMainRouterBinding;

import lib.router.business.CPEManage;

public class MainRouterFragment extends MyBaseFragment<FragmentMainRouterBinding, MainRouterViewModel> {

    @Override
    public void initParam() {
        //状态栏字色深色
        StatusBarUtil.setDarkMode(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.dark_color), 0);
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts each time the screen becomes visible, and getWanRate disposes any
        // earlier subscription first, so repeated resumes leave only one timer running.
        viewModel.getWanRate();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling also sets the viewmodel's stop flag, so device replies that arrive after this
        // point no longer update the rates or trigger reboot handling.
        viewModel.cancelGetWanRate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null activity is treated as final destruction, so the device is cleared unless a
        // configuration change is known to be under way.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            CPEManage.getInstance().setCurrentCPEDevice(null);
        }
    }

    @Override
    public void initViewObservable() {

        viewModel.showDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                DialogUtil.showDialog(getActivity(), "重启路由器", "重启将会中断当前连接，是否重启？", new DialogUtil.Button("重启", new DialogUtil.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        showDialog("正在重启，请稍后...");
                        viewModel.setReboot();
                    }
                }), new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                }));
            }
        });
        viewModel.showProgressDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean visible) {
                if (visible) {
                    showDialog("正在重启，请稍后...");
                } else {
                    dismissDialog();
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main_router;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
