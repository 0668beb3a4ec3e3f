/*
 * Declares the typed binding for the shopping screen, exposing the layout's WebView and a bindable
 * ShoppingViewModel kept in mViewMode and reached through setViewMode and getViewMode. Every
 * static inflate and bind overload resolves R.layout.shopping_fragment, and the default
 * DataBindingComponent is used when none is given.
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
import android.webkit.WebView;

import com.torrotia.ui.main.ShoppingViewModel;
import com.zy.irouter.R;

public abstract class ShoppingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  @Bindable
  protected ShoppingViewModel mViewMode;

  protected ShoppingFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    // The WebView is the bindings-array entry that the concrete class locates by view id.
    this.webview = webview;
  }

  /**
   * The concrete class only stores the reference.
   */
  public abstract void setViewMode(@Nullable ShoppingViewModel viewMode);

  @Nullable
  public ShoppingViewModel getViewMode() {
    // Returns the model last passed to setViewMode, or null before any call.
    return mViewMode;
  }

  @NonNull
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ShoppingFragmentBinding>inflate(inflater, R.layout.shopping_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller adds the root view.
    return DataBindingUtil.<ShoppingFragmentBinding>inflate(inflater, R.layout.shopping_fragment, null, false, bindingComponent);
  }

  public static ShoppingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShoppingFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view is the root of an inflated shopping_fragment layout.
    return (ShoppingFragmentBinding)bind(bindingComponent, view, R.layout.shopping_fragment);
  }
}
