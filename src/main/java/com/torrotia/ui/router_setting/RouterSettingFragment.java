/*
 * Shows the settings screen for the currently selected router, backed by a RotuerSettingViewModel
 * built through the app-wide factory. The base fragment's hooks drive setup. The status bar and
 * toolbar are styled once. The router id and name are reloaded on every resume from CPEManage and
 * AppApplication.routerName, so the screen follows whichever device is current. A showDialog event
 * from the view model opens a confirmation whose confirm button calls unbindRouter.
 */
package com.torrotia.ui.router_setting;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppApplication;
import com.torrotia.app.AppViewModelFactory;
import com.torrotia.dialog.DialogUtil;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.RotuerSettingFragmentBinding;

import lib.router.business.CPEManage;

public class RouterSettingFragment extends MyBaseFragment<RotuerSettingFragmentBinding, RotuerSettingViewModel> {

    @Override
    public void initParam() {
        // Light mode switches the status bar to dark icons, which keeps them visible once the next
        // line paints the bar white.
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white),0);
    }

    @Override
    public RotuerSettingViewModel initViewModel() {
        // The provider needs AppViewModelFactory because the view model's constructor takes the
        // Application. Scoping it to this fragment keeps one instance across configuration
        // changes.
        RotuerSettingViewModel viewModel = ViewModelProviders.of(this,
                AppViewModelFactory.getInstance(getActivity().getApplication())).get(RotuerSettingViewModel.class);
        return viewModel;
    }

    @Override
    public void initData() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These lines run in onResume rather than initData, so a device switch made on another
        // screen shows up on return. The router oid is both the id and the key into
        // AppApplication.routerName, so the id and the name refer to the same device.
        viewModel.setRouterId(CPEManage.getInstance().getCurrentCPEDeivce().getOid());
        viewModel.setRouterName(AppApplication.routerName.get(CPEManage.getInstance().getCurrentCPEDeivce().getOid()));
    }

    @Override
    public void initViewObservable() {
        viewModel.editName.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {

            }
        });
        viewModel.showDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Any value posted to showDialog opens this dialog. Only the confirm button acts,
                // by asking the view model to unbind the router.
                DialogUtil.showDialog(getActivity(), "删除设备",
                        "删除后，将不能对路由器进行管理，确定要删除？",
                        new DialogUtil.Button("删除", new DialogUtil.ButtonClickListener() {
                            @Override
                            public void onClick() {
                                viewModel.unbindRouter();
                            }
                        }), new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                            @Override
                            public void onClick() {

                            }
                        }));
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.rotuer_setting_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
