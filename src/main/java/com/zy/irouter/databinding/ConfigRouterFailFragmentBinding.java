/*
 * Declares the binding for the config-router-fail layout: it exposes the included toolbar binding
 * and a bindable view model. Its inflate and bind factories all go through DataBindingUtil with
 * R.layout.config_router_fail_fragment, and setViewModel is left to a subclass.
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

import com.torrotia.ui.add_device.ConfigRouterFailViewModel;
import com.zy.irouter.R;

public abstract class ConfigRouterFailFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding include;
    @Bindable
    protected ConfigRouterFailViewModel mViewModel;
    protected ConfigRouterFailFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable ConfigRouterFailViewModel viewModel);
    @Nullable
    public ConfigRouterFailViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ConfigRouterFailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfigRouterFailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ConfigRouterFailFragmentBinding>inflate(inflater, R.layout.config_router_fail_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ConfigRouterFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ConfigRouterFailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ConfigRouterFailFragmentBinding>inflate(inflater, R.layout.config_router_fail_fragment, null, false, component);
    }
    /**
     * Returns the binding for a view of this layout that is already inflated; the layout id is
     * what selects the binding class.
     */
    public static ConfigRouterFailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ConfigRouterFailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ConfigRouterFailFragmentBinding)bind(component, view, R.layout.config_router_fail_fragment);
    }
}
