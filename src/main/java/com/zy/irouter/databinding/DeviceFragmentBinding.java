/*
 * Base binding type for the device list layout: it holds the included toolbar binding and the
 * refresh layout, stores the adapter and view model for getters, and leaves both setters to a
 * subclass. Each static inflate and bind overload loads or attaches R.layout.device_fragment,
 * falls back to the default component when none is given, and casts the result to this type.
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

import com.torrotia.ui.main.DeviceViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zy.irouter.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class DeviceFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Stored here for getAdapter; only a subclass's setAdapter writes it.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected DeviceViewModel mViewModel;

    protected DeviceFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LayoutToolbarBinding include,
        TwinklingRefreshLayout twinklingRefreshLayout) {
        // _localFieldCount sizes the observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registers the toolbar binding as a child of this one so it is linked to this binding.
        setContainedBinding(this.include);
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }

    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public DeviceViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DeviceViewModel viewModel);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    @NonNull
    public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on device_fragment being the layout bound to this class.
        return (DeviceFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.device_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the caller must add the returned root view to a
        // hierarchy itself.
        return (DeviceFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.device_fragment,
            null, false, bindingComponent);
    }

    public static DeviceFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceFragmentBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to be the root of an inflated device_fragment layout.
        return (DeviceFragmentBinding) bind(bindingComponent, view, R.layout.device_fragment);
    }
}
