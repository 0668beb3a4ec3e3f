/*
 * Abstract base binding for the change_password_fragment layout. It holds the toolbar binding, the
 * four exposed views and the bindable view model, and leaves setViewModel and the view updates to
 * subclasses. Every inflate and bind factory passes R.layout.change_password_fragment to
 * DataBindingUtil, using the default component unless one is given.
 */
package com.zy.irouter.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrotia.ui.change_password.ChangePasswordViewModel;

public abstract class ChangePasswordFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final ImageView ivSwichNewPasswrod;
    @NonNull
    public final ImageView ivSwichPasswrod;
    @NonNull
    public final EditText newPwd;
    @NonNull
    public final EditText pwd;
    /**
     * Subclasses assign this in setViewModel; it is null until then, and getViewModel returns it
     * as is.
     */
    @Bindable
    protected ChangePasswordViewModel mViewModel;

    /**
     * _localFieldCount is how many observables the subclass tracks by local id.
     */
    protected ChangePasswordFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding include, ImageView ivSwichNewPasswrod, ImageView ivSwichPasswrod, EditText newPwd, EditText pwd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registers the toolbar binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.include);
        this.ivSwichNewPasswrod = ivSwichNewPasswrod;
        this.ivSwichPasswrod = ivSwichPasswrod;
        this.newPwd = newPwd;
        this.pwd = pwd;
    }
    public abstract void setViewModel(@Nullable ChangePasswordViewModel viewModel);
    @Nullable
    public ChangePasswordViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component; root and attachToRoot decide the parent and whether the inflated
     * view is attached to it.
     */
    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return (ChangePasswordFragmentBinding)android.databinding.DataBindingUtil.<ChangePasswordFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.change_password_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attaching, so the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static ChangePasswordFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return (ChangePasswordFragmentBinding)android.databinding.DataBindingUtil.<ChangePasswordFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.change_password_fragment, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static ChangePasswordFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id is passed so the library can pick this binding for the view.
     */
    public static ChangePasswordFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent component) {
        return (ChangePasswordFragmentBinding)bind(component, view, com.zy.irouter.R.layout.change_password_fragment);
    }
}
