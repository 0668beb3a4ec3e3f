/*
 * Declares the binding for the item_viewpager layout. It exposes the layout's Button and holds the
 * item's view model, while a subclass supplies setViewModel to refresh the views. Each inflate and
 * bind overload that takes no component falls back to DataBindingUtil.getDefaultComponent, and
 * every overload resolves against the same layout resource before casting.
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
import android.widget.Button;

import com.torrotia.ui.viewpager.vm.ViewPagerItemViewModel;

public abstract class ItemViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final Button tvContent;
    /**
     * Only a subclass assigns this field; getViewModel returns it as is, so it is null until a
     * model is set.
     */
    @Bindable
    protected ViewPagerItemViewModel mViewModel;

    protected ItemViewpagerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }
    public abstract void setViewModel(@Nullable ViewPagerItemViewModel viewModel);

    @Nullable
    public ViewPagerItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both overloads inflate the same layout the same
        // way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ItemViewpagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zy.irouter.R.layout.item_viewpager, root, attachToRoot, component);
    }
    @NonNull
    public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return (ItemViewpagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.zy.irouter.R.layout.item_viewpager, null, false, component);
    }
    public static ItemViewpagerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemViewpagerBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent component) {
        // Looks up the binding for a view already inflated from item_viewpager, using the given
        // component, and casts it to this type.
        return (ItemViewpagerBinding)bind(component, view, com.zy.irouter.R.layout.item_viewpager);
    }
}
