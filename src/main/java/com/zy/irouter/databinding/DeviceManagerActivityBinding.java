/*
 * Typed binding base for the device_manager_activity layout: it exposes the FrameLayout named
 * container and offers inflate and bind factories that return this type. The overloads that take
 * no component delegate to those that do, passing DataBindingUtil's default component.
 */
package com.zy.irouter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zy.irouter.R;

@SuppressWarnings("unchecked")
public abstract class DeviceManagerActivityBinding extends ViewDataBinding {
  /**
   * Holds the FrameLayout given to the constructor, which a subclass supplies from its mapped
   * views.
   */
  @NonNull
  public final FrameLayout container;

  protected DeviceManagerActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static DeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (DeviceManagerActivityBinding)DataBindingUtil.<DeviceManagerActivityBinding>inflate(inflater, R.layout.device_manager_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceManagerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a parent.
    return (DeviceManagerActivityBinding)DataBindingUtil.<DeviceManagerActivityBinding>inflate(inflater, R.layout.device_manager_activity, null, false, bindingComponent);
  }

  public static DeviceManagerActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DeviceManagerActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the layout id tells the binding mapper which binding
    // class to build for it.
    return (DeviceManagerActivityBinding)bind(bindingComponent, view, R.layout.device_manager_activity);
  }
}
