/*
 * Declares the binding type for the wifi_config_fragment layout, holding the current
 * WifiConfigViewModel and direct references to the layout's views. These are a switch and its
 * surrounding layout, two sets of ssid and pwd text fields, tip and power texts with their
 * layouts, and the included toolbar binding. The static inflate and bind methods fill in the
 * default DataBindingComponent when none is given and cast whatever DataBindingUtil returns for
 * that layout to this type, while setViewModel is left to an implementing class.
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

import com.torrotia.ui.wifi.WifiConfigViewModel;
import com.zy.irouter.R;

public abstract class WifiConfigFragmentBinding extends ViewDataBinding {

    /**
     * Bindable, so a change can be announced through notifyPropertyChanged; getViewModel returns
     * it as stored, possibly null.
     */
    @Bindable
    protected WifiConfigViewModel mViewModel;
    @NonNull
    public final Switch combine;
    @NonNull
    public final RelativeLayout combineAll;
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final TextView power;
    @NonNull
    public final TextView power5;
    @NonNull
    public final LinearLayout powerLayout;
    @NonNull
    public final LinearLayout powerLayout5;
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


    /**
     * The implementing class finds the views first; each one is stored exactly as passed, matched
     * by parameter position.
     */
    protected WifiConfigFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Switch combine, RelativeLayout combineAll, LayoutToolbarBinding iInclude, TextView power, TextView power5, LinearLayout powerLayout, LinearLayout powerLayout5, EditText pwd24, EditText pwd5, EditText ssid24, EditText ssid5, LinearLayout ssidLayout5, TextView tip24, TextView tip5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.combine = combine;
        this.combineAll = combineAll;
        this.include = iInclude;
        // Only the toolbar is registered as a child binding; all other fields are plain views.
        setContainedBinding(this.include);
        this.power = power;
        this.power5 = power5;
        this.powerLayout = powerLayout;
        this.powerLayout5 = powerLayout5;
        this.pwd24 = pwd24;
        this.pwd5 = pwd5;
        this.ssid24 = ssid24;
        this.ssid5 = ssid5;
        this.ssidLayout5 = ssidLayout5;
        this.tip24 = tip24;
        this.tip5 = tip5;
    }

    /**
     * Stores the model and schedules a rebind; the views change on a later pass.
     */
    public abstract void setViewModel(@Nullable WifiConfigViewModel viewModel);

    @Nullable
    public WifiConfigViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WifiConfigFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WifiConfigFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WifiConfigFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.wifi_config_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WifiConfigFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WifiConfigFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return (WifiConfigFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.wifi_config_fragment, null, false, bindingComponent);
    }

    public static WifiConfigFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view tree already inflated from wifi_config_fragment and casts the result to this
     * type.
     */
    public static WifiConfigFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (WifiConfigFragmentBinding) bind(bindingComponent, view, R.layout.wifi_config_fragment);
    }
}
