/*
 * Connects a screen of three clickable rows and an included toolbar to a WanSelectViewModel.
 * Setting the view model or a toolbar change only ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits under the lock, pushes the toolbar model into
 * the toolbar binding and attaches the three row commands. It then runs the toolbar's own pending
 * bindings. Nothing observable is read from the view model, so its fields are picked up only when
 * the model is set or everything is invalidated.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class WanSelectFragmentBindingImpl extends WanSelectFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots; the root (slot 0) holds an included layout_toolbar whose binding fills slot
        // 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {com.zy.irouter.R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Bits: 0x1 included toolbar, 0x2 view model replaced, 0x4 rebind everything; the initial -1
     * is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public WanSelectFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WanSelectFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, used only by the included toolbar (id 0 in onFieldChange);
        // slots 1 to 3 are the three rows.
        super(bindingComponent, root, 1
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // invalidateAll runs last so the first executeBindings sets up every row and the toolbar.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own flags, so it is invalidated separately to rebind fully.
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
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 3 is this layout's viewModel variable; any other id returns false.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.add_device.WanSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrotia.ui.add_device.WanSelectViewModel ViewModel) {
        // Assigned before bit 0x2 is set so the next executeBindings reads the new model and
        // rebinds all three commands.
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // The only local field is the toolbar; returning true means a rebind is due.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.zy.irouter.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Bit 0x1 is outside the 0x6 mask, so a toolbar change only keeps bindings pending and the
        // toolbar rebinds itself through executeBindingsOn.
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
        // Flags are swapped out under the lock so changes during binding land in the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.dhcpClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelDhcpClick = null;
        // viewModel.staticIpClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelStaticIpClick = null;
        // viewModel.ppoeClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPpoeClick = null;
        // viewModel.toolbarViewModel
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        // viewModel
        com.torrotia.ui.add_device.WanSelectViewModel viewModel = mViewModel;

        // 0x6 covers a new model (0x2) or a full rebind (0x4); with a null model every command and
        // the toolbar model stay null.
        if ((dirtyFlags & 0x6L) != 0) {

            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read the toolbar model and the commands
                viewModelToolbarViewModel = viewModel.toolbarViewModel;
                viewModelStaticIpClick = viewModel.staticIpClick;
                viewModelDhcpClick = viewModel.dhcpClick;
                viewModelPpoeClick = viewModel.ppoeClick;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            // Rows 1, 2 and 3 run ppoeClick, dhcpClick and staticIpClick in that order.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelPpoeClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelDhcpClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelStaticIpClick, false);
        }
        // Runs the toolbar's pending bindings after the new toolbar model is set, so it shows in
        // the same pass.
        executeBindingsOn(include);
    }
}
