/*
 * Typed binding base for the device_manager_fragment layout: it holds the adapter and
 * DeviceManagerViewModel variables, exposes the root LinearLayout and the included toolbar
 * binding, and offers inflate and bind factories that return this type. The setters are abstract
 * so the implementation can mark its dirty bits and schedule a rebind. The getters just return the
 * stored fields.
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
import android.widget.LinearLayout;

import com.torrotia.ui.device_manager.DeviceManagerViewModel;
import com.zy.irouter.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@SuppressWarnings("unchecked")
public abstract class DeviceManagerFragmentBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;
  /**
   * Written only by the subclass setters; the implementation's executeBindings reads both variable
   * fields at the start of each pass.
   */
  @Bindable
  protected DeviceManagerViewModel mViewModel;

  @NonNull
  public final LinearLayout deviceManager;

  /**
   * Binding of the included toolbar layout; its view model is set from the view model's
   * toolbarViewModel.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  protected DeviceManagerFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deviceManager, LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceManager = deviceManager;
    this.include = include;
    // Marks this binding as the toolbar binding's container, so rebind requests from the toolbar
    // are routed through this one.
    setContainedBinding(this.include);
  }

  /**
   * Abstract so the implementation can flag the change and request a rebind along with storing the
   * value.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable DeviceManagerViewModel viewModel);

  @Nullable
  public DeviceManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DeviceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (DeviceManagerFragmentBinding)DataBindingUtil.<DeviceManagerFragmentBinding>inflate(inflater, R.layout.device_manager_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeviceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching.
    return (DeviceManagerFragmentBinding)DataBindingUtil.<DeviceManagerFragmentBinding>inflate(inflater, R.layout.device_manager_fragment, null, false, bindingComponent);
  }

  public static DeviceManagerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DeviceManagerFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id selects which binding class is built for the view.
    return (DeviceManagerFragmentBinding)bind(bindingComponent, view, R.layout.device_manager_fragment);
  }
}
