/*
 * Inflates or binds the item_multi_rv_right layout into an ItemMultiRvRightBinding that holds the
 * single MultiRecycleRightItemViewModel it displays. Writing the model is left to the abstract
 * setViewModel, while reading it goes straight to the protected field. The inflate and bind
 * overloads supply the layout id and, when none is passed, the default DataBindingComponent.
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

import com.torrotia.ui.rv_multi.MultiRecycleRightItemViewModel;
import com.zy.irouter.R;

/**
 * Binding for the item_multi_rv_right row, with one variable, the right-item view model. No
 * views are exposed as fields.
 */
public abstract class ItemMultiRvRightBinding extends ViewDataBinding {
    /**
     * Protected so the concrete subclass can assign it. It is null until a model has been set.
     */
    @Bindable
    protected MultiRecycleRightItemViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track, sizing its
     * listener table.
     */
    protected ItemMultiRvRightBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Only declared here. getViewModel never writes mViewModel, so any storing and rebinding must
     * happen in the subclass.
     */
    public abstract void setViewModel(@Nullable MultiRecycleRightItemViewModel viewModel);

    @Nullable
    public MultiRecycleRightItemViewModel getViewModel() {
        // Returns null when no model has been set yet.
        return mViewModel;
    }

    @NonNull
    public static ItemMultiRvRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated views are added to root, but the returned binding
        // still covers this layout rather than the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiRvRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemMultiRvRightBinding>inflate(inflater, R.layout.item_multi_rv_right, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMultiRvRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiRvRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // With no parent, the root's layout_ attributes are not resolved against a container, and
        // the view is returned unattached for the caller to place.
        return DataBindingUtil.<ItemMultiRvRightBinding>inflate(inflater, R.layout.item_multi_rv_right, null, false, component);
    }

    public static ItemMultiRvRightBinding bind(@NonNull View view) {
        // Uses the same default-component fallback as inflate, so an existing row view is wrapped
        // with the component a fresh inflate would use.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMultiRvRightBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from item_multi_rv_right.
        return (ItemMultiRvRightBinding)bind(component, view, R.layout.item_multi_rv_right);
    }
}
