/*
 * Declares the register-screen binding for register_fragment: it exposes the included toolbar, the
 * password toggle image ivSwichPasswrod and the password EditText pwd, and holds a
 * RegisterViewModel for a subclass to bind. The inflate and bind factories route through
 * DataBindingUtil, fill in the default component when none is given, and cast the result to this
 * type.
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

import com.torrotia.ui.register.RegisterViewModel;
import com.zy.irouter.R;

public abstract class RegisterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final ImageView ivSwichPasswrod;

  @NonNull
  public final EditText pwd;

  @Bindable
  protected RegisterViewModel mViewModel;

  /**
   * The subclass passes in the mapped toolbar binding and both views; this constructor only stores
   * them.
   */
  protected RegisterFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, ImageView ivSwichPasswrod,
      EditText pwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the toolbar binding to this one as its container.
    setContainedBinding(this.include);
    this.ivSwichPasswrod = ivSwichPasswrod;
    this.pwd = pwd;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (RegisterFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.register_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached.
    return (RegisterFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.register_fragment, null, false, bindingComponent);
  }

  public static RegisterFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegisterFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from register_fragment; the result is cast to this type.
    return (RegisterFragmentBinding)bind(bindingComponent, view, R.layout.register_fragment);
  }
}
