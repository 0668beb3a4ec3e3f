/*
 * Declares the binding for the item_devices layout, which exposes no public views and carries one
 * bindable DeviceItemViewModel. Static factories inflate the layout or bind an existing view
 * through DataBindingUtil. The abstract setter leaves it to the subclass how a new view model
 * reaches the views, and getViewModel only returns the stored value.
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

import com.torrotia.ui.main.DeviceItemViewModel;
import com.zy.irouter.R;

public abstract class ItemDevicesBinding extends ViewDataBinding {
    @Bindable
    protected DeviceItemViewModel mViewModel;

    /**
     * Takes no view arguments because no view in this layout is found by id; the subclass keeps
     * its own view references.
     */
    protected ItemDevicesBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. Pass a component explicitly to use other binding
        // adapters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (ItemDevicesBinding)DataBindingUtil.<ItemDevicesBinding>inflate(inflater, R.layout.item_devices, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDevicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Builds a detached view hierarchy with no parent, so the caller must attach the returned
        // root.
        return (ItemDevicesBinding)DataBindingUtil.<ItemDevicesBinding>inflate(inflater, R.layout.item_devices, null, false, component);
    }

    public static ItemDevicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemDevicesBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id tells ViewDataBinding which layout the view came from, so the view must
        // have been inflated from item_devices.
        return (ItemDevicesBinding)bind(component, view, R.layout.item_devices);
    }

    @Nullable
    public DeviceItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DeviceItemViewModel mViewModel);
}
