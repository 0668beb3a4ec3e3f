/*
 * Declares the binding contract for the fragment_multi_rv layout. It holds a
 * BindingRecyclerViewAdapter and a MultiRecycleViewModel as bindable variables, leaves their
 * setters to the implementing class, and offers static inflate and bind factories. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.fragment_multi_rv. The overloads without
 * a component use DataBindingUtil.getDefaultComponent().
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

import com.torrotia.ui.rv_multi.MultiRecycleViewModel;
import com.zy.irouter.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentMultiRvBinding extends ViewDataBinding {
    /**
     * Read by the implementation's executeBindings when it attaches the RecyclerView; null is
     * allowed.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected MultiRecycleViewModel mViewModel;
    protected FragmentMultiRvBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * FragmentMultiRvBindingImpl stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter);
    public abstract void setViewModel(@Nullable MultiRecycleViewModel ViewModel);
    @Nullable
    public MultiRecycleViewModel getViewModel() {
        return mViewModel;
    }
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }


@NonNull
    public static FragmentMultiRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    public static FragmentMultiRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    public static FragmentMultiRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentMultiRvBinding>inflate(inflater, R.layout.fragment_multi_rv, root, attachToRoot, bindingComponent);
    }

@NonNull
    public static FragmentMultiRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.<FragmentMultiRvBinding>inflate(inflater, R.layout.fragment_multi_rv, null, false, bindingComponent);
    }
    public static FragmentMultiRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMultiRvBinding bind(@NonNull View view, 
            @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from fragment_multi_rv; the layout id selects which binding
        // is built for it.
        return (FragmentMultiRvBinding)bind(bindingComponent, view, R.layout.fragment_multi_rv);
    }
}
