/*
 * Declares the binding type for the wan_ppoe_fragment layout. It holds a WanPPOEViewModel, the
 * included toolbar binding and two views exposed by id, ivSwichPasswrod and the pwd EditText, for
 * direct use by screen code. The static inflate and bind helpers all resolve to
 * R.layout.wan_ppoe_fragment and, without a component, use the default DataBindingComponent.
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

import com.torrotia.ui.wan_set.WanPPOEViewModel;
import com.zy.irouter.R;

public abstract class WanPpoeFragmentBinding extends ViewDataBinding {
  /**
   * Stored here for getViewModel; the subclass implements setViewModel.
   */
  @Bindable
  protected WanPPOEViewModel mViewModel;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final ImageView ivSwichPasswrod;

  @NonNull
  public final EditText pwd;

  protected WanPpoeFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding include, ImageView ivSwichPasswrod, EditText pwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes the toolbar binding a contained child of this one rather than a standalone binding.
    setContainedBinding(this.include);
    this.ivSwichPasswrod = ivSwichPasswrod;
    // Both views are public final fields so screen code can reach them without a view lookup.
    this.pwd = pwd;
  }

  public abstract void setViewModel(@Nullable WanPPOEViewModel viewModel);

  @Nullable
  public WanPPOEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WanPpoeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WanPpoeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot controls whether the new view is added to root; the result is cast to this
    // type.
    return (WanPpoeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.wan_ppoe_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WanPpoeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WanPpoeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (WanPpoeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.wan_ppoe_fragment, null, false, component);
  }

  public static WanPpoeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WanPpoeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id passed here is what the lookup checks the view against.
    return (WanPpoeFragmentBinding)bind(component, view, R.layout.wan_ppoe_fragment);
  }
}
