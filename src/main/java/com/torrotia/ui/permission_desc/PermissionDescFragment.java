/*
 * Binds permission_desc_fragment to a PermissionDescViewModel under the variable viewModel, and in
 * initData asks the view model to set up the title bar. The page has no other behaviour.
 */
package com.torrotia.ui.permission_desc;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.PermissionDescFragmentBinding;

/**
 * 权限说明: opened from 我的; a static page that says what each permission is used for.
 */
public class PermissionDescFragment extends MyBaseFragment<PermissionDescFragmentBinding, PermissionDescViewModel> {

    @Override
    public void initData() {
        //设置标题
        viewModel.initToolbar();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Layout resource for this page; its generated binding class is
        // PermissionDescFragmentBinding, the first type argument.
        return R.layout.permission_desc_fragment;
    }

    @Override
    public int initVariableId() {
        // Returns BR.viewModel, id 3; the layout must declare a variable with that name.
        return BR.viewModel;
    }
}
