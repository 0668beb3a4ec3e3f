/*
 * Shows the contact-us screen. It inflates contact_fragment, binds the view model under its layout
 * variable, and asks the view model to set the toolbar title; there is no other logic or
 * observation.
 */
package com.torrotia.ui.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.ContactFragmentBinding;

public class ContactFragment extends MyBaseFragment<ContactFragmentBinding,ContactViewModel> {

    @Override
    public void initData() {
        //设置标题
        viewModel.initToolbar();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.contact_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
