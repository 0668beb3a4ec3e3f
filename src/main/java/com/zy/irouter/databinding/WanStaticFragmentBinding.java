/*
 * Abstract binding for the wan_static_fragment layout. It holds the included toolbar binding and
 * the bindable WanStaticViewModel, leaves setViewModel to the concrete binding, and offers static
 * inflate and bind entry points that default to DataBindingUtil's default component.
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

import com.torrotia.ui.wan_set.WanStaticViewModel;
import com.zy.irouter.R;

public abstract class WanStaticFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @Bindable
  protected WanStaticViewModel mViewModel;

  protected WanStaticFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    setContainedBinding(this.include);
  }

  @Nullable
  public WanStaticViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable WanStaticViewModel viewModel);

  /**
   * Overloads without a component delegate to the one that takes
   * DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static WanStaticFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WanStaticFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (WanStaticFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.wan_static_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WanStaticFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, leaving placement of the root view to the
   * caller.
   */
  @NonNull
  public static WanStaticFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (WanStaticFragmentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.wan_static_fragment, null, false, component);
  }

  public static WanStaticFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view; the cast assumes it was inflated from wan_static_fragment.
   */
  public static WanStaticFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (WanStaticFragmentBinding)bind(component, view, R.layout.wan_static_fragment);
  }
}
