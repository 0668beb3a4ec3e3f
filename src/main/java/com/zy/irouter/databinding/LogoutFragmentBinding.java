/*
 * Abstract binding for the logout_fragment layout that exposes the included toolbar binding and
 * holds the LogoutViewModel variable, whose setter the generated subclass supplies. Each static
 * inflate and bind overload passes the layout id to DataBindingUtil, using the default binding
 * component when none is given.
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

import com.torrotia.ui.logout.LogoutViewModel;
import com.zy.irouter.R;

public abstract class LogoutFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding include;
    @Bindable
    protected LogoutViewModel mViewModel;

    protected LogoutFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding include) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registers the toolbar binding as a child of this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable LogoutViewModel viewModel);

    @Nullable
    public LogoutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LogoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LogoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot act as in LayoutInflater.inflate; DataBindingUtil picks the
        // binding class mapped to the layout id.
        return DataBindingUtil.<LogoutFragmentBinding>inflate(inflater, R.layout.logout_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LogoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LogoutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the new view comes back detached for the caller to place.
        return DataBindingUtil.<LogoutFragmentBinding>inflate(inflater, R.layout.logout_fragment, null, false, bindingComponent);
    }
    public static LogoutFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LogoutFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from logout_fragment, wraps it in a binding without
        // inflating again.
        return (LogoutFragmentBinding)bind(bindingComponent, view, R.layout.logout_fragment);
    }
}
