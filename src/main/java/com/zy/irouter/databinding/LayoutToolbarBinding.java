/*
 * Declares the binding for the layout_toolbar layout. It exposes the back icon, right icon,
 * Toolbar, right-hand text and title as public fields, and it holds a ToolbarViewModel. The setter
 * is abstract, so refreshing the views for a new model is up to the concrete subclass. The inflate
 * and bind overloads mirror each other: those without a component use
 * DataBindingUtil.getDefaultComponent, and all of them inflate or look up R.layout.layout_toolbar
 * before casting to this type.
 */
package com.zy.irouter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.R;

public abstract class LayoutToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRightIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvRightText;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read through getToolbarViewModel; only a subclass assigns it, and it stays null until
     * setToolbarViewModel runs.
     */
    @Bindable
    protected ToolbarViewModel mToolbarViewModel;

    /**
     * The views arrive already resolved from the layout and are stored unchanged; _localFieldCount
     * is passed on to size the observable slots.
     */
    protected LayoutToolbarBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageView ivBack, ImageView ivRightIcon, Toolbar toolbar,
        TextView tvRightText, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivRightIcon = ivRightIcon;
        this.toolbar = toolbar;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }
    public abstract void setToolbarViewModel(@Nullable ToolbarViewModel toolbarViewModel);

    @Nullable
    public ToolbarViewModel getToolbarViewModel() {
        return mToolbarViewModel;
    }

    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent component) {
        return (LayoutToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent component) {
        // The layout is inflated detached with no parent, so the root's parent layout params are
        // not applied and the caller must attach the root.
        return (LayoutToolbarBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.layout_toolbar, null, false, component);
    }
    public static LayoutToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarBinding bind(@NonNull View view,
        @Nullable DataBindingComponent component) {
        // Returns the binding for a view already inflated from layout_toolbar, cast to this type.
        return (LayoutToolbarBinding)bind(component, view, R.layout.layout_toolbar);
    }
}
