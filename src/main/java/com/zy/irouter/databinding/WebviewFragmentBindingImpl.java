/*
 * Binds the webview_fragment layout to a WebviewViewModel, whose only bound value is
 * toolbarViewModel, handed to the included toolbar binding. Setting the view model sets bit 0x2 in
 * mDirtyFlags and queues a rebind, a change reported by the toolbar sets 0x1, and invalidateAll
 * sets 0x4. executeBindings takes and clears the bits under the object lock and passes the toolbar
 * view model on when 0x2 or 0x4 is set. It then always runs the toolbar's own bindings; the
 * WebView is only stored for callers.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.webview.WebviewViewModel;
import com.zy.irouter.R;

public class WebviewFragmentBindingImpl extends WebviewFragmentBinding {

    /**
     * Three slots: the root in 0, the toolbar binding in 1 and the WebView in 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        // The WebView has no binding expression, so mapBindings finds it by its id and puts it in
        // slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 2);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WebviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WebviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable id, 0, which onFieldChange routes to the included toolbar.
        super(bindingComponent, root, 1
                , (LayoutToolbarBinding) bindings[1]
                , (WebView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough for a full refresh because the only mask tested in
            // executeBindings, 0x6, contains it.
            mDirtyFlags = 0x4L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the view model; other ids return false.
        if (3 == variableId) {
            setViewModel((WebviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WebviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only one handled; anything else returns false and asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing while the lock is held keeps changes that arrive during the pass for the
            // next pass.
            mDirtyFlags = 0;
        }
        ToolbarViewModel toolbarViewModel = null;
        WebviewViewModel viewModel = mViewModel;

        // 0x6 is view model or full refresh. Example: a toolbar-only change leaves 0x1, and 0x1 &
        // 0x6 = 0, so setToolbarViewModel is skipped and only executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0) {
            // read viewModel.toolbarViewModel
            if (viewModel != null) {
                toolbarViewModel = viewModel.toolbarViewModel;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // A null view model hands null to the toolbar.
            this.include.setToolbarViewModel(toolbarViewModel);
        }
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
