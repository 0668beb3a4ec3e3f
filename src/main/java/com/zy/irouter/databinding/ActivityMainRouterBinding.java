/*
 * Gives typed access to the activity_main_router layout through a single final FrameLayout field
 * and no variables. Callers get an instance from the static inflate or bind methods. The shorter
 * overloads add the default DataBindingComponent and, for inflate, a null parent with no
 * attaching. All of them end in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.activity_main_router.
 */
package com.zy.irouter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zy.irouter.R;

/**
 * Binding for activity_main_router. It exposes the frame that MainRouterActivity puts the
 * router fragment in and has no variables.
 */
public abstract class ActivityMainRouterBinding extends ViewDataBinding {
    /**
     * Comes from mapped slot 1, the view with id contentLayout.
     */
    @NonNull
    public final FrameLayout contentLayout;

    protected ActivityMainRouterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentLayout
    ) {
        // The local field count is the number of observables the binding tracks;
        // ActivityMainRouterBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static ActivityMainRouterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainRouterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityMainRouterBinding>inflate(inflater, R.layout.activity_main_router, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainRouterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainRouterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With a null parent and attachToRoot false, the root comes back unattached, and the
        // caller must place it, for example with setContentView.
        return DataBindingUtil.<ActivityMainRouterBinding>inflate(inflater, R.layout.activity_main_router, null, false, component);
    }

    public static ActivityMainRouterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainRouterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from activity_main_router.
        return (ActivityMainRouterBinding)bind(component, view, R.layout.activity_main_router);
    }
}
