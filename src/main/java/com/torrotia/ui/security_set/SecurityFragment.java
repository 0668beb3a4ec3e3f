/*
 * Security settings screen. initData sets up the toolbar through SecurityViewModel, and
 * initViewObservable subscribes to its showDialog event. When true arrives, a confirmation about
 * permanently cancelling the account is shown. Confirming opens LogoutFragment in a container
 * activity, and cancelling starts nothing further. The layout and binding variable come from the
 * last two hooks, which the base class calls.
 */
package com.torrotia.ui.security_set;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.dialog.DialogUtil;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.torrotia.ui.logout.LogoutFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.SecurityFragmentBinding;

public class SecurityFragment extends MyBaseFragment<SecurityFragmentBinding, SecurityViewModel> {
    @Override
    public void initData() {
        viewModel.initToolbar();
    }

    @Override
    public void initViewObservable() {
        viewModel.showDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only true opens the dialog. A false value is received but ignored.
                if(aBoolean){
                    DialogUtil.showDialog(getActivity(), "提示",
                            "该操作将永久删除i路由器账号，您将不能使用该账号访问 i路由器 APP，同时将清除账号和设备之间的关联，如果您还有未解绑的设备，请先解绑后在注销，注销账号后的全部个人数据也将被删除并无法恢复。",
                            new DialogUtil.Button("注销账户", new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {
                            // Other screens are opened by passing a fragment's canonical class
                            // name, the same style SecurityViewModel uses for the change-password
                            // screen.
                            startContainerActivity(LogoutFragment.class.getCanonicalName());
                        }
                    }), new DialogUtil.Button("取消", new DialogUtil.ButtonClickListener() {
                        @Override
                        public void onClick() {

                        }
                    }));
                }

            }
        });

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.security_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
