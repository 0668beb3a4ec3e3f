/*
 * Typed binding base for the edit_name_fragment layout: it holds one EditNameViewModel variable,
 * exposes the included toolbar binding, and offers inflate and bind factories that return this
 * type. The view model setter is abstract so the implementation can mark its dirty bits and
 * request a rebind. The overloads without a component pass DataBindingUtil's default one.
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

import com.torrotia.ui.router_setting.EditNameViewModel;
import com.zy.irouter.R;

@SuppressWarnings("unchecked")
public abstract class EditNameFragmentBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected EditNameViewModel mViewModel;

  /**
   * Binding of the included toolbar layout, passed in by the subclass constructor.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  protected EditNameFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
    // through this one.
    setContainedBinding(this.include);
  }

  /**
   * Abstract; the getter below only returns the stored field.
   */
  public abstract void setViewModel(@Nullable EditNameViewModel viewModel);

  @Nullable
  public EditNameViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (EditNameFragmentBinding)DataBindingUtil.<EditNameFragmentBinding>inflate(inflater, R.layout.edit_name_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static EditNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching.
    return (EditNameFragmentBinding)DataBindingUtil.<EditNameFragmentBinding>inflate(inflater, R.layout.edit_name_fragment, null, false, bindingComponent);
  }

  public static EditNameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static EditNameFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the binding mapper which binding class to create for the view.
    return (EditNameFragmentBinding)bind(bindingComponent, view, R.layout.edit_name_fragment);
  }
}
