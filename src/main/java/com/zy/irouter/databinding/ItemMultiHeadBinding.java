/*
 * Declares the binding for the item_multi_head layout, with one bindable MultiRecycleHeadViewModel
 * and no public views. The static inflate and bind factories route through DataBindingUtil with
 * the item_multi_head layout id, using the default component unless one is supplied. The subclass
 * supplies the setter that pushes a new view model into the views.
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

import com.torrotia.ui.rv_multi.MultiRecycleHeadViewModel;
import com.zy.irouter.R;

public abstract class ItemMultiHeadBinding extends ViewDataBinding {
    @Bindable
    protected MultiRecycleHeadViewModel mViewModel;

    /**
     * Has no view parameters, because the layout's only bound view is the root, which the subclass
     * keeps itself.
     */
    protected ItemMultiHeadBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMultiHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout params.
        return (ItemMultiHeadBinding)DataBindingUtil.<ItemMultiHeadBinding>inflate(inflater, R.layout.item_multi_head, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMultiHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMultiHeadBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // Inflates detached, with no parent to supply layout params.
        return (ItemMultiHeadBinding)DataBindingUtil.<ItemMultiHeadBinding>inflate(inflater, R.layout.item_multi_head, null, false, component);
    }

    public static ItemMultiHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMultiHeadBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Returns the binding for a view that was inflated from item_multi_head.
        return (ItemMultiHeadBinding)bind(component, view, R.layout.item_multi_head);
    }

    @Nullable
    public MultiRecycleHeadViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MultiRecycleHeadViewModel mViewModel);
}
