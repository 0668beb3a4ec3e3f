/*
 * Declares the typed binding for the fragment_base_pager layout: it holds the TabLayout and
 * ViewPager found in the inflated view and a bindable BaseViewModel reference, and leaves
 * setViewModel to a subclass. The static inflate and bind methods all go through DataBindingUtil
 * with R.layout.fragment_base_pager and cast the binding it returns to this type.
 */
package com.zy.irouter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zy.irouter.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class FragmentBasePagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewPager;
    @Bindable
    protected BaseViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to reserve; the two views
     * come from the subclass's slot mapping.
     */
    protected FragmentBasePagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabs, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable BaseViewModel viewModel);

    @Nullable
    public BaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Without an explicit component, the default one held by DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        return (FragmentBasePagerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_base_pager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBasePagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With no parent the layout is inflated detached, so the root gets no layout params from a
        // parent.
        return (FragmentBasePagerBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_base_pager, null, false, bindingComponent);
    }

    public static FragmentBasePagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBasePagerBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated; the layout id is passed along so the binding for
        // fragment_base_pager is the one created.
        return (FragmentBasePagerBinding)bind(bindingComponent, view, R.layout.fragment_base_pager);
    }
}
