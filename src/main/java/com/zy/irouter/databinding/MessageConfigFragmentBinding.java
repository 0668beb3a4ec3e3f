/*
 * Declares the typed binding for the message_config_fragment layout. It exposes the included
 * toolbar binding and a MessageConfigViewModel slot, and offers static inflate and bind factories.
 * Every inflate overload ends in DataBindingUtil.inflate with that layout id, and both bind
 * overloads end in ViewDataBinding.bind. The concrete subclass supplies setViewModel and the
 * actual binding logic.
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

import com.torrotia.ui.messageConfig.MessageConfigViewModel;

public abstract class MessageConfigFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  /**
   * Holds the view model last passed to setViewModel. getViewModel returns it, and it stays null
   * until one is set.
   */
  @Bindable
  protected MessageConfigViewModel mViewModel;

  protected MessageConfigFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar binding as contained in this one right after storing it, so the nested
    // binding is tied into this binding's tree.
    setContainedBinding(this.include);
  }

  public abstract void setViewModel(@Nullable MessageConfigViewModel viewModel);

  @Nullable
  public MessageConfigViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MessageConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component pass DataBindingUtil's default component and then behave like
    // the explicit-component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (MessageConfigFragmentBinding)DataBindingUtil.<MessageConfigFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.message_config_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessageConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageConfigFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the root view comes back detached and the
    // caller must add it to a hierarchy.
    return (MessageConfigFragmentBinding)DataBindingUtil.<MessageConfigFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.message_config_fragment, null, false, component);
  }

  public static MessageConfigFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MessageConfigFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The lookup is keyed on the message_config_fragment layout id, so the view must come from
    // that layout before the result is cast to this type.
    return (MessageConfigFragmentBinding)bind(component, view, com.zy.irouter.R.layout.message_config_fragment);
  }
}
