/*
 * Binds a Wi-Fi settings screen to a WifiConfigViewModel in both directions. Eight observable
 * fields and several click commands on the view model drive a switch, six text views, the
 * visibility of two layouts and an embedded toolbar. Edits typed into four EditText fields are
 * written back into the WifiInfo held by the view model. Each observable is watched through a
 * numbered listener slot, and a change sets that slot's bit in mDirtyFlags; executeBindings later
 * takes and clears those bits and refreshes only the views tied to them. Setting a new view model,
 * or calling invalidateAll, marks broad bits that make the next pass refresh everything.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torrotia.entity.WifiInfo;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.wifi.WifiConfigViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter;

/**
 * Holds nine listener slots (0 to 8) and an eleven-bit dirty mask. Bits 0x1 to 0x80 stand for the
 * view model's observables, 0x100 for the toolbar binding, 0x200 for a new view model and 0x400
 * for a full refresh, so a change to one observable refreshes only its own views.
 */
public class WifiConfigFragmentBindingImpl extends WifiConfigFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 23 is the number of binding slots: the root at 0, bound views at 1 to 17, the toolbar at
        // 18 and four id-only views at 19 to 22. The same count is passed to mapBindings in the
        // public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The root layout (slot 0) includes layout_toolbar, and that binding lands in slot 18,
        // which is handed to the parent constructor as the include field.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {18},
            new int[] {R.layout.layout_toolbar});
        // Views that carry an id but no binding expression are found by id and placed in slots 19
        // to 22, so the parent class can expose them as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.combine_all, 19);
        sViewsWithIds.put(R.id.tip_24, 20);
        sViewsWithIds.put(R.id.tip_5, 21);
        sViewsWithIds.put(R.id.ssid_layout_5, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shown or hidden by wifi5GPasswordVisible, whose Integer value is passed straight to
     * setVisibility.
     */
    @NonNull
    private final LinearLayout mboundView11;
    /**
     * Clicking it runs wifi5GModeCommand.
     */
    @NonNull
    private final LinearLayout mboundView13;
    /**
     * Shows the text of wifi5GModeObservable.
     */
    @NonNull
    private final TextView mboundView14;
    /**
     * Clicking it runs saveCommand.
     */
    @NonNull
    private final Button mboundView17;
    /**
     * Shown or hidden by wifi2GPasswordVisible, whose Integer value is passed straight to
     * setVisibility.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Clicking it runs wifi2GSignalCommand.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Shows the text of wifi2GSignalObservable.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Set to GONE while dualSwitch is true and to VISIBLE while it is false.
     */
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    private InverseBindingListener pwd24androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in pwd24 once setTextWatcher has installed it in
        // executeBindings, and copies the new text into WifiInfo.pass2g. It reads mViewModel at
        // the moment of the edit, so it follows whichever view model is set at that time.
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.pass2g
            //         is viewModel.wifiInfoObservable.pass2g = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwd24);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            ObservableField<WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel
            WifiConfigViewModel viewModel = mViewModel;
            // viewModel.wifiInfoObservable
            WifiInfo viewModelWifiInfoObservableGet = null;

            // Each link in the chain viewModel, wifiInfoObservable and the WifiInfo it holds is
            // checked in turn. If any of them is null, the typed text is dropped without an error
            // and nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();

                    viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservableGet) != (null);
                    if (viewModelWifiInfoObservableJavaLangObjectNull) {

                        // Stores into the existing WifiInfo object without calling set on the
                        // ObservableField, so this path marks no dirty bit through the field's
                        // listener.
                        viewModelWifiInfoObservableGet.setPass2g(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the pwd24 listener, but reads pwd5 and writes pass5g.
     */
    private InverseBindingListener pwd5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.pass5g
            //         is viewModel.wifiInfoObservable.pass5g = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwd5);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            ObservableField<WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel
            WifiConfigViewModel viewModel = mViewModel;
            // viewModel.wifiInfoObservable
            WifiInfo viewModelWifiInfoObservableGet = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();

                    viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservableGet) != (null);
                    if (viewModelWifiInfoObservableJavaLangObjectNull) {

                        viewModelWifiInfoObservableGet.setPass5g(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the pwd24 listener, but reads ssid24 and writes ssid2g.
     */
    private InverseBindingListener ssid24androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.ssid2g
            //         is viewModel.wifiInfoObservable.ssid2g = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ssid24);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            ObservableField<WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel
            WifiConfigViewModel viewModel = mViewModel;
            // viewModel.wifiInfoObservable
            WifiInfo viewModelWifiInfoObservableGet = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();

                    viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservableGet) != (null);
                    if (viewModelWifiInfoObservableJavaLangObjectNull) {

                        viewModelWifiInfoObservableGet.setSsid2g(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Follows the same path as the pwd24 listener, but reads ssid5 and writes ssid5g. Its locals
     * are declared in a different order, which has no effect because each one is assigned before
     * it is read.
     */
    private InverseBindingListener ssid5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.ssid5g
            //         is viewModel.wifiInfoObservable.ssid5g = ((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(ssid5);
            // localize variables for thread safety
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            ObservableField<WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel
            WifiConfigViewModel viewModel = mViewModel;
            // viewModel.wifiInfoObservable
            WifiInfo viewModelWifiInfoObservableGet = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();

                    viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservableGet) != (null);
                    if (viewModelWifiInfoObservableJavaLangObjectNull) {

                        viewModelWifiInfoObservableGet.setSsid5g(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated view tree under root, using the layout tags and
     * sViewsWithIds, and returns an array of 23 entries indexed by slot.
     */
    public WifiConfigFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private WifiConfigFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local observable slots, matching cases 0 to 8 in onFieldChange. The
        // casts must follow the parent constructor's parameter order exactly, so any layout change
        // that moves a slot index needs the matching index changed here.
        super(bindingComponent, root, 9
            , (Switch) bindings[1]
            , (RelativeLayout) bindings[19]
            , (LayoutToolbarBinding) bindings[18]
            , (TextView) bindings[6]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[15]
            , (EditText) bindings[4]
            , (EditText) bindings[12]
            , (EditText) bindings[2]
            , (EditText) bindings[10]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[20]
            , (TextView) bindings[21]
            );
        // The layout tags were only needed so mapBindings could locate these views. Clearing them
        // after mapping leaves each view's tag free.
        this.combine.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.power.setTag(null);
        this.power5.setTag(null);
        this.powerLayout.setTag(null);
        this.powerLayout5.setTag(null);
        this.pwd24.setTag(null);
        this.pwd5.setTag(null);
        this.ssid24.setTag(null);
        this.ssid5.setTag(null);
        // Links root to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Queues the first full bind. It also replaces the all-ones starting value of mDirtyFlags
        // with 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x400 is the full-refresh bit, and every mask tested in executeBindings includes it. The
        // next pass therefore reads all observables, re-registers every listener slot and installs
        // the four text watchers.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The toolbar binding keeps its own dirty state, so it is invalidated separately.
        // requestRebind then schedules the pass.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any local bit is set, or while the toolbar binding still has work to
        // do. It uses the same lock as the code that writes the bits.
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
        // 3 is the viewModel variable id, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id leaves state unchanged and returns false, telling the caller
        // the variable was not used.
        boolean variableSet = true;
        // variable id of viewModel
        if (3 == variableId) {
            setViewModel((WifiConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WifiConfigViewModel ViewModel) {
        // A null view model is accepted. executeBindings then reads every value as null, false or
        // 0 and unregisters all eight observable slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is part of every mask except the watcher mask 0x400. A new view model
            // therefore re-reads all values, commands and the toolbar view model, while the text
            // watchers stay installed.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding tracks its own lifecycle owner, so the owner is set on it as well as
        // on this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings. Each
        // handler turns a change into the dirty bit 1 shifted left by the slot; for example slot
        // 5, wifiInfoObservable, gives 0x20. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWifi2GPasswordVisible((ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelWifi2GModeObservable((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDualSwitch((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelWifi5GSignalObservable((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelWifi5GPasswordVisible((ObservableField<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelWifiInfoObservable((ObservableField<WifiInfo>) object, fieldId);
            case 6 :
                return onChangeViewModelWifi5GModeObservable((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelWifi2GSignalObservable((ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWifi2GPasswordVisible(ObservableField<java.lang.Integer> ViewModelWifi2GPasswordVisible, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports when set, marks the
        // bit; any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifi2GModeObservable(ObservableField<java.lang.String> ViewModelWifi2GModeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the switch's checked state and the visibility of mboundView9.
     */
    private boolean onChangeViewModelDualSwitch(ObservableBoolean ViewModelDualSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifi5GSignalObservable(ObservableField<java.lang.String> ViewModelWifi5GSignalObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifi5GPasswordVisible(ObservableField<java.lang.Integer> ViewModelWifi5GPasswordVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes all four SSID and password texts together, because they all come from the
     * one WifiInfo.
     */
    private boolean onChangeViewModelWifiInfoObservable(ObservableField<WifiInfo> ViewModelWifiInfoObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifi5GModeObservable(ObservableField<java.lang.String> ViewModelWifi5GModeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifi2GSignalObservable(ObservableField<java.lang.String> ViewModelWifi2GSignalObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x100. The toolbar itself is refreshed by the
     * executeBindingsOn call at the end of each pass.
     */
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears it under the lock. A change that arrives while the views are
        // being updated sets a new bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.dualSwitchCommand
        BindingCommand<java.lang.Boolean> viewModelDualSwitchCommand = null;
        // viewModel.wifi2GPasswordVisible
        ObservableField<java.lang.Integer> viewModelWifi2GPasswordVisible = null;
        // viewModel.wifi5GSignalObservable
        ObservableField<java.lang.String> viewModelWifi5GSignalObservable = null;
        // viewModel.wifi2GModeObservable
        ObservableField<java.lang.String> viewModelWifi2GModeObservable = null;
        // viewModel.wifi5GPasswordVisible
        ObservableField<java.lang.Integer> viewModelWifi5GPasswordVisible = null;
        // viewModel.wifi5GSignalCommand
        BindingCommand viewModelWifi5GSignalCommand = null;
        // viewModel.wifiInfoObservable
        ObservableField<WifiInfo> viewModelWifiInfoObservable = null;
        // viewModel.wifi5GModeObservable
        ObservableField<java.lang.String> viewModelWifi5GModeObservable = null;
        // viewModel.wifi2GSignalObservable
        ObservableField<java.lang.String> viewModelWifi2GSignalObservable = null;
        // viewModel.wifi2GSignalCommand
        BindingCommand viewModelWifi2GSignalCommand = null;
        // viewModel.wifi2GModeCommand
        BindingCommand viewModelWifi2GModeCommand = null;
        // viewModel.wifi5GModeCommand
        BindingCommand viewModelWifi5GModeCommand = null;
        // viewModel.saveCommand
        BindingCommand viewModelSaveCommand = null;
        // Reads the view model once into a local, so a setViewModel during the pass cannot mix
        // values from two view models.
        WifiConfigViewModel viewModel = mViewModel;
        // viewModel.dualSwitch
        ObservableBoolean viewModelDualSwitch = null;
        // viewModel.toolbarViewModel
        ToolbarViewModel viewModelToolbarViewModel = null;
        java.lang.String viewModelWifiInfoObservableGetPass2g = null;
        // viewModel.wifi2GModeObservable.get()
        java.lang.String viewModelWifi2GModeObservableGet = null;
        // viewModel.wifi2GPasswordVisible.get()
        int viewModelWifi2GPasswordVisibleGet = 0;
        // viewModel.dualSwitch.get() ? View.GONE : View.VISIBLE
        int viewModelDualSwitchGetViewGONEViewVISIBLE = 0;
        java.lang.String viewModelWifi5GModeObservableGet = null;
        WifiInfo viewModelWifiInfoObservableGet = null;
        java.lang.String viewModelWifi5GSignalObservableGet = null;
        // viewModel.wifi2GSignalObservable.get()
        java.lang.String viewModelWifi2GSignalObservableGet = null;
        java.lang.String viewModelWifiInfoObservableGetSsid2g = null;
        boolean viewModelDualSwitchGet = false;
        java.lang.String viewModelWifiInfoObservableGetPass5g = null;
        java.lang.String viewModelWifiInfoObservableGetSsid5g = null;
        // viewModel.wifi5GPasswordVisible.get()
        int viewModelWifi5GPasswordVisibleGet = 0;

        // 0x6ff covers slots 0 to 7 together with 0x200 and 0x400. A pass marked only by a toolbar
        // change (0x100) skips every read here.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Worked case: if only wifi2GPasswordVisible changed, dirtyFlags is 0x1. Masking with
            // 0x601 gives a nonzero result and every other mask gives 0, so only this read and the
            // mboundView3 visibility update run.
            if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi2GPasswordVisible
                    viewModelWifi2GPasswordVisible = viewModel.wifi2GPasswordVisible;
                }
                // Points slot 0 at the current field. If the view model or the field is null, the
                // slot is unregistered, so an old field can no longer mark this binding dirty.
                updateRegistration(0, viewModelWifi2GPasswordVisible);

                // read viewModel.wifi2GPasswordVisible.get()
                viewModelWifi2GPasswordVisibleGet = ViewDataBinding.safeUnbox(viewModelWifi2GPasswordVisible != null ? viewModelWifi2GPasswordVisible.get() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi2GModeObservable
                    viewModelWifi2GModeObservable = viewModel.wifi2GModeObservable;
                }
                updateRegistration(1, viewModelWifi2GModeObservable);

                if (viewModelWifi2GModeObservable != null) {
                    // read viewModel.wifi2GModeObservable.get()
                    viewModelWifi2GModeObservableGet = viewModelWifi2GModeObservable.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dualSwitch
                    viewModelDualSwitch = viewModel.dualSwitch;
                }
                updateRegistration(2, viewModelDualSwitch);

                // If the ObservableBoolean is missing, viewModelDualSwitchGet stays false. That
                // gives an unchecked switch and a visible mboundView9.
                if (viewModelDualSwitch != null) {
                    // read viewModel.dualSwitch.get()
                    viewModelDualSwitchGet = viewModelDualSwitch.get();
                }
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelDualSwitchGet) {
                            // Records in the local copy which branch the switch value chose:
                            // 0x1000 for true and 0x800 for false.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.dualSwitch.get() ? View.GONE : View.VISIBLE
                viewModelDualSwitchGetViewGONEViewVISIBLE = ((viewModelDualSwitchGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x608L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi5GSignalObservable
                    viewModelWifi5GSignalObservable = viewModel.wifi5GSignalObservable;
                }
                updateRegistration(3, viewModelWifi5GSignalObservable);

                if (viewModelWifi5GSignalObservable != null) {
                    // read viewModel.wifi5GSignalObservable.get()
                    viewModelWifi5GSignalObservableGet = viewModelWifi5GSignalObservable.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi5GPasswordVisible
                    viewModelWifi5GPasswordVisible = viewModel.wifi5GPasswordVisible;
                }
                updateRegistration(4, viewModelWifi5GPasswordVisible);

                // read viewModel.wifi5GPasswordVisible.get()
                viewModelWifi5GPasswordVisibleGet = ViewDataBinding.safeUnbox(viewModelWifi5GPasswordVisible != null ? viewModelWifi5GPasswordVisible.get() : null);
            }
            // The commands and toolbarViewModel are plain fields rather than observables. They are
            // re-read only on a new view model (0x200) or a full refresh (0x400), so assigning a
            // new command on the same view model takes effect only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x600L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi2GSignalCommand
                    viewModelWifi2GSignalCommand = viewModel.wifi2GSignalCommand;
                    // read viewModel.wifi5GSignalCommand
                    viewModelWifi5GSignalCommand = viewModel.wifi5GSignalCommand;
                    // read viewModel.dualSwitchCommand
                    viewModelDualSwitchCommand = viewModel.dualSwitchCommand;
                    // read viewModel.saveCommand
                    viewModelSaveCommand = viewModel.saveCommand;
                    // read viewModel.wifi2GModeCommand
                    viewModelWifi2GModeCommand = viewModel.wifi2GModeCommand;
                    // read viewModel.wifi5GModeCommand
                    viewModelWifi5GModeCommand = viewModel.wifi5GModeCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifiInfoObservable
                    viewModelWifiInfoObservable = viewModel.wifiInfoObservable;
                }
                // Slot 5 watches the field that holds the WifiInfo, not the properties inside the
                // WifiInfo.
                updateRegistration(5, viewModelWifiInfoObservable);

                if (viewModelWifiInfoObservable != null) {
                    // read viewModel.wifiInfoObservable.get()
                    viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();
                }

                // A null WifiInfo leaves all four strings null, and the four texts below are then
                // set from null.
                if (viewModelWifiInfoObservableGet != null) {
                    // read viewModel.wifiInfoObservable.get().pass2g
                    viewModelWifiInfoObservableGetPass2g = viewModelWifiInfoObservableGet.getPass2g();
                    // read viewModel.wifiInfoObservable.get().ssid2g
                    viewModelWifiInfoObservableGetSsid2g = viewModelWifiInfoObservableGet.getSsid2g();
                    // read viewModel.wifiInfoObservable.get().pass5g
                    viewModelWifiInfoObservableGetPass5g = viewModelWifiInfoObservableGet.getPass5g();
                    // read viewModel.wifiInfoObservable.get().ssid5g
                    viewModelWifiInfoObservableGetSsid5g = viewModelWifiInfoObservableGet.getSsid5g();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi5GModeObservable
                    viewModelWifi5GModeObservable = viewModel.wifi5GModeObservable;
                }
                updateRegistration(6, viewModelWifi5GModeObservable);

                if (viewModelWifi5GModeObservable != null) {
                    // read viewModel.wifi5GModeObservable.get()
                    viewModelWifi5GModeObservableGet = viewModelWifi5GModeObservable.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.wifi2GSignalObservable
                    viewModelWifi2GSignalObservable = viewModel.wifi2GSignalObservable;
                }
                updateRegistration(7, viewModelWifi2GSignalObservable);

                if (viewModelWifi2GSignalObservable != null) {
                    // read viewModel.wifi2GSignalObservable.get()
                    viewModelWifi2GSignalObservableGet = viewModelWifi2GSignalObservable.get();
                }
            }
        }

        // Wires the click and check handlers. Changing combine's checked state runs
        // dualSwitchCommand. Clicks on mboundView13, mboundView17, mboundView7, powerLayout and
        // powerLayout5 run wifi5GModeCommand, saveCommand, wifi2GSignalCommand, wifi2GModeCommand
        // and wifi5GSignalCommand respectively.
        if ((dirtyFlags & 0x600L) != 0) {

            ViewAdapter.onCheckedChangeCommand(this.combine, viewModelDualSwitchCommand);
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelWifi5GModeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, viewModelSaveCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelWifi2GSignalCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.powerLayout, viewModelWifi2GModeCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.powerLayout5, viewModelWifi5GSignalCommand, false);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // The switch state and the visibility of mboundView9 come from the same dualSwitch
            // value, so one of them never changes without the other.
            ViewAdapter.setSwitchState(this.combine, viewModelDualSwitchGet);
            this.mboundView9.setVisibility(viewModelDualSwitchGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The Integer from wifi5GPasswordVisible is used directly as a visibility value. The
            // view model has to hold View.VISIBLE, INVISIBLE or GONE there.
            this.mboundView11.setVisibility(viewModelWifi5GPasswordVisibleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView14, viewModelWifi5GModeObservableGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView3.setVisibility(viewModelWifi2GPasswordVisibleGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, viewModelWifi2GSignalObservableGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The text of power comes from wifi2GModeObservable, while a click on its container,
            // powerLayout, runs wifi2GModeCommand.
            TextViewBindingAdapter.setText(this.power, viewModelWifi2GModeObservableGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The text of power5 comes from wifi5GSignalObservable, while a click on powerLayout5
            // runs wifi5GSignalCommand.
            TextViewBindingAdapter.setText(this.power5, viewModelWifi5GSignalObservableGet);
        }
        // Writes all four editable fields from one WifiInfo. When a text actually changes, its
        // installed watcher fires and writes the same value back into the WifiInfo.
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.pwd24, viewModelWifiInfoObservableGetPass2g);
            TextViewBindingAdapter.setText(this.pwd5, viewModelWifiInfoObservableGetPass5g);
            TextViewBindingAdapter.setText(this.ssid24, viewModelWifiInfoObservableGetSsid2g);
            TextViewBindingAdapter.setText(this.ssid5, viewModelWifiInfoObservableGetSsid5g);
        }
        // Watchers are installed only under 0x400, which is set by the constructor or
        // invalidateAll and not by setViewModel. Each listener is kept in a field, so the same
        // instance is used every time.
        if ((dirtyFlags & 0x400L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.pwd24, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwd24androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwd5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwd5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.ssid24, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, ssid24androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.ssid5, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, ssid5androidTextAttrChanged);
        }
        // request rebind include
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
