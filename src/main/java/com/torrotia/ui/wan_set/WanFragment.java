/*
 * Shows the WAN settings screen and offers a bottom dialog to choose the connection type. The view
 * model sets up the toolbar once and reloads WAN info on every resume. When showChooseDialog emits
 * true, a dialog opens with four rows. The PPPoE and static rows set the mode, then open a
 * separate editing page and hand it the loaded WanInfo. The DHCP row applies DHCP at once through
 * the view model, and the last row only closes the dialog.
 */
package com.torrotia.ui.wan_set;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrotia.dialog.AlignBottomDialog;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.WanFragmentBinding;

public class WanFragment extends MyBaseFragment<WanFragmentBinding, WanViewModel>{
    @Override
    public void initData() {
        viewModel.initToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the PPPoE or static page shows the
        // router's current settings, not stale ones.
        viewModel.getWanInfo();
    }


    @Override
    public void initViewObservable() {
        //订阅发布的UI改变事件,显示网络类型选择对话框
        viewModel.showChooseDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // The Boolean is unboxed, so a null emission would throw; a false emission opens
                // nothing.
                if(aBoolean){
                    // A new dialog is built for each true emission, so the click listeners below
                    // always act on the dialog that is currently open.
                    final AlignBottomDialog encryptDialog = new AlignBottomDialog(WanFragment.this.getActivity(),R.layout.dialog_wan_type);
                    // The level3 row selects the mode for code "1" and then opens the PPPoE page.
                    encryptDialog.getContentView().findViewById(R.id.level3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            encryptDialog.dismiss();
                            viewModel.wanModeObservable.set(viewModel.getWanType("1"));
                            Bundle bundle = new Bundle();
                            // WanInfo is passed only once it has loaded. Without it, the target
                            // page gets no "wanInfo" key and starts with empty fields.
                            if(viewModel.wanInfoObservable.get()!=null){
                                bundle.putSerializable("wanInfo",viewModel.wanInfoObservable.get());
                            }
                            startContainerActivity(WanPPOEFragment.class.getCanonicalName(),bundle);
                        }
                    });
                    // The level2 row selects code "2" and applies DHCP directly, with no extra
                    // page, because DHCP needs no user input.
                    encryptDialog.getContentView().findViewById(R.id.level2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.wanModeObservable.set(viewModel.getWanType("2"));
                            encryptDialog.dismiss();
                            viewModel.setWanDHCPInfo();
                        }
                    });
                    // The level1 row selects code "3" and opens the static IP page, passing the
                    // loaded WanInfo in the same way as the PPPoE row.
                    encryptDialog.getContentView().findViewById(R.id.level1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.wanModeObservable.set(viewModel.getWanType("3"));
                            encryptDialog.dismiss();
                            Bundle bundle = new Bundle();
                            if(viewModel.wanInfoObservable.get()!=null){
                                bundle.putSerializable("wanInfo",viewModel.wanInfoObservable.get());
                            }
                            startContainerActivity(WanStaticFragment.class.getCanonicalName(),bundle);
                        }
                    });
                    //取消
                    encryptDialog.getContentView().findViewById(R.id.level0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling leaves wanModeObservable as it was.
                            encryptDialog.dismiss();
                        }
                    });
                    encryptDialog.show();
                }
            }
        });

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.wan_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
