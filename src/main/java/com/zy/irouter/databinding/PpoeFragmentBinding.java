/*
 * Declares the binding type for the ppoe_fragment layout, giving the included toolbar binding, an
 * ImageView, the password EditText and a PPOEViewModel. The static inflate and bind overloads all
 * pass this layout id to DataBindingUtil, using the default component when none is given. A
 * subclass builds the views, passes them to the constructor and provides setViewModel.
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

import com.torrotia.ui.add_device.PPOEViewModel;
import com.zy.irouter.R;

public abstract class PpoeFragmentBinding extends ViewDataBinding {
    /**
     * Nested toolbar binding, registered through setContainedBinding so its rebinds go through
     * this binding.
     */
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final ImageView ivSwichPasswrod;
    @NonNull
    public final EditText pwd;
    /**
     * Bindable so a change to this property can be observed.
     */
    @Bindable
    protected PPOEViewModel mViewModel;

    protected PpoeFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        , ImageView ivSwichPasswrod
        , EditText pwd
    ) {
        // The view references are assigned once here from the subclass's view lookup and never
        // reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        setContainedBinding(this.include);
        this.ivSwichPasswrod = ivSwichPasswrod;
        this.pwd = pwd;
    }

    public abstract void setViewModel(@Nullable PPOEViewModel viewModel);

    @Nullable
    public PPOEViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PpoeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PpoeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // A null root with attachToRoot false returns a detached view.
        return DataBindingUtil.<PpoeFragmentBinding>inflate(inflater, R.layout.ppoe_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PpoeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PpoeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent and no attach, so the root gets no layout params from a parent.
        return DataBindingUtil.<PpoeFragmentBinding>inflate(inflater, R.layout.ppoe_fragment, null, false, component);
    }

    public static PpoeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PpoeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Works on a view that already exists, keyed by the ppoe_fragment layout id.
        return (PpoeFragmentBinding)bind(component, view, R.layout.ppoe_fragment);
    }
}
