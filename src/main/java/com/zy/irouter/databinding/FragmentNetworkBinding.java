/*
 * Declares the binding contract for the fragment_network layout. It exposes a public
 * TwinklingRefreshLayout view, handed in by the implementing class's constructor, plus a bindable
 * BindingRecyclerViewAdapter and NetWorkViewModel whose setters are abstract. Static inflate and
 * bind factories resolve R.layout.fragment_network through DataBindingUtil and use the default
 * binding component when none is given.
 */
package com.zy.irouter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrotia.ui.network.NetWorkViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zy.irouter.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentNetworkBinding extends ViewDataBinding {
    /**
     * Public and final: set once by the constructor, and reachable by callers without going
     * through a bound variable.
     */
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Both variables may be null; the getters return whatever the setters last stored.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected NetWorkViewModel mViewModel;
    protected FragmentNetworkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter);
    public abstract void setViewModel(@Nullable NetWorkViewModel ViewModel);
    @Nullable
    public NetWorkViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }


@NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return DataBindingUtil.<FragmentNetworkBinding>inflate(inflater, R.layout.fragment_network, root, attachToRoot, bindingComponent);
    }

@NonNull
    public static FragmentNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller must add the root view.
        return DataBindingUtil.<FragmentNetworkBinding>inflate(inflater, R.layout.fragment_network, null, false, bindingComponent);
    }
    public static FragmentNetworkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentNetworkBinding bind(@NonNull View view, 
            @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding for a view already inflated from fragment_network.
        return (FragmentNetworkBinding)bind(bindingComponent, view, R.layout.fragment_network);
    }
}
