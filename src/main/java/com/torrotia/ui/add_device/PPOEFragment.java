/*
 * Hosts the PPPoE dial-up form. It reads optional WAN details from its arguments in initParam and
 * hands them to PPOEViewModel in initData to prefill the fields, then sets up the toolbar.
 * Whenever the view model's pwdSwitch event fires, it switches the password field between plain
 * and masked text and swaps the eye icon.
 */
package com.torrotia.ui.add_device;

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
import com.zy.irouter.databinding.PpoeFragmentBinding;

public class PPOEFragment extends MyBaseFragment<PpoeFragmentBinding, PPOEViewModel> {

    /**
     * Stays null when the arguments have no "info" entry; the view model then starts with blank
     * fields.
     */
    WanInfo info;

    @Override
    public void initParam() {
        super.initParam();

        // Assumes the fragment was given arguments; getArguments() is dereferenced without a null
        // check.
        if (getArguments().containsKey("info")) {
            info = (WanInfo) getArguments().getSerializable("info");
        }
    }

    @Override
    public void initData() {
        viewModel.initData(info);
        viewModel.initToolbar();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.ppoe_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        //密码明文切换
        viewModel.pwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isChecked) {
                // isChecked is unboxed, so the event must carry a non-null value; true shows the
                // password as plain text, false masks it again.
                if (isChecked) {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
}
