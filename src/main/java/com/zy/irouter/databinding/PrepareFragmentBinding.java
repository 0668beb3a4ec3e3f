/*
 * Declares the prepare-screen binding: it exposes the included toolbar binding and holds a
 * PrepareViewModel for a subclass to bind. The inflate and bind factories all route to
 * DataBindingUtil with R.layout.prepare_fragment, the shorter overloads fill in the default
 * component, and each cast assumes that layout binds to this type.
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

import com.torrotia.ui.add_device.PrepareViewModel;
import com.zy.irouter.R;

public abstract class PrepareFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @Bindable
  protected PrepareViewModel mViewModel;

  protected PrepareFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the toolbar binding to this one as its container.
    setContainedBinding(this.include);
  }

  public abstract void setViewModel(@Nullable PrepareViewModel viewModel);

  @Nullable
  public PrepareViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static PrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (PrepareFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.prepare_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PrepareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PrepareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached.
    return (PrepareFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.prepare_fragment, null, false, bindingComponent);
  }

  public static PrepareFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PrepareFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from prepare_fragment; the result is cast to this type.
    return (PrepareFragmentBinding)bind(bindingComponent, view, R.layout.prepare_fragment);
  }
}
