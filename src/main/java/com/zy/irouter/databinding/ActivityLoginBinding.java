/*
 * Gives typed access to the activity_login layout and the LoginViewModel bound to it. The concrete
 * subclass hands the constructor the two views with ids. The inflate and bind overloads resolve
 * R.layout.activity_login through DataBindingUtil, and the overloads called without a component
 * use DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;
import android.widget.ImageView;

import com.torrotia.ui.login.LoginViewModel;
import com.zy.irouter.R;

/**
 * Binding for activity_login. It exposes the password field and its show/hide switch, which
 * LoginActivity toggles, and holds the LoginViewModel.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so it refers to the same EditText for the
     * binding's whole life.
     */
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivSwichPasswrod;
    @Bindable
    protected LoginViewModel mViewModel;

    /**
     * The views arrive already resolved from the inflated tree, in the order of the parameters:
     * the password field first, then its switch.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etPassword
        , ImageView ivSwichPasswrod
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.ivSwichPasswrod = ivSwichPasswrod;
    }

    /**
     * Abstract, so each concrete binding decides how the model is stored and applied. The
     * annotation allows null.
     */
    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the returned view is unattached and the caller must add it
        // itself.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts a tree that was already inflated from activity_login, for example by setContentView,
     * and wraps it with this binding.
     */
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from activity_login.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
