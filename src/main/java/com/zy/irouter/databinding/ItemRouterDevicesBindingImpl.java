/*
 * Keeps the eleven views of one router-device list row in step with a DeviceManagerItemViewModel.
 * Eight observables read from the view model each own a listener slot and a dirty bit, and
 * onFieldChange turns a change notice into that bit. setViewModel and invalidateAll set the two
 * high bits, which cover every expression. requestRebind later runs executeBindings, which takes
 * and clears the bits under the object's lock, re-reads only the observables whose bits are set,
 * re-registers their listeners and pushes the values into the views. Listener callbacks and the
 * binding pass share mDirtyFlags, so every read or write of it is synchronized.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Only variable id 3, the view model, is accepted, and all row content is read from that one
 * object.
 */
public class ItemRouterDevicesBindingImpl extends ItemRouterDevicesBinding {

    /**
     * Both tables are null because the row includes no other layouts and no view is found by id
     * alone; mapBindings locates every bound view through its binding tag instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ItemRouterDevicesBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 11-slot array, indexes 0 to 10 matching the
        // mboundView suffixes, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemRouterDevicesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots, ids 0 to 7, that updateRegistration and
        // onFieldChange use; adding an observable needs a larger count here.
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view has been captured, so it no longer carries the marker
        // that mapBindings matched.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Ties root to this binding so later lookups from that view find this instance.
        setRootTag(root);
        // Starts with every expression dirty so the first pass fills all views, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 9 lies in every mask tested by executeBindings, so
                // this one bit already forces a full pass and any finer bits are redundant.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change notice or variable set until executeBindings takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the same id this binding passes to notifyPropertyChanged for the view model; any
        // other id leaves state untouched and returns false, and a value of the wrong type fails
        // the cast with ClassCastException.
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.device_manager.DeviceManagerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrotia.ui.device_manager.DeviceManagerItemViewModel ViewModel) {
        // The field itself is written outside the lock; only the dirty bits are guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in every mask of executeBindings, so a new view model, or null, refreshes
            // every view and moves each listener slot to the new model's observables.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners on this binding that its view model property changed before the rebind
        // is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so slot n maps to dirty bit 1 <<
        // n; for example slot 5 (deviceName) sets 0x20. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetworkStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOnlineVisible((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelRouterDevice((android.databinding.ObservableField<com.torrotia.entity.RouterDevice>) object, fieldId);
            case 3 :
                return onChangeViewModelTextColorChangeObservable((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceOnlineStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDeviceName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDeviceIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 7 :
                return onChangeViewModelOnlineTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNetworkStatus(android.databinding.ObservableField<java.lang.String> ViewModelNetworkStatus, int fieldId) {
        // Only fieldId 0, the id for a change of the whole value, marks the field dirty; notices
        // for any other property id return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOnlineVisible(android.databinding.ObservableInt ViewModelOnlineVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only replacement of the device held in the field reaches this method; the device's own
     * properties are not observed, so changing its rates in place does not refresh the row.
     */
    private boolean onChangeViewModelRouterDevice(android.databinding.ObservableField<com.torrotia.entity.RouterDevice> ViewModelRouterDevice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTextColorChangeObservable(android.databinding.ObservableInt ViewModelTextColorChangeObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceOnlineStatus(android.databinding.ObservableField<java.lang.String> ViewModelDeviceOnlineStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceName(android.databinding.ObservableField<java.lang.String> ViewModelDeviceName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelDeviceIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelOnlineTime(android.databinding.ObservableField<java.lang.String> ViewModelOnlineTime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a notice arriving while views are
        // being updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0, and that is what reaches the views when the view model
        // or one of its observables is null.
        android.graphics.drawable.Drawable viewModelDeviceIconGet = null;
        java.lang.String viewModelNetworkStatusGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnItemLongClick = null;
        int viewModelOnlineVisibleGet = 0;
        java.lang.String viewModelRouterDeviceDownRate = null;
        android.databinding.ObservableField<com.torrotia.entity.RouterDevice> viewModelRouterDevice = null;
        com.torrotia.ui.device_manager.DeviceManagerItemViewModel viewModel = mViewModel;
        int viewModelTextColorChangeObservableGet = 0;
        java.lang.String viewModelDeviceOnlineStatusGet = null;
        java.lang.String viewModelRouterDeviceUpRate = null;
        java.lang.String viewModelDeviceNameGet = null;
        java.lang.String viewModelOnlineTimeGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnItemClick = null;
        android.databinding.ObservableInt viewModelOnlineVisible = null;
        android.databinding.ObservableField<java.lang.String> viewModelNetworkStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceOnlineStatus = null;
        com.torrotia.entity.RouterDevice viewModelRouterDeviceGetJavaLangObjectNull = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceName = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelDeviceIcon = null;
        android.databinding.ObservableInt viewModelTextColorChangeObservable = null;
        android.databinding.ObservableField<java.lang.String> viewModelOnlineTime = null;

        // 0x3ff is all ten bits; each block below tests its own bit plus 0x300, so a new view
        // model or a full invalidate runs every block while a single field change runs just one.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: a networkStatus notice leaves only 0x1 set; 0x1 & 0x301 is non-zero, so the
            // status is re-read here, while 0x1 & 0x302 and the other masks give zero and skip
            // their blocks.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.networkStatus
                        viewModelNetworkStatus = viewModel.networkStatus;
                    }
                    // Moves slot 0's listener onto the current observable, dropping the one from
                    // any earlier view model; with a null view model the slot is emptied.
                    updateRegistration(0, viewModelNetworkStatus);

                    if (viewModelNetworkStatus != null) {
                        // read viewModel.networkStatus.get()
                        viewModelNetworkStatusGet = viewModelNetworkStatus.get();
                    }
            }
            // The click commands are plain fields with no slot of their own, so only bits 8 and 9
            // refresh them.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onItemLongClick
                        viewModelOnItemLongClick = viewModel.onItemLongClick;
                        // read viewModel.onItemClick
                        viewModelOnItemClick = viewModel.onItemClick;
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlineVisible
                        viewModelOnlineVisible = viewModel.onlineVisible;
                    }
                    updateRegistration(1, viewModelOnlineVisible);

                    if (viewModelOnlineVisible != null) {
                        // read viewModel.onlineVisible.get()
                        viewModelOnlineVisibleGet = viewModelOnlineVisible.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.routerDevice
                        viewModelRouterDevice = viewModel.routerDevice;
                    }
                    updateRegistration(2, viewModelRouterDevice);

                    if (viewModelRouterDevice != null) {
                        // read viewModel.routerDevice.get()
                        viewModelRouterDeviceGetJavaLangObjectNull = viewModelRouterDevice.get();
                    }


                if((dirtyFlags & 0x304L) != 0) {
                    // When the field holds no device, both rates stay null and both rate texts are
                    // cleared.
                    if(viewModelRouterDeviceGetJavaLangObjectNull != null) {
                        // read viewModel.routerDevice.get().downRate
                        viewModelRouterDeviceDownRate = viewModelRouterDeviceGetJavaLangObjectNull.getDownRate();
                        // read viewModel.routerDevice.get().upRate
                        viewModelRouterDeviceUpRate = viewModelRouterDeviceGetJavaLangObjectNull.getUpRate();
                    }
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textColorChangeObservable
                        viewModelTextColorChangeObservable = viewModel.textColorChangeObservable;
                    }
                    updateRegistration(3, viewModelTextColorChangeObservable);

                    if (viewModelTextColorChangeObservable != null) {
                        // read viewModel.textColorChangeObservable.get()
                        viewModelTextColorChangeObservableGet = viewModelTextColorChangeObservable.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceOnlineStatus
                        viewModelDeviceOnlineStatus = viewModel.deviceOnlineStatus;
                    }
                    updateRegistration(4, viewModelDeviceOnlineStatus);

                    if (viewModelDeviceOnlineStatus != null) {
                        // read viewModel.deviceOnlineStatus.get()
                        viewModelDeviceOnlineStatusGet = viewModelDeviceOnlineStatus.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.deviceName;
                    }
                    updateRegistration(5, viewModelDeviceName);

                    if (viewModelDeviceName != null) {
                        // read viewModel.deviceName.get()
                        viewModelDeviceNameGet = viewModelDeviceName.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceIcon
                        viewModelDeviceIcon = viewModel.deviceIcon;
                    }
                    updateRegistration(6, viewModelDeviceIcon);

                    if (viewModelDeviceIcon != null) {
                        // read viewModel.deviceIcon.get()
                        viewModelDeviceIconGet = viewModelDeviceIcon.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onlineTime
                        viewModelOnlineTime = viewModel.onlineTime;
                    }
                    updateRegistration(7, viewModelOnlineTime);

                    if (viewModelOnlineTime != null) {
                        // read viewModel.onlineTime.get()
                        viewModelOnlineTimeGet = viewModelOnlineTime.get();
                    }
            }
        }
        // Click and long-click commands attach to the row's root layout; with no view model both
        // commands passed are null.
        if ((dirtyFlags & 0x300L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.mboundView0, viewModelOnItemLongClick);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelDeviceIconGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Network status text goes to the view at index 10.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelNetworkStatusGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDeviceNameGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The colour is a raw int applied to the name text; with no view model or observable
            // it is 0, which is fully transparent.
            this.mboundView2.setTextColor(viewModelTextColorChangeObservableGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // One int drives six views: the image and text views at indexes 3 to 6, the text at
            // index 8 and the layout at index 9. The status text at index 7 is not among them. A
            // null view model yields 0, which is View.VISIBLE, so these views are shown.
            this.mboundView3.setVisibility(viewModelOnlineVisibleGet);
            this.mboundView4.setVisibility(viewModelOnlineVisibleGet);
            this.mboundView5.setVisibility(viewModelOnlineVisibleGet);
            this.mboundView6.setVisibility(viewModelOnlineVisibleGet);
            this.mboundView8.setVisibility(viewModelOnlineVisibleGet);
            this.mboundView9.setVisibility(viewModelOnlineVisibleGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Both rate texts come from the same device snapshot read above: the up rate goes to
            // index 4 and the down rate to index 6.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelRouterDeviceUpRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelRouterDeviceDownRate);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // The status text at index 7 keeps its own visibility, unaffected by onlineVisible.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDeviceOnlineStatusGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelOnlineTimeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.networkStatus
        flag 1 (0x2L): viewModel.onlineVisible
        flag 2 (0x4L): viewModel.routerDevice
        flag 3 (0x8L): viewModel.textColorChangeObservable
        flag 4 (0x10L): viewModel.deviceOnlineStatus
        flag 5 (0x20L): viewModel.deviceName
        flag 6 (0x40L): viewModel.deviceIcon
        flag 7 (0x80L): viewModel.onlineTime
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
