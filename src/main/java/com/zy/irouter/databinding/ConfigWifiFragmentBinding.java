/*
 * Declares the typed binding for the config_wifi_fragment layout. It exposes as final fields the
 * combine switch, the four edit texts ssid24, ssid5, pwd24 and pwd5, the tip24 and tip5 texts, the
 * combineAll and ssidLayout5 containers, and the included toolbar binding, plus a @Bindable view
 * model. The concrete subclass supplies setViewModel and passes the views in through the
 * constructor. The static inflate and bind overloads that take no DataBindingComponent fill in
 * DataBindingUtil's default and delegate to the overload that inflates or binds the layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torrotia.ui.add_device.ConfigWifiViewModel;
import com.zy.irouter.R;

public abstract class ConfigWifiFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it refers to the same view for
   * the binding's whole life.
   */
  @NonNull
  public final Switch combine;

  /**
   * combineAll, ssidLayout5, tip24 and tip5 are never written by the subclass's bindings; they are
   * only exposed as fields.
   */
  @NonNull
  public final RelativeLayout combineAll;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final EditText pwd24;

  @NonNull
  public final EditText pwd5;

  @NonNull
  public final EditText ssid24;

  @NonNull
  public final EditText ssid5;

  @NonNull
  public final LinearLayout ssidLayout5;

  @NonNull
  public final TextView tip24;

  @NonNull
  public final TextView tip5;

  @Bindable
  protected ConfigWifiViewModel mViewModel;

  /**
   * The parameter order must match the subclass's super call, which passes binding slots 1, 9, 8,
   * 3, 6, 2, 5, 12, 10 and 11 in this order.
   */
  protected ConfigWifiFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Switch combine, RelativeLayout combineAll,
      LayoutToolbarBinding include, EditText pwd24, EditText pwd5, EditText ssid24,
      EditText ssid5, LinearLayout ssidLayout5, TextView tip24, TextView tip5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.combine = combine;
    this.combineAll = combineAll;
    this.include = include;
    // Links the toolbar binding to this binding as its container.
    setContainedBinding(this.include);
    this.pwd24 = pwd24;
    this.pwd5 = pwd5;
    this.ssid24 = ssid24;
    this.ssid5 = ssid5;
    this.ssidLayout5 = ssidLayout5;
    this.tip24 = tip24;
    this.tip5 = tip5;
  }

  /**
   * Abstract so the concrete binding can set its own dirty flag and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ConfigWifiViewModel viewModel);

  @Nullable
  public ConfigWifiViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ConfigWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return DataBindingUtil.<ConfigWifiFragmentBinding>inflate(inflater, R.layout.config_wifi_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ConfigWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConfigWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No root and no attachment, so the returned view is detached.
    return DataBindingUtil.<ConfigWifiFragmentBinding>inflate(inflater, R.layout.config_wifi_fragment, null, false, bindingComponent);
  }

  public static ConfigWifiFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ConfigWifiFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from config_wifi_fragment.
    return (ConfigWifiFragmentBinding)bind(bindingComponent, view, R.layout.config_wifi_fragment);
  }
}
