/*
 * Declares the typed binding for the config_router_success_fragment layout. It holds the included
 * toolbar binding and a @Bindable view model, and leaves setViewModel to a concrete subclass. The
 * static inflate and bind overloads that take no DataBindingComponent fill in DataBindingUtil's
 * default component and delegate to the overload that does the work, so all paths end in
 * DataBindingUtil with the same layout resource.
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

import com.torrotia.ui.add_device.ConfigRouterSuccessViewModel;
import com.zy.irouter.R;

public abstract class ConfigRouterSuccessFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @Bindable
  protected ConfigRouterSuccessViewModel mViewModel;

  protected ConfigRouterSuccessFragmentBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the toolbar binding to this binding as its container, so the toolbar is treated as
    // part of this layout.
    setContainedBinding(this.include);
  }

  /**
   * Abstract so the concrete binding can set its own dirty flag and schedule a rebind when the
   * model is replaced.
   */
  public abstract void setViewModel(@Nullable ConfigRouterSuccessViewModel viewModel);

  @Nullable
  public ConfigRouterSuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConfigRouterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigRouterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ConfigRouterSuccessFragmentBinding>inflate(inflater, R.layout.config_router_success_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ConfigRouterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigRouterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no root and false, so the returned root view is detached from any parent.
    return DataBindingUtil.<ConfigRouterSuccessFragmentBinding>inflate(inflater, R.layout.config_router_success_fragment, null, false, bindingComponent);
  }

  public static ConfigRouterSuccessFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ConfigRouterSuccessFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated; the cast assumes it came from
    // config_router_success_fragment.
    return (ConfigRouterSuccessFragmentBinding)bind(bindingComponent, view, R.layout.config_router_success_fragment);
  }
}
