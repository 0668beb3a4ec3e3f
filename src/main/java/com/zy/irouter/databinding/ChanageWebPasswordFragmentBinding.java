/*
 * Declares the binding for chanage_web_password_fragment. It exposes two EditText fields, two
 * ImageView views and the included toolbar binding as public final fields, plus a bindable
 * ChanageWebPasswordViewModel. The static inflate methods create the binding from that layout, and
 * the bind methods attach it to a view already inflated from it. When no component is supplied,
 * each method uses DataBindingUtil's default component.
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

import com.torrotia.ui.change_web_password.ChanageWebPasswordViewModel;
import com.zy.irouter.R;

/**
 * Base binding for chanage_web_password_fragment. It exposes the two password fields and their
 * show/hide switches, which the fragment toggles, plus the included toolbar.
 */
public abstract class ChanageWebPasswordFragmentBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, so callers reach these views
     * through the binding instead of looking them up.
     */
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
    @Bindable
    protected ChanageWebPasswordViewModel mViewModel;

    protected ChanageWebPasswordFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        , ImageView ivSwichNewPasswrod
        , ImageView ivSwichPasswrod
        , EditText newPwd
        , EditText pwd
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // The include is registered as a contained binding right after it is stored, so this
        // binding tracks it from construction onward.
        setContainedBinding(this.include);
        this.ivSwichNewPasswrod = ivSwichNewPasswrod;
        this.ivSwichPasswrod = ivSwichPasswrod;
        this.newPwd = newPwd;
        this.pwd = pwd;
    }

    /**
     * Subclasses store the model here; getViewModel returns what was stored.
     */
    public abstract void setViewModel(@Nullable ChanageWebPasswordViewModel viewModel);

    @Nullable
    public ChanageWebPasswordViewModel getViewModel() {
        // Null until a model has been set.
        return mViewModel;
    }

    @NonNull
    public static ChanageWebPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChanageWebPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot decides whether the view is added to root. When it is false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ChanageWebPasswordFragmentBinding>inflate(inflater, R.layout.chanage_web_password_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ChanageWebPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChanageWebPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given, so the view is returned detached and without container layout
        // parameters.
        return DataBindingUtil.<ChanageWebPasswordFragmentBinding>inflate(inflater, R.layout.chanage_web_password_fragment, null, false, component);
    }

    public static ChanageWebPasswordFragmentBinding bind(@NonNull View view) {
        // The default component from DataBindingUtil may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChanageWebPasswordFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from chanage_web_password_fragment.
        return (ChanageWebPasswordFragmentBinding)bind(component, view, R.layout.chanage_web_password_fragment);
    }
}
