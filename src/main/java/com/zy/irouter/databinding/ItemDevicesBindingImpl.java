/*
 * Implements the item_devices binding, filling a router name and a status text and setting a click
 * command on the root row, all read from a DeviceItemViewModel. Changes arrive as dirty bits: 0x1
 * for the detail-info field, 0x2 for the router-info field, 0x4 for the view model and 0x8 for
 * full invalidation. The setter sets these bits, and so does onFieldChange for the two observed
 * ObservableFields. executeBindings snapshots and clears them, then refreshes only the views whose
 * mask meets the snapshot, so a change in one field leaves the other text view untouched.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemDevicesBindingImpl extends ItemDevicesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemDevicesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped by binding tag: the root row in slot 0 and the two text views in
        // slots 1 and 2. sViewsWithIds is null because no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDevicesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: detailInfoObservable as id 0 and routerInfoObservable as
        // id 1.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit, so the first pass sets the click command and both
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of masks 0xd, 0xc and 0xe, so every block in executeBindings runs
                // after invalidateAll.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 belongs to this layout; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.main.DeviceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrotia.ui.main.DeviceItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks (0xd, 0xc and 0xe), so a new view model refreshes the
            // click command and both texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids 0 and 1 match the updateRegistration calls in executeBindings.
                return onChangeViewModelDetailInfoObservable((android.databinding.ObservableField<com.torrotia.entity.RouterDetailInfo>) object, fieldId);
            case 1 :
                return onChangeViewModelRouterInfoObservable((android.databinding.ObservableField<com.torrotia.entity.RouterInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailInfoObservable(android.databinding.ObservableField<com.torrotia.entity.RouterDetailInfo> ViewModelDetailInfoObservable, int fieldId) {
        // Sets 0x1, which appears only in mask 0xd, so only the status text is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRouterInfoObservable(android.databinding.ObservableField<com.torrotia.entity.RouterInfo> ViewModelRouterInfoObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x2, which appears only in mask 0xe, so only the name text is rebound.
                    mDirtyFlags |= 0x2L;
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
            // Clearing inside the lock means a change arriving during binding sets fresh bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailInfoObservableStringStatus = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnItemClick = null;
        com.torrotia.entity.RouterDetailInfo viewModelDetailInfoObservableGet = null;
        java.lang.String viewModelRouterInfoObservableName = null;
        com.torrotia.entity.RouterInfo viewModelRouterInfoObservableGet = null;
        android.databinding.ObservableField<com.torrotia.entity.RouterDetailInfo> viewModelDetailInfoObservable = null;
        com.torrotia.ui.main.DeviceItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<com.torrotia.entity.RouterInfo> viewModelRouterInfoObservable = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // Example: after the detail field changes, the snapshot is 0x1. Since 0x1 & 0xd is
                // nonzero, this block runs, while 0x1 & 0xc and 0x1 & 0xe are zero, so the command
                // and name reads are skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.detailInfoObservable
                            viewModelDetailInfoObservable = viewModel.detailInfoObservable;
                        }
                        // Registers the current field, or unregisters the previous one when the
                        // view model is null, so later set calls on the field reach onFieldChange.
                        updateRegistration(0, viewModelDetailInfoObservable);


                        // Each link in the chain is null-checked, so a missing view model, an
                        // empty field or a null detail object leaves the status string null.
                        if (viewModelDetailInfoObservable != null) {
                            // read viewModel.detailInfoObservable.get()
                            viewModelDetailInfoObservableGet = viewModelDetailInfoObservable.get();
                        }



                        if (viewModelDetailInfoObservableGet != null) {
                            // read viewModel.detailInfoObservable.get().stringStatus
                            viewModelDetailInfoObservableStringStatus = viewModelDetailInfoObservableGet.getStringStatus();
                        }
                }
                if ((dirtyFlags & 0xcL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onItemClick
                            viewModelOnItemClick = viewModel.onItemClick;
                        }
                }
                // Runs for a router-info change (0x2), a new view model (0x4) or full invalidation
                // (0x8), but not for a detail-info change.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.routerInfoObservable
                            viewModelRouterInfoObservable = viewModel.routerInfoObservable;
                        }
                        updateRegistration(1, viewModelRouterInfoObservable);


                        // Same null-guarded chain as the status text: a null anywhere leaves the
                        // name null.
                        if (viewModelRouterInfoObservable != null) {
                            // read viewModel.routerInfoObservable.get()
                            viewModelRouterInfoObservableGet = viewModelRouterInfoObservable.get();
                        }



                        if (viewModelRouterInfoObservableGet != null) {
                            // read viewModel.routerInfoObservable.get().name
                            viewModelRouterInfoObservableName = viewModelRouterInfoObservableGet.getName();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelRouterInfoObservableName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDetailInfoObservableStringStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detailInfoObservable
        flag 1 (0x2L): viewModel.routerInfoObservable
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
