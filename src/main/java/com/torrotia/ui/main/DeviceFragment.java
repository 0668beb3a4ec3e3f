/*
 * Hosts the device-list screen and connects it to Wi-Fi changes and to DeviceViewModel events.
 * initData registers a broadcast receiver that onDestroy unregisters, while onResume reloads the
 * list and consumes a pending push payload from the activity intent once. The observers finish
 * pull-to-refresh, open a login dialog for the current CPE device, and offer a newly found router
 * in a dialog guarded by isShowSearchRouter and a stored preference. The receiver starts a router
 * search when Wi-Fi connects and otherwise marks the current device as outside the LAN.
 */
package com.torrotia.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.dialog.LoginDialog;
import com.torrotia.dialog.SearchRouterDialog;
import com.torrotia.entity.AliPushMessage;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.DeviceFragmentBinding;

import lib.router.business.CPEDevice;
import lib.router.business.CPEManage;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class DeviceFragment extends MyBaseFragment<DeviceFragmentBinding, DeviceViewModel> {

    /**
     * Created and registered in initData and unregistered in onDestroy; both calls must use this
     * same instance.
     */
    private WifiChangeReceive receive;

    @Override
    public void initParam() {
        // Also runs from onResume, so the dark status bar colour is applied again each time the
        // fragment comes back to the front.
        StatusBarUtil.setDarkMode(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.dark_color), 0);
    }

    @Override
    public DeviceViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(DeviceViewModel.class);
    }

    @Override
    public void initData() {
        receive = new WifiChangeReceive();
        IntentFilter action = new IntentFilter();
        // This literal is the value of WifiManager.NETWORK_STATE_CHANGED_ACTION, which is the
        // action the receiver checks.
        action.addAction("android.net.wifi.STATE_CHANGE");
        // Registered on the activity, so it keeps receiving broadcasts while the fragment is
        // stopped, until onDestroy unregisters it.
        getActivity().registerReceiver(receive, action);

        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.include.toolbar);
        //初始化toolbar
        viewModel.initToolbar();
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
    }

    @Override
    public void onResume() {
        super.onResume();
        initParam();
        //初始化设备列表
        viewModel.initData();
        // A push payload passed as the params extra is handed to the view model once. Removing the
        // extra stops the next resume from processing the same message again.
        if (getActivity().getIntent().hasExtra("params")) {
            viewModel.initBundle((AliPushMessage) getActivity().getIntent().getSerializableExtra("params"));
            getActivity().getIntent().removeExtra("params");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops view-model work and clears isShowSearchRouter, so the found-router dialog can
        // appear again after the fragment returns.
        viewModel.deinit();
        ((DeviceViewModel) viewModel).isShowSearchRouter = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData; without this call the activity would leak the
        // receiver.
        getActivity().unregisterReceiver(receive);
    }

    @Override
    public void initViewObservable() {
        //列表顶部下拉刷新
        ((DeviceViewModel) viewModel).onRefreshFinish.observe(this, new Observer() {
            // Runs when the view model signals the end of a pull-down refresh, and the event's
            // value is ignored.
            @Override
            public void onChanged(@Nullable Object o) {
                ((DeviceViewModel) viewModel).refreshDeviceList();
                binding.twinklingRefreshLayout.finishRefreshing();//结束刷新状态
            }
        });

        //弹出登录框
        ((DeviceViewModel) viewModel).showWebDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Opens a login dialog for whichever device CPEManage currently holds, and the
                // Boolean value is ignored.
                new LoginDialog(getActivity(), ((DeviceViewModel) viewModel).loginHandle,
                        CPEManage.getInstance().getCurrentCPEDeivce()).show();
            }
        });

        //弹出发现路由器的提示框
        ((DeviceViewModel) viewModel).showSearchRouterDialog.observe(this, new Observer<CPEDevice>() {
            @Override
            public void onChanged(@Nullable CPEDevice device) {
                // Skips the event while a found-router dialog is already open, so repeated
                // searches do not stack dialogs.
                if (((DeviceViewModel) viewModel).isShowSearchRouter)
                    return;
                final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("search_router", Context.MODE_PRIVATE);
                // The add preference defaults to true, so the dialog keeps being offered until the
                // user cancels it once, and that choice persists across launches.
                if (sharedPreferences.getBoolean("add", true)) {
                    ((DeviceViewModel) viewModel).isShowSearchRouter = true;
                    new SearchRouterDialog(getActivity(), new SearchRouterDialog.SearchRouterDialogCallback() {
                        @Override
                        public void bind() {
                            // Makes the found device current before the login dialog reads it back
                            // from CPEManage. isShowSearchRouter stays true after binding until
                            // onStop resets it.
                            CPEManage.getInstance().setCurrentCPEDevice(device);
                            new LoginDialog(getContext(), ((DeviceViewModel) viewModel).loginHandle, CPEManage.getInstance().getCurrentCPEDeivce()).show();
                        }

                        @Override
                        public void cancel() {
                            ((DeviceViewModel) viewModel).isShowSearchRouter = false;
                            // commit writes synchronously, and from then on the found-router
                            // dialog is not offered while add stays false.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("add", false);
                            editor.commit();
                        }
                    }).show();

                }

            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.device_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Handles only NETWORK_STATE_CHANGED_ACTION broadcasts that carry network info. A connected
     * Wi-Fi network triggers a router search, while any other state or network type clears the
     * in-LAN mark on the current device when one exists.
     */
    class WifiChangeReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                Parcelable parcelableExtra = intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (null != parcelableExtra) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI && state == NetworkInfo.State.CONNECTED) {
                        Log.d("DeviceFragment", "*****WifiChangeReceive******");
                        ((DeviceViewModel)viewModel).searchRouter();
                    }else{
                        CPEDevice cpeDevice = CPEManage.getInstance().getCurrentCPEDeivce();
                        if (cpeDevice != null){
                            cpeDevice.setInLAN(false);
                        }
                    }
                }
            }
        }
    }
}
