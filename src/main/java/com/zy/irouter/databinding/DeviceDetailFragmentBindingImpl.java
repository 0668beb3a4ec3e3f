/*
 * Connects a device detail screen to a DeviceDetailViewModel: the constructor casts the mapped
 * view tree into typed fields plus an included toolbar binding, then marks everything dirty.
 * Setting the view model, or a change in any observable it registered, ORs a bit into mDirtyFlags
 * and leads to a rebind. executeBindings takes and clears those bits under the lock, re-reads only
 * the view-model values whose bits are set, re-registers their observables, and pushes the results
 * into text views, switches, row visibilities and click commands. The included toolbar binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zy.irouter.R;

public class DeviceDetailFragmentBindingImpl extends DeviceDetailFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots are mapped: views 0 to 10 here and the toolbar layout included under the
        // root (slot 0) at slot 11, which the private constructor casts to LayoutToolbarBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {11},
            new int[] {R.layout.layout_toolbar});
        // With no id-only view table, only the tagged views and the include end up in the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views 1 to 5 are text views filled from the router device's up rate, down rate, the access
     * type, MAC and IP address, in that order of index.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows viewModel.timeSet; rewritten only when bit 0x1, 0x80 or 0x100 is set.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Its checked state follows enableNetSwitch and its check changes go to the enableInternet
     * command.
     */
    @NonNull
    private final android.widget.Switch mboundView6;
    /**
     * Its visibility is the unboxed enableInternetVisible value.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    /**
     * Its checked state follows setNetSwitch and its check changes go to the setInternet command.
     */
    @NonNull
    private final android.widget.Switch mboundView8;
    /**
     * Its visibility comes from setTimeVisible and its clicks go to the setTime command.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the inflated tree into a 12-entry array indexed by binding slot, which the
     * private constructor then casts entry by entry.
     */
    public DeviceDetailFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DeviceDetailFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 sizes the observable slots 0 to 6 that onFieldChange switches on.
        super(bindingComponent, root, 7
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's binding tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Switch) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Switch) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view so a later lookup from that view finds it.
        setRootTag(root);
        // Must come after every field is set, since the rebind it queues reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is inside every read and apply mask in executeBindings, so this single bit
                // forces every view to be refreshed on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The toolbar binding keeps its own flags, so it must be invalidated separately.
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
        // Pending work in the toolbar counts too, even when this binding's flags are all clear.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 3 belongs to this layout; any other id returns false and the value
            // is ignored, while a wrong type under id 3 fails the cast.
            if (3 == variableId) {
                setViewModel((com.torrotia.ui.device_manager.DeviceDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrotia.ui.device_manager.DeviceDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is also in every mask, so a new view model causes all values to be re-read and
            // all observables to be re-registered against it.
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id 3 that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar observes with the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slots 0 to 4 and 6 are the
        // view-model observables read in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeSet((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEnableInternetVisible((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelRouterDevice((android.databinding.ObservableField<com.torrotia.entity.RouterDevice>) object, fieldId);
            case 3 :
                return onChangeViewModelSetTimeVisible((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelEnableNetSwitch((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelSetNetSwitch((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeSet(android.databinding.ObservableField<java.lang.String> ViewModelTimeSet, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks it dirty; any other property id
        // returns false and causes no rebind. The same rule holds for each handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableInternetVisible(android.databinding.ObservableField<java.lang.Integer> ViewModelEnableInternetVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRouterDevice(android.databinding.ObservableField<com.torrotia.entity.RouterDevice> ViewModelRouterDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetTimeVisible(android.databinding.ObservableField<java.lang.Integer> ViewModelSetTimeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnableNetSwitch(android.databinding.ObservableBoolean ViewModelEnableNetSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 sits outside every mask in executeBindings, so it only makes hasPendingBindings
     * true; the toolbar still runs through executeBindingsOn.
     */
    private boolean onChangeInclude(com.zy.irouter.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSetNetSwitch(android.databinding.ObservableBoolean ViewModelSetNetSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTimeSetGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTimeSet = null;
        com.torrotia.ui.device_manager.DeviceDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceDownRate = null;
        java.lang.Integer viewModelEnableInternetVisibleGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelEnableInternetVisible = null;
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        java.lang.String viewModelRouterDeviceIpAddress = null;
        java.lang.String viewModelRouterDeviceMac = null;
        android.databinding.ObservableField<com.torrotia.entity.RouterDevice> viewModelRouterDevice = null;
        java.lang.String viewModelDeviceUpRate = null;
        int viewModelEnableInternetVisibleViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> setTimeClick = null;
        java.lang.Integer viewModelSetTimeVisibleGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> enableInternetOnCheckedChangeCommand = null;
        com.torrotia.entity.RouterDevice viewModelRouterDeviceGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelSetTimeVisible = null;
        java.lang.String viewModelAccessType = null;
        boolean viewModelEnableNetSwitchGet = false;
        android.databinding.ObservableBoolean viewModelEnableNetSwitch = null;
        boolean viewModelSetNetSwitchGet = false;
        int viewModelSetTimeVisibleViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> setInternetOnCheckedChangeCommand = null;
        android.databinding.ObservableBoolean viewModelSetNetSwitch = null;

        // 0x1df covers bits 0 to 4 and 6 to 8, every bit except the include's 0x20. For example, a
        // timeSet change sets only 0x1: the 0x180 block is skipped and only the 0x181 block
        // re-reads timeSet, so only mboundView10 is rewritten.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // The commands, access type and toolbar model are plain fields, not observables, so
            // they are re-read only when the view model is replaced (0x80) or everything is
            // invalidated (0x100).
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.setInternet
                        setInternetOnCheckedChangeCommand = viewModel.setInternet;
                        // read viewModel.enableInternet
                        enableInternetOnCheckedChangeCommand = viewModel.enableInternet;
                        // read viewModel.accessType()
                        viewModelAccessType = viewModel.accessType();
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        // read viewModel.setTime
                        setTimeClick = viewModel.setTime;
                    }
            }


            if ((dirtyFlags & 0x181L) != 0) {


                        // read viewModel.timeSet
                        viewModelTimeSet = viewModel != null ? viewModel.timeSet : null;
                        // Registering in slot 0 routes later changes of this observable to
                        // onFieldChange case 0; a null observable, when there is no view model,
                        // clears the slot.
                        updateRegistration(0, viewModelTimeSet);


                        // read viewModel.timeSet.get()
                        viewModelTimeSetGet = viewModelTimeSet != null ? viewModelTimeSet.get() : null;
            }


            if ((dirtyFlags & 0x182L) != 0) {


                        // read viewModel.enableInternetVisible
                        viewModelEnableInternetVisible = viewModel != null ? viewModel.enableInternetVisible : null;
                        updateRegistration(1, viewModelEnableInternetVisible);


                        // read viewModel.enableInternetVisible.get()
                        viewModelEnableInternetVisibleGet = viewModelEnableInternetVisible != null ? viewModelEnableInternetVisible.get() : null;


                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.enableInternetVisible.get())
                        viewModelEnableInternetVisibleViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelEnableInternetVisibleGet);
            }


            if ((dirtyFlags & 0x184L) != 0) {


                        // read viewModel.routerDevice
                        viewModelRouterDevice = viewModel != null ? viewModel.routerDevice : null;
                        updateRegistration(2, viewModelRouterDevice);


                        // read viewModel.routerDevice.get()
                        viewModelRouterDeviceGet = viewModelRouterDevice != null ? viewModelRouterDevice.get() : null;


                        // When the device or its value is null, all four strings stay null and the
                        // four text views are set to null.
                        if (viewModelRouterDeviceGet != null) {
                            // read viewModel.routerDevice.get().getIpAddress()
                            viewModelRouterDeviceIpAddress = viewModelRouterDeviceGet.getIpAddress();
                            // read viewModel.routerDevice.get().getMac()
                            viewModelRouterDeviceMac = viewModelRouterDeviceGet.getMac();
                            // read viewModel.routerDevice.get().getDownRate()
                            viewModelDeviceDownRate = viewModelRouterDeviceGet.getDownRate();
                            // read viewModel.routerDevice.get().getUpRate()
                            viewModelDeviceUpRate = viewModelRouterDeviceGet.getUpRate();
                        }
            }


            if ((dirtyFlags & 0x188L) != 0) {


                        // read viewModel.setTimeVisible
                        viewModelSetTimeVisible = viewModel != null ? viewModel.setTimeVisible : null;
                        updateRegistration(3, viewModelSetTimeVisible);


                        // read viewModel.setTimeVisible.get()
                        viewModelSetTimeVisibleGet = viewModelSetTimeVisible != null ? viewModelSetTimeVisible.get() : null;


                        // read android.databinding.ViewDataBinding.safeUnbox(viewModel.setTimeVisible.get())
                        viewModelSetTimeVisibleViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelSetTimeVisibleGet);
            }


            if ((dirtyFlags & 0x190L) != 0) {


                        // read viewModel.enableNetSwitch
                        viewModelEnableNetSwitch = viewModel != null ? viewModel.enableNetSwitch : null;
                        updateRegistration(4, viewModelEnableNetSwitch);


                        // read viewModel.enableNetSwitch.get()
                        viewModelEnableNetSwitchGet = viewModelEnableNetSwitch != null ? viewModelEnableNetSwitch.get() : false;
            }


            if ((dirtyFlags & 0x1c0L) != 0) {


                        // read viewModel.setNetSwitch
                        viewModelSetNetSwitch = viewModel != null ? viewModel.setNetSwitch : null;
                        updateRegistration(6, viewModelSetNetSwitch);


                        // read viewModel.setNetSwitch.get()
                        viewModelSetNetSwitchGet = viewModelSetNetSwitch != null ? viewModelSetNetSwitch.get() : false;
            }
        }
        // Each apply block uses the same mask as its read block; a view is written only when its
        // locals were really read, since otherwise they still hold null, 0 or false defaults.
        if ((dirtyFlags & 0x180L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelAccessType);
            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.onCheckedChangeCommand(this.mboundView6, enableInternetOnCheckedChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.onCheckedChangeCommand(this.mboundView8, setInternetOnCheckedChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, setTimeClick, false);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelDeviceUpRate);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDeviceDownRate);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelRouterDeviceMac);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelRouterDeviceIpAddress);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, viewModelTimeSetGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.setSwitchState(this.mboundView6, viewModelEnableNetSwitchGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // mboundView7 receives the unboxed integer directly as its visibility.
            this.mboundView7.setVisibility(viewModelEnableInternetVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.setSwitchState(this.mboundView8, viewModelSetNetSwitchGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            this.mboundView9.setVisibility(viewModelSetTimeVisibleViewVISIBLEViewGONE);
        }
        // Runs the toolbar's own pending bindings in the same pass, whether or not any of this
        // binding's bits were set.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.timeSet
        flag 1 (0x2L): viewModel.enableInternetVisible
        flag 2 (0x4L): viewModel.routerDevice
        flag 3 (0x8L): viewModel.setTimeVisible
        flag 4 (0x10L): viewModel.enableNetSwitch
        flag 5 (0x20L): include
        flag 6 (0x40L): viewModel.setNetSwitch
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
