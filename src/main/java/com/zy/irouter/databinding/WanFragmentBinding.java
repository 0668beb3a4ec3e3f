/*
 * Declares the binding type for the WAN screen layout, holding the view model and the included
 * toolbar binding. Its static inflate and bind helpers all resolve to R.layout.wan_fragment,
 * casting what DataBindingUtil returns to this type, and the overloads without a component use the
 * default DataBindingComponent.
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

import com.torrotia.ui.wan_set.WanViewModel;
import com.zy.irouter.R;

public abstract class WanFragmentBinding extends ViewDataBinding {
  /**
   * Assigned by the subclass in setViewModel, which also marks it dirty; a direct write here would
   * not trigger a rebind.
   */
  @Bindable
  protected WanViewModel mViewModel;

  @NonNull
  public final LayoutToolbarBinding include;

  protected WanFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar binding as contained so it is tied to this binding rather than
    // standing alone.
    setContainedBinding(this.include);
  }

  public abstract void setViewModel(@Nullable WanViewModel viewModel);

  @Nullable
  public WanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the inflated view is added to root.
    return (WanFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.wan_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (WanFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.wan_fragment, null, false, component);
  }

  public static WanFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WanFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an already inflated view; the layout id passed here is the one the lookup checks
    // against.
    return (WanFragmentBinding)bind(component, view, R.layout.wan_fragment);
  }
}
