/*
 * Hosts the PPPoE dial-up form. It reads an optional WanInfo from its arguments and hands it to
 * the view model to fill in the username and password. It also swaps the password field between
 * masked and plain text whenever the view model's pwdSwitch event fires.
 */
package com.torrotia.ui.wan_set;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.entity.WanInfo;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.WanPpoeFragmentBinding;

/**
 * PPPOE拨号配置页
 */
public class WanPPOEFragment extends MyBaseFragment<WanPpoeFragmentBinding, WanPPOEViewModel> {
    /**
     * Stays null when the arguments carry no "wanInfo" entry.
     */
    WanInfo wanInfo;

    @Override
    public void initParam() {
        super.initParam();
        // getArguments() must be non-null here, otherwise containsKey throws.
        if (getArguments().containsKey("wanInfo"))
            wanInfo = (WanInfo) getArguments().getSerializable("wanInfo");
    }

    /**
     * 初始化数据和标题栏
     */
    @Override
    public void initData() {
        // setWanInfo ignores null, so a page opened without WanInfo keeps empty fields.
        // initToolbar also creates the handler that the save call needs.
        viewModel.setWanInfo(wanInfo);
        viewModel.initToolbar();
    }

    @Override
    public void initViewObservable() {
        viewModel.pwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // true shows the password in plain text with the show_psw icon; false masks it
                // again. pwdSwitchClick never emits null, so this unboxing is safe from that
                // source.
                if (aBoolean) {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.wan_ppoe_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
