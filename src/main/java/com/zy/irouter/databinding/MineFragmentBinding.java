/*
 * Declares the typed binding for the mine_fragment layout: fifteen non-null final view references
 * plus a MineViewModel slot, with static inflate and bind factories. No included binding is
 * registered, so the constructor only stores the views it is handed. Every inflate overload ends
 * in DataBindingUtil.inflate with mine_fragment's layout id, and both bind overloads end in
 * ViewDataBinding.bind. setViewModel is left to a subclass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrotia.ui.main.MineViewModel;

public abstract class MineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aboutArrow;

  @NonNull
  public final TextView aboutDesc;

  @NonNull
  public final ImageView aboutIcon;

  @NonNull
  public final ImageView editPassword;

  @NonNull
  public final ImageView editPasswordArrow;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout loginLayout;

  @NonNull
  public final ImageView proArrow;

  @NonNull
  public final ImageView proIcon;

  @NonNull
  public final ImageView systemAboutIcon;

  @NonNull
  public final ImageView systemDownloadArrow;

  @NonNull
  public final ImageView systemDownloadIcon;

  @NonNull
  public final ImageView systemSceneIcon;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView version;

  /**
   * Null until a view model is set. getViewModel returns it as is.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * The views arrive in the same order as the fields, and _localFieldCount tells the base class
   * how many observable slots to reserve.
   */
  protected MineFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView aboutArrow, TextView aboutDesc, ImageView aboutIcon,
      ImageView editPassword, ImageView editPasswordArrow, ImageView imageView3,
      LinearLayout loginLayout, ImageView proArrow, ImageView proIcon, ImageView systemAboutIcon,
      ImageView systemDownloadArrow, ImageView systemDownloadIcon, ImageView systemSceneIcon,
      TextView textView2, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutArrow = aboutArrow;
    this.aboutDesc = aboutDesc;
    this.aboutIcon = aboutIcon;
    this.editPassword = editPassword;
    this.editPasswordArrow = editPasswordArrow;
    this.imageView3 = imageView3;
    this.loginLayout = loginLayout;
    this.proArrow = proArrow;
    this.proIcon = proIcon;
    this.systemAboutIcon = systemAboutIcon;
    this.systemDownloadArrow = systemDownloadArrow;
    this.systemDownloadIcon = systemDownloadIcon;
    this.systemSceneIcon = systemSceneIcon;
    this.textView2 = textView2;
    this.version = version;
  }

  /**
   * The concrete subclass decides how a new view model is stored and applied. getViewModel only
   * reads the field.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. Pass a component to the four-argument overload to
    // use a different one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (MineFragmentBinding)DataBindingUtil.<MineFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the root
    // view itself.
    return (MineFragmentBinding)DataBindingUtil.<MineFragmentBinding>inflate(inflater, com.zy.irouter.R.layout.mine_fragment, null, false, component);
  }

  public static MineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MineFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The binding is looked up by the mine_fragment layout id and then cast to this type, so the
    // view must be the root of that layout.
    return (MineFragmentBinding)bind(component, view, com.zy.irouter.R.layout.mine_fragment);
  }
}
