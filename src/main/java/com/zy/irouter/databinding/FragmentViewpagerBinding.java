/*
 * Declares the binding for the fragment_viewpager layout. It holds the tab strip and pager views
 * and two bindable variables: a ViewPagerViewModel and a ViewPagerBindingAdapter. Static factories
 * either inflate the layout or attach to an already inflated view through DataBindingUtil.
 * Subclasses implement the two setters, which decide how a new value reaches the views, while the
 * getters only return the last stored value.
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

import com.torrotia.ui.viewpager.adapter.ViewPagerBindingAdapter;
import com.torrotia.ui.viewpager.vm.ViewPagerViewModel;
import com.zy.irouter.R;

public abstract class FragmentViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final TabLayout tabs;
    @Bindable
    protected ViewPagerViewModel mViewModel;
    @Bindable
    protected ViewPagerBindingAdapter mAdapter;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Receives views the subclass has already located. _localFieldCount is passed straight to
     * ViewDataBinding as the number of observable fields this binding may watch.
     */
    protected FragmentViewpagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabs, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent. Pass a component through the four-argument
        // overload to use different binding adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (FragmentViewpagerBinding)DataBindingUtil.<FragmentViewpagerBinding>inflate(inflater, R.layout.fragment_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates with no parent and without attaching, so no container layout params are applied
        // and the caller must add the returned root itself.
        return (FragmentViewpagerBinding)DataBindingUtil.<FragmentViewpagerBinding>inflate(inflater, R.layout.fragment_viewpager, null, false, component);
    }

    public static FragmentViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentViewpagerBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id tells ViewDataBinding which layout the view was inflated from, so the view
        // must come from fragment_viewpager.
        return (FragmentViewpagerBinding)bind(component, view, R.layout.fragment_viewpager);
    }

    @Nullable
    public ViewPagerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ViewPagerViewModel mViewModel);

    @Nullable
    public ViewPagerBindingAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setAdapter(@Nullable ViewPagerBindingAdapter mAdapter);
}
