/*
 * Declares the binding for the item_multi_rv_left layout, holding one bindable
 * MultiRecycleLeftItemViewModel and no public views. Callers get an instance from the static
 * inflate overloads, which build the view tree, or from bind, which wraps a view inflated earlier.
 * Both paths go through DataBindingUtil with the item_multi_rv_left layout id. The concrete
 * subclass implements setViewModel and so decides what reaches the views.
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

import com.torrotia.ui.rv_multi.MultiRecycleLeftItemViewModel;
import com.zy.irouter.R;

public abstract class ItemMultiRvLeftBinding extends ViewDataBinding {
    @Bindable
    protected MultiRecycleLeftItemViewModel mViewModel;

    /**
     * Passes the observed-field count straight to ViewDataBinding; there are no views of its own
     * to store.
     */
    protected ItemMultiRvLeftBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMultiRvLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand for the four-argument overload with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiRvLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (ItemMultiRvLeftBinding)DataBindingUtil.<ItemMultiRvLeftBinding>inflate(inflater, R.layout.item_multi_rv_left, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMultiRvLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiRvLeftBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Detached inflation: the returned root has no parent and gets no layout params from one.
        return (ItemMultiRvLeftBinding)DataBindingUtil.<ItemMultiRvLeftBinding>inflate(inflater, R.layout.item_multi_rv_left, null, false, component);
    }

    public static ItemMultiRvLeftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMultiRvLeftBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // The layout id tells ViewDataBinding which layout the view was inflated from, so the view
        // must come from item_multi_rv_left.
        return (ItemMultiRvLeftBinding)bind(component, view, R.layout.item_multi_rv_left);
    }

    @Nullable
    public MultiRecycleLeftItemViewModel getViewModel() {
        // Returns null until setViewModel has stored a value.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MultiRecycleLeftItemViewModel mViewModel);
}
