/*
 * Declares the binding type for the webview_fragment layout: it holds the current
 * WebviewViewModel, the binding of the included toolbar and the WebView, and offers static inflate
 * and bind methods. Each short overload fills in the default DataBindingComponent and calls the
 * longer one, which casts whatever DataBindingUtil returns for that layout to this type.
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

import com.torrotia.ui.webview.WebviewViewModel;
import com.zy.irouter.R;

public abstract class WebviewFragmentBinding extends ViewDataBinding {

    @Bindable
    protected WebviewViewModel mViewModel;
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final WebView webview;


    protected WebviewFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding iInclude, WebView iWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = iInclude;
        // Registers the toolbar binding as a child of this binding.
        setContainedBinding(this.include);
        this.webview = iWebview;
    }

    /**
     * The implementing class stores the model, marks it dirty and asks for a rebind; views change
     * on a later pass, not during this call.
     */
    public abstract void setViewModel(@Nullable WebviewViewModel viewModel);

    @Nullable
    public WebviewViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (WebviewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.webview_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, layout parameters on the layout's root are not
        // resolved against any container, and the caller must add the root view itself.
        return (WebviewFragmentBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.webview_fragment, null, false, bindingComponent);
    }

    public static WebviewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WebviewFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view tree already inflated from webview_fragment and casts the result to this
        // type.
        return (WebviewFragmentBinding) bind(bindingComponent, view, R.layout.webview_fragment);
    }
}
