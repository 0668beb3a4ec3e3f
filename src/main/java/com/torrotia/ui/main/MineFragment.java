/*
 * Hosts the profile screen. It sets a light status bar with the dark colour, builds MineViewModel
 * through the app's factory and binds it to the layout as viewModel. It refreshes the user name
 * and version each time the screen resumes.
 */
package com.torrotia.ui.main;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrotia.app.AppViewModelFactory;
import com.torrotia.ui.base.fragment.MyBaseFragment;
import com.jaeger.library.StatusBarUtil;
import com.zy.irouter.BR;
import com.zy.irouter.R;
import com.zy.irouter.databinding.MineFragmentBinding;

public class MineFragment extends MyBaseFragment<MineFragmentBinding, MineViewModel> {

    @Override
    public void initParam() {
        StatusBarUtil.setLightMode(getActivity());
        // An alpha of 0 gives the status bar the exact colour with no darker overlay.
        StatusBarUtil.setColor(getActivity(),getResources().getColor(R.color.dark_color), 0);
    }

    @Override
    public MineViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment, so the same instance is returned for as long as the fragment's
        // scope lives.
        return ViewModelProviders.of(this, factory).get(MineViewModel.class);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.mine_fragment;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the values are read again each time the screen
        // comes back to the foreground.
        viewModel.initData();
    }
}
