/*
 * Declares the typed binding for the security screen layout, holding the included toolbar binding
 * and the bindable SecurityViewModel. Every static inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.security_fragment. Overloads
 * without a DataBindingComponent pass the default component.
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

import com.torrotia.ui.security_set.SecurityViewModel;
import com.zy.irouter.R;

public abstract class SecurityFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @Bindable
  protected SecurityViewModel mViewModel;

  protected SecurityFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar as a child binding, so rebind requests from it go through this
    // binding.
    setContainedBinding(this.include);
  }

  /**
   * The concrete binding stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SecurityViewModel viewModel);

  @Nullable
  public SecurityViewModel getViewModel() {
    // Returns the model last passed to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static SecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<SecurityFragmentBinding>inflate(inflater, R.layout.security_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SecurityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SecurityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller has to add the root view
    // itself.
    return DataBindingUtil.<SecurityFragmentBinding>inflate(inflater, R.layout.security_fragment, null, false, bindingComponent);
  }

  public static SecurityFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SecurityFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view is the root of an inflated security_fragment layout.
    return (SecurityFragmentBinding)bind(bindingComponent, view, R.layout.security_fragment);
  }
}
