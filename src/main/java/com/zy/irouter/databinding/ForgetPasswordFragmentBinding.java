/*
 * Declares the binding type for forget_password_fragment and gives public final access to the
 * included toolbar, an ImageView named ivSwichPasswrod and the pwd EditText. It also holds a
 * bindable ForgetPasswordViewModel whose setter is left abstract. The inflate overloads all reach
 * DataBindingUtil.inflate with R.layout.forget_password_fragment, and the bind overloads wrap a
 * view that is already inflated, using getDefaultComponent() when no component is given.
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

import com.torrotia.ui.forget_password.ForgetPasswordViewModel;
import com.zy.irouter.R;

/**
 * Base binding for forget_password_fragment. It exposes the new-password field and its show/hide
 * switch, which the fragment toggles, plus the included toolbar.
 */
public abstract class ForgetPasswordFragmentBinding extends ViewDataBinding {
    /**
     * Included toolbar binding, registered as a contained child in the constructor.
     */
    @NonNull
    public final LayoutToolbarBinding include;
    /**
     * Public final, so code holding the binding can reach the view directly without findViewById.
     */
    @NonNull
    public final ImageView ivSwichPasswrod;
    /**
     * The EditText is exposed directly, so callers can read or change its input outside of any
     * binding expression.
     */
    @NonNull
    public final EditText pwd;
    @Bindable
    protected ForgetPasswordViewModel mViewModel;

    protected ForgetPasswordFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        , ImageView ivSwichPasswrod
        , EditText pwd
    ) {
        // The local field count comes from the concrete class and tells the base how many observed
        // fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Makes the include a contained child of this binding.
        setContainedBinding(this.include);
        // The views are assigned straight from the arguments, with no tag changes made here.
        this.ivSwichPasswrod = ivSwichPasswrod;
        this.pwd = pwd;
    }

    public abstract void setViewModel(@Nullable ForgetPasswordViewModel viewModel);

    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ForgetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // When attachToRoot is false, root only provides layout params and the view is not added
        // to it.
        return DataBindingUtil.<ForgetPasswordFragmentBinding>inflate(inflater, R.layout.forget_password_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ForgetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ForgetPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, so the caller attaches the result.
        return DataBindingUtil.<ForgetPasswordFragmentBinding>inflate(inflater, R.layout.forget_password_fragment, null, false, component);
    }

    public static ForgetPasswordFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ForgetPasswordFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from forget_password_fragment.
        return (ForgetPasswordFragmentBinding)bind(component, view, R.layout.forget_password_fragment);
    }
}
