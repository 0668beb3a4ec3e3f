/*
 * Gives typed access to the activity_main layout: the fragment frame and the bottom tab bar as
 * final fields, plus a MainViewModel slot. The static inflate and bind overloads are the entry
 * points. Each shorter overload fills in the default DataBindingComponent and passes
 * R.layout.activity_main on to DataBindingUtil or ViewDataBinding.bind, which create the concrete
 * subclass. The view fields are set once in the constructor, while the view model changes only
 * through setViewModel.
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
import android.widget.FrameLayout;

import com.torrotia.ui.main.MainViewModel;
import com.zy.irouter.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binding for activity_main: the frame the tab fragments are added to and the bottom tab bar
 * that MainActivity builds. The view model has nothing bound.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    /**
     * Comes from mapped slot 1, the view with id frameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final PageNavigationView pagerBottomTab;
    /**
     * Only the subclass's setViewModel writes this. In ActivityMainBindingImpl that write asks for
     * no rebind, so changing it leaves the views as they are.
     */
    @Bindable
    protected MainViewModel mViewModel;

    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frameLayout
        , PageNavigationView pagerBottomTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.pagerBottomTab = pagerBottomTab;
    }

    /**
     * setVariable in ActivityMainBindingImpl also ends here for id 3, after casting the value to
     * MainViewModel.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // The parent is null and attachToRoot is false, so the returned root is detached and the
        // caller must add it to a view tree.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only for a view inflated from activity_main.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
