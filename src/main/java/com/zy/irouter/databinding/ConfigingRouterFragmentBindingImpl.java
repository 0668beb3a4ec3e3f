/*
 * Keeps a root LinearLayout and its included toolbar in step with a ConfigingRouterViewModel.
 * setViewModel and the include's change callback set bits in mDirtyFlags under the instance lock
 * and then request a rebind. executeBindings later takes and clears those bits in one locked step,
 * pushes the model's toolbarViewModel into the LayoutToolbarBinding when needed, and then runs the
 * child's own bindings. invalidateAll and setLifecycleOwner also forward to the include, so parent
 * and child refresh and observe together.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.torrotia.ui.add_device.ConfigingRouterViewModel;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.R;

/**
 * Binds ConfigingRouterViewModel and passes its toolbarViewModel to the included toolbar. Bits:
 * include (0x1), viewModel (0x2), full refresh (0x4).
 */
public class ConfigingRouterFragmentBindingImpl extends ConfigingRouterFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two binding slots: the root at 0, and at 1 the layout_toolbar included as a child of
        // slot 0. The array size passed to mapBindings and the bindings[1] cast both depend on
        // this layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0
            , new String[] {"layout_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.layout_toolbar});
        // Null because no views other than the root and the include are looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ConfigingRouterFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 2-element array whose slots match those set
        // up in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ConfigingRouterFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the include binding, and it is routed through onFieldChange.
        super(bindingComponent, root, 1
                , (LayoutToolbarBinding) bindings[1]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so every expression is evaluated once before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 alone still matches executeBindings's 0x6 mask
                // (0x4 & 0x6 = 0x4), so the toolbar view model is read and set again.
                mDirtyFlags = 0x4L;
        }
        // The child keeps its own dirty flags, so it must be invalidated separately or it would
        // not redraw.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting in the include counts as pending for this binding too.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the viewModel variable id. Any other id is left alone and reported back as false.
        if (3 == variableId) {
            setViewModel((ConfigingRouterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConfigingRouterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding's viewModel property that it changed. The rebind that
        // follows runs with bit 0x2 set.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner, so its observers follow the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        // Only fieldId 0 marks bit 0x1. That bit lies outside the 0x6 mask, so the next pass only
        // runs executeBindingsOn(include).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags as one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel viewModelToolbarViewModel = null;
        ConfigingRouterViewModel viewModel = mViewModel;

        // 0x6 covers viewModel (0x2) and full refresh (0x4). For example, flags 0x1 from the
        // include alone give 0x1 & 0x6 = 0, and the read is skipped.
        if ((dirtyFlags & 0x6L) != 0) {


            // With no model, null is what reaches the toolbar.
            if (viewModel != null) {
                // read viewModel.toolbarViewModel
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Runs the include's pending bindings now, in the same pass as the parent.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
