/*
 * Shows the screen for changing the router's admin web password. It hands the layout and binding
 * variable to the base fragment and asks the view model to set up its toolbar, which also starts
 * reading the stored password. It then mirrors the view model's two show/hide toggles onto the two
 * password inputs. A true value shows the text with the show_psw icon, and false masks it with the
 * show_psw_press icon.
 */
package com.torrotia.ui.change_web_password;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ChanageWebPasswordFragmentBinding;

public class ChanageWebPasswordFragment extends MyBaseFragment<ChanageWebPasswordFragmentBinding, ChanageWebPasswordViewModel> {




    @Override
    public void initData() {
        //设置标题
        viewModel.initToolbar();
    }

    @Override
    public void initViewObservable() {
        viewModel.pwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // aBoolean is unboxed here. This is fine because the view model's toggle commands
                // only post true or false, never null.
                if(aBoolean){
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw);
                    // HideReturnsTransformationMethod leaves the characters readable.
                    // PasswordTransformationMethod in the else branch replaces them with dots.
                    binding.pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }else{
                    binding.ivSwichPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
        // Same logic as the first toggle, but for the second input (newPwd) and its own icon, so
        // the two fields can be revealed independently.
        viewModel.newPwdSwitch.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean){
                    binding.ivSwichNewPasswrod.setImageResource(R.mipmap.show_psw);
                    binding.newPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                }else{
                    binding.ivSwichNewPasswrod.setImageResource(R.mipmap.show_psw_press);
                    binding.newPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment inflates this layout id, so the layout must declare a variable
        // matching initVariableId.
        return R.layout.chanage_web_password_fragment;
    }

    @Override
    public int initVariableId() {
        // The id of the layout variable that the view model is bound to; the layout's click, focus
        // and text bindings reach this view model through it.
        return BR.viewModel;
    }
}
