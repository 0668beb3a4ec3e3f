/*
 * Declares the typed binding for the rotuer_setting_fragment layout: it holds the included toolbar
 * binding and the view model field. It also offers static factories that inflate or bind that
 * layout through DataBindingUtil. A subclass supplies setViewModel and the view updates.
 */
package com.zy.irouter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrotia.ui.router_setting.RotuerSettingViewModel;

public abstract class RotuerSettingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding include;

    protected RotuerSettingFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registering the include as a contained binding ties its rebinds to this binding.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable RotuerSettingViewModel ViewModel);
    @Nullable
    public com.torrotia.ui.router_setting.RotuerSettingViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.torrotia.ui.router_setting.RotuerSettingViewModel mViewModel;

    @NonNull
    public static RotuerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RotuerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RotuerSettingFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.rotuer_setting_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RotuerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RotuerSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, leaving placement to the caller.
        return android.databinding.DataBindingUtil.<RotuerSettingFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.rotuer_setting_fragment, null, false, bindingComponent);
    }
    public static RotuerSettingFragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RotuerSettingFragmentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds an already inflated view of this layout and casts the result to this type.
        return (RotuerSettingFragmentBinding) bind(bindingComponent, view, com.zy.irouter.R.layout.rotuer_setting_fragment);
    }
}
