/*
 * Hosts the multi-type list screen. The fragment_multi_rv layout binds MultiRecycleViewModel as
 * its viewModel variable. initData gives the binding one adapter that serves the header, left and
 * right rows alike.
 */
package com.torrotia.ui.rv_multi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.FragmentMultiRvBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.MultiItemViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class MultiRecycleViewFragment extends BaseFragment<FragmentMultiRvBinding, MultiRecycleViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_multi_rv;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The base setup runs first, so the binding exists before the adapter is attached to it.
        super.initData();
        // The adapter is typed on MultiItemViewModel rather than a concrete row class. A single
        // instance therefore accepts every item type the list holds.
        BindingRecyclerViewAdapter<MultiItemViewModel> multiRecycleViewModelBindingRecyclerViewAdapter = new BindingRecyclerViewAdapter<>();
        binding.setAdapter(multiRecycleViewModelBindingRecyclerViewAdapter);
    }
}
