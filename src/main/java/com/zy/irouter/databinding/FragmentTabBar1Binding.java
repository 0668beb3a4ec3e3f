/*
 * Turns the fragment_tab_bar_1 layout into a FragmentTabBar1Binding by inflating it or by wrapping
 * a view already inflated from it. Every overload ends in DataBindingUtil.inflate or the inherited
 * bind, with the layout id fixed. When the caller gives no DataBindingComponent, the default one
 * is substituted.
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

import com.zy.irouter.R;

/**
 * Binding for fragment_tab_bar_1. The layout has no variables and no views with ids, so the
 * class only carries the static inflate and bind helpers.
 */
public abstract class FragmentTabBar1Binding extends ViewDataBinding {

    /**
     * _localFieldCount goes to ViewDataBinding, which sizes its observed-field table from it.
     * FragmentTabBar1BindingImpl passes 0 because the layout observes nothing.
     */
    protected FragmentTabBar1Binding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<FragmentTabBar1Binding>inflate(inflater, R.layout.fragment_tab_bar_1, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTabBar1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent with attach false leaves the root's layout_ attributes unresolved and the
        // view unattached for the caller to place.
        return DataBindingUtil.<FragmentTabBar1Binding>inflate(inflater, R.layout.fragment_tab_bar_1, null, false, component);
    }

    public static FragmentTabBar1Binding bind(@NonNull View view) {
        // Applies the same default-component fallback, so wrapping an existing view matches a
        // fresh inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTabBar1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from fragment_tab_bar_1.
        return (FragmentTabBar1Binding)bind(component, view, R.layout.fragment_tab_bar_1);
    }
}
