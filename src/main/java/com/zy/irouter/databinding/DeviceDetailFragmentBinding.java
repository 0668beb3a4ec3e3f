/*
 * Declares the binding type for device_detail_fragment. It holds the included toolbar binding and
 * a bindable DeviceDetailViewModel whose setter is left abstract. Every inflate overload resolves
 * to DataBindingUtil.inflate with R.layout.device_detail_fragment, using getDefaultComponent()
 * when the caller gives no component. The bind overloads wrap a view that is already inflated in
 * the same way.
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

import com.torrotia.ui.device_manager.DeviceDetailViewModel;
import com.zy.irouter.R;

/**
 * Base binding for device_detail_fragment. It holds the included toolbar binding and the
 * bindable view model.
 */
public abstract class DeviceDetailFragmentBinding extends ViewDataBinding {
    /**
     * Final, and assigned only by the constructor from the mapped bindings.
     */
    @NonNull
    public final LayoutToolbarBinding include;
    @Bindable
    protected DeviceDetailViewModel mViewModel;

    protected DeviceDetailFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registers the include as a contained child of this binding.
        setContainedBinding(this.include);
    }

    /**
     * The implementation must store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable DeviceDetailViewModel viewModel);

    @Nullable
    public DeviceDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The layout id fixes which layout is inflated. attachToRoot false only takes layout
        // params from root.
        return DataBindingUtil.<DeviceDetailFragmentBinding>inflate(inflater, R.layout.device_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Passes no parent, so the returned view is detached and has no parent layout params.
        return DataBindingUtil.<DeviceDetailFragmentBinding>inflate(inflater, R.layout.device_detail_fragment, null, false, component);
    }

    public static DeviceDetailFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DeviceDetailFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from device_detail_fragment.
        return (DeviceDetailFragmentBinding)bind(component, view, R.layout.device_detail_fragment);
    }
}
