/*
 * Connects a BindRouterFailViewModel to its layout. setViewModel or setVariable stores the model,
 * sets a dirty bit and schedules a rebind. executeBindings then reads the model's two click
 * commands and its toolbar view model, and pushes them into the two buttons and the included
 * toolbar binding. The included binding is invalidated, checked for pending work and given the
 * lifecycle owner together with this one. Dirty bits in mDirtyFlags are read and cleared under the
 * object's lock.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torrotia.ui.add_device.BindRouterFailViewModel;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds bind_router_fail_fragment to a BindRouterFailViewModel: two buttons wired to bindClick
 * and startClick, plus the included toolbar.
 */
public class BindRouterFailFragmentBindingImpl extends BindRouterFailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four binding slots in all: the root and the two buttons fill slots 0 to 2, and the
        // toolbar include found inside the root takes slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {3}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;

    public BindRouterFailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BindRouterFailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the include, which is observed as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (LayoutToolbarBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starting with a full refresh makes the first pass write every binding, even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so the full-refresh bit 0x4 replaces any
                // narrower bits. The include is invalidated as well so that both rebind together.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the included toolbar also counts as pending here, because
        // executeBindings runs it through executeBindingsOn.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((BindRouterFailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BindRouterFailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // After construction the flags are 0x4, and setting a model makes them 0x6, which the
            // 0x6 mask in executeBindings picks up.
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
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        // Only fieldId 0 from the include sets bit 0x1; any other id reports no change.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means that bits set after this copy cause another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        BindingCommand viewModelStartClick = null;
        BindingCommand viewModelBindClick = null;
        BindRouterFailViewModel viewModel = mViewModel;
        ToolbarViewModel viewModelToolbarViewModel = null;

        // 0x6 is the view-model bit plus the full-refresh bit. An include-only change gives 0x1 &
        // 0x6 = 0, so the buttons and toolbar model are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null model all three locals stay null, so the buttons get null commands
                // and the toolbar gets a null view model.
                if (viewModel != null) {
                    // read ViewModel.startClick
                    viewModelStartClick = viewModel.startClick;
                    // read ViewModel.bindClick
                    viewModelBindClick = viewModel.bindClick;
                    // read ViewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelBindClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelStartClick, false);
        }
        // This runs on every pass regardless of the bits, so pending toolbar changes are applied
        // in the same pass.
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
