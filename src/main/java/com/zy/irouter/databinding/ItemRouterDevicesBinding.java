/*
 * Gives typed entry points to the item_router_devices row layout. Each inflate or bind overload
 * without a component fills in DataBindingUtil's default component and defers to the overload that
 * takes one, which passes the layout id to the data-binding library. The row's view model is kept
 * in mViewModel and read back through getViewModel, while setViewModel is left to the concrete
 * subclass.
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

import com.torrotia.ui.device_manager.DeviceManagerItemViewModel;
import com.zy.irouter.R;

/**
 * Binding for one row of the connected-device list. All its views are private to the Impl; the
 * only variable is the row view model.
 */
public abstract class ItemRouterDevicesBinding extends ViewDataBinding {
    /**
     * Protected so that the subclass's setViewModel can store the value that getViewModel returns.
     */
    @Bindable
    protected DeviceManagerItemViewModel mViewModel;

    protected ItemRouterDevicesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass supplies the storing and the rebinding; a null view model is accepted.
     */
    public abstract void setViewModel(@Nullable DeviceManagerItemViewModel viewModel);

    @Nullable
    public DeviceManagerItemViewModel getViewModel() {
        // Returns the stored field as it is; nothing is copied or rebound here.
        return mViewModel;
    }

    @NonNull
    public static ItemRouterDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRouterDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // With attachToRoot false, root only supplies layout params for the row.
        return DataBindingUtil.<ItemRouterDevicesBinding>inflate(inflater, R.layout.item_router_devices, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRouterDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRouterDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent, so the row has no parent layout params until a caller adds it to one.
        return DataBindingUtil.<ItemRouterDevicesBinding>inflate(inflater, R.layout.item_router_devices, null, false, component);
    }

    /**
     * Wraps a row view that was inflated from item_router_devices without a binding.
     */
    public static ItemRouterDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemRouterDevicesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from item_router_devices.
        return (ItemRouterDevicesBinding)bind(component, view, R.layout.item_router_devices);
    }
}
