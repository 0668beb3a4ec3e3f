/*
 * Wraps the activity_splash layout, which exposes no views by id, so besides its root the binding
 * carries only a SplashViewModel slot. Instances come from the static inflate and bind overloads,
 * which fill in the default component and, for the short inflate, a detached parent. Once
 * setViewModel in the subclass has stored the view model, getViewModel reads it back.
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

import com.torrotia.ui.splash.SplashViewModel;
import com.zy.irouter.R;

/**
 * Binding for activity_splash. It holds the SplashViewModel; no view is bound to it.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can store it. In ActivitySplashBindingImpl, setVariable routes id
     * 3 into setViewModel, which writes this field and nothing else.
     */
    @Bindable
    protected SplashViewModel mViewModel;

    /**
     * There are no view fields to fill, so only the base state is set up.
     */
    protected ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SplashViewModel viewModel);

    @Nullable
    public SplashViewModel getViewModel() {
        // Null until setViewModel has run, and null again after it is called with null.
        return mViewModel;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, null, false, component);
    }

    public static ActivitySplashBinding bind(@NonNull View view) {
        // Expects a root view already inflated from activity_splash and binds it with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from activity_splash.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
