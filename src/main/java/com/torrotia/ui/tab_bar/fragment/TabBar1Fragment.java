/*
 * Supplies layout fragment_tab_bar_1 and binding variable BR.viewModel to BaseFragment and adds no
 * behaviour of its own; the other tab fragments differ only in layout.
 */
package com.torrotia.ui.tab_bar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zy.irouter.BR;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.base.BaseFragment;

public class TabBar1Fragment extends BaseFragment {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return R.layout.fragment_tab_bar_1;
    }

    @Override
    public int initVariableId() {

        return BR.viewModel;
    }
}
