/*
 * Concrete two-way binding for the wifi configuration screen. executeBindings pushes the view
 * model's dualSwitch state, the four WifiInfo strings, the toolbar model and three commands into
 * the views. Four inverse listeners, attached as text watchers, write edits in ssid24, ssid5,
 * pwd24 and pwd5 back into the WifiInfo held by viewModel.wifiInfoObservable. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, reads only the model parts they select, and re-registers the two
 * observables it reads so their later changes reach onFieldChange. It then writes the views and
 * runs the toolbar's bindings.
 */
package com.zy.irouter.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrotia.ui.add_device.ConfigWifiViewModel;
import com.zy.irouter.R;

public class ConfigWifiFragmentBindingImpl extends ConfigWifiFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots in total; the root at slot 0 includes layout_toolbar, whose
        // binding is stored in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {8},
            new int[] {R.layout.layout_toolbar});
        // Views without binding expressions are found by id instead: combine_all, tip_24, tip_5
        // and ssid_layout_5 go to slots 9 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.combine_all, 9);
        sViewsWithIds.put(R.id.tip_24, 10);
        sViewsWithIds.put(R.id.tip_5, 11);
        sViewsWithIds.put(R.id.ssid_layout_5, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Container whose visibility follows dualSwitch: GONE when the switch value is true, VISIBLE
     * when it is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Button wired to viewModel.nextClick.
     */
    @NonNull
    private final android.widget.Button mboundView7;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener pwd24androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings after pwd24's text changes, and
        // stores the text in the current WifiInfo through setPass2g. The model, its
        // wifiInfoObservable and the observable's value are each null-checked, so an edit made
        // while any of them is null is dropped. This code calls no set on the ObservableField
        // itself, so the write raises no change on it.
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.get().pass2g
            //         is viewModel.wifiInfoObservable.get().setPass2g((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pwd24);
            // localize variables for thread safety
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            android.databinding.ObservableField<com.torrotia.entity.WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torrotia.ui.add_device.ConfigWifiViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    // get() returns null when no WifiInfo has been put in the field; the typed
                    // text is then not stored.
                    com.torrotia.entity.WifiInfo viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();
                    if (viewModelWifiInfoObservableGet != null) {
                        viewModelWifiInfoObservableGet.setPass2g(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener pwd5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Follows the same path as the pwd24 listener, but reads pwd5 and stores through
        // setPass5g.
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.get().pass5g
            //         is viewModel.wifiInfoObservable.get().setPass5g((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pwd5);
            // localize variables for thread safety
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            android.databinding.ObservableField<com.torrotia.entity.WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torrotia.ui.add_device.ConfigWifiViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    com.torrotia.entity.WifiInfo viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();
                    if (viewModelWifiInfoObservableGet != null) {
                        viewModelWifiInfoObservableGet.setPass5g(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener ssid24androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Follows the same path as the pwd24 listener, but reads ssid24 and stores through
        // setSsid2g.
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.get().ssid2g
            //         is viewModel.wifiInfoObservable.get().setSsid2g((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ssid24);
            // localize variables for thread safety
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            android.databinding.ObservableField<com.torrotia.entity.WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torrotia.ui.add_device.ConfigWifiViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    com.torrotia.entity.WifiInfo viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();
                    if (viewModelWifiInfoObservableGet != null) {
                        viewModelWifiInfoObservableGet.setSsid2g(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private android.databinding.InverseBindingListener ssid5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Follows the same path as the pwd24 listener, but reads ssid5 and stores through
        // setSsid5g.
        @Override
        public void onChange() {
            // Inverse of viewModel.wifiInfoObservable.get().ssid5g
            //         is viewModel.wifiInfoObservable.get().setSsid5g((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(ssid5);
            // localize variables for thread safety
            // viewModel.wifiInfoObservable != null
            boolean viewModelWifiInfoObservableJavaLangObjectNull = false;
            // viewModel.wifiInfoObservable
            android.databinding.ObservableField<com.torrotia.entity.WifiInfo> viewModelWifiInfoObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.torrotia.ui.add_device.ConfigWifiViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelWifiInfoObservable = viewModel.wifiInfoObservable;

                viewModelWifiInfoObservableJavaLangObjectNull = (viewModelWifiInfoObservable) != (null);
                if (viewModelWifiInfoObservableJavaLangObjectNull) {

                    com.torrotia.entity.WifiInfo viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();
                    if (viewModelWifiInfoObservableGet != null) {
                        viewModelWifiInfoObservableGet.setSsid5g(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };

    /**
     * mapBindings fills 13 slots: 0 the root, 1 the switch, 2 ssid24, 3 pwd24, 4 the container, 5
     * ssid5, 6 pwd5, 7 the button, 8 the toolbar, and 9 to 12 the id-mapped views.
     */
    public ConfigWifiFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ConfigWifiFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are tracked: 0 dualSwitch, 1 wifiInfoObservable and 2 the include,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.Switch) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared only on the views found by tag; the id-mapped views and the include are
        // left unchanged.
        this.combine.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.pwd24.setTag(null);
        this.pwd5.setTag(null);
        this.ssid24.setTag(null);
        this.ssid5.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty, which is also the only path that installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4 and intersects every mask used in executeBindings (0x1b, 0x19,
                // 0x1a, 0x18 and 0x10). A full invalidate therefore rebinds every view and
                // reinstalls the four watchers.
                mDirtyFlags = 0x10L;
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
        // Pending work is also reported when only the toolbar is dirty.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled; other ids return false.
        if (3 == variableId) {
            setViewModel((ConfigWifiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ConfigWifiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x8 lies in the masks 0x1b, 0x19, 0x1a and 0x18 but not in 0x10. A new model is
            // therefore reread in full while the watchers stay as installed; they read mViewModel
            // at each call, so they already follow the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar follows the same lifecycle owner.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the slots passed to updateRegistration in executeBindings; id 2 is the
        // include.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDualSwitch((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelWifiInfoObservable((android.databinding.ObservableField<com.torrotia.entity.WifiInfo>) object, fieldId);
            case 2 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDualSwitch(android.databinding.ObservableBoolean ViewModelDualSwitch, int fieldId) {
        // Only fieldId 0 sets flag 0x1, which selects the switch block (mask 0x19) but not the
        // text block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWifiInfoObservable(android.databinding.ObservableField<com.torrotia.entity.WifiInfo> ViewModelWifiInfoObservable, int fieldId) {
        // Flag 0x2 selects the text block (mask 0x1a) but not the switch or command blocks; for
        // example, putting a new WifiInfo in the field refreshes only the four edit texts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(LayoutToolbarBinding include, int fieldId) {
        // Flag 0x4 lies in none of the masks in executeBindings, so it rebinds no view of this
        // layout; the toolbar still runs its own bindings at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelDualSwitchInt0 = 0;
        java.lang.String viewModelWifiInfoObservableGetSsid2g = null;
        java.lang.String viewModelWifiInfoObservableGetSsid5g = null;
        android.databinding.ObservableBoolean viewModelDualSwitch = null;
        android.databinding.ObservableField<com.torrotia.entity.WifiInfo> viewModelWifiInfoObservable = null;
        java.lang.String viewModelWifiInfoObservableGetPass5g = null;
        java.lang.String viewModelWifiInfoObservableGetPass2g = null;
        boolean viewModelDualSwitchGet = false;
        // The model is read once, so the null checks and reads in this pass all use one instance.
        com.torrotia.ui.add_device.ConfigWifiViewModel viewModel = mViewModel;
        com.torrotia.entity.WifiInfo viewModelWifiInfoObservableGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> viewModelDualSwitchCommand = null;
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNextClick = null;

        // Snapshot and clear under the lock, so flags raised during this pass survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x1b joins the dualSwitch, wifiInfoObservable, viewModel and full-invalidate flags; any
        // of them means something must be read from the model.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 means dualSwitch changed, the model was replaced, or a full invalidate
            // happened. For example, flags of 0x2 alone give 0x2 & 0x19 = 0, so this block is
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.dualSwitch
                        viewModelDualSwitch = viewModel.dualSwitch;
                    }
                    // Re-registers slot 0 on the current dualSwitch, or on null, so a replaced
                    // ObservableBoolean is watched instead of the old one.
                    updateRegistration(0, viewModelDualSwitch);


                    // With no model or no dualSwitch the value stays false, which gives an
                    // unchecked switch and a VISIBLE container.
                    if (viewModelDualSwitch != null) {
                        // read viewModel.dualSwitch.get()
                        viewModelDualSwitchGet = viewModelDualSwitch.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelDualSwitchGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.dualSwitch.get() ? View.GONE : View.VISIBLE
                    viewModelDualSwitchInt0 = ((viewModelDualSwitchGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // 0x1a means the wifi info changed, the model was replaced, or a full invalidate
            // happened.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.wifiInfoObservable
                        viewModelWifiInfoObservable = viewModel.wifiInfoObservable;
                    }
                    // Re-registers slot 1 on the current ObservableField, so a new WifiInfo set on
                    // it raises flag 0x2.
                    updateRegistration(1, viewModelWifiInfoObservable);


                    if (viewModelWifiInfoObservable != null) {
                        // read viewModel.wifiInfoObservable.get()
                        viewModelWifiInfoObservableGet = viewModelWifiInfoObservable.get();
                    }


                    // Without a WifiInfo, all four strings stay null and are passed as null to
                    // setText below.
                    if (viewModelWifiInfoObservableGet != null) {
                        // read viewModel.wifiInfoObservable.get().ssid2g
                        viewModelWifiInfoObservableGetSsid2g = viewModelWifiInfoObservableGet.getSsid2g();
                        // read viewModel.wifiInfoObservable.get().ssid5g
                        viewModelWifiInfoObservableGetSsid5g = viewModelWifiInfoObservableGet.getSsid5g();
                        // read viewModel.wifiInfoObservable.get().pass2g
                        viewModelWifiInfoObservableGetPass2g = viewModelWifiInfoObservableGet.getPass2g();
                        // read viewModel.wifiInfoObservable.get().pass5g
                        viewModelWifiInfoObservableGetPass5g = viewModelWifiInfoObservableGet.getPass5g();
                    }
            }
        }
        // 0x18 means only a new model or a full invalidate; a change inside dualSwitch or
        // wifiInfoObservable does not rewire the commands or the toolbar.
        if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dualSwitchCommand
                    viewModelDualSwitchCommand = viewModel.dualSwitchCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.nextClick
                    viewModelNextClick = viewModel.nextClick;
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Wires the switch's check changes to dualSwitchCommand; the checked state itself is
            // set separately from dualSwitch in the next block.
            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.onCheckedChangeCommand(this.combine, viewModelDualSwitchCommand);
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelNextClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The switch state and the container visibility both come from the same dualSwitchGet;
            // for example, true gives a checked switch and a GONE container.
            me.goldze.mvvmhabit.binding.viewadapter.mswitch.ViewAdapter.setSwitchState(this.combine, viewModelDualSwitchGet);
            this.mboundView4.setVisibility(viewModelDualSwitchInt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // On passes after the first, the watchers are already attached. A text change made
            // here therefore reaches the inverse listeners, which store the same value back into
            // WifiInfo.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pwd24, viewModelWifiInfoObservableGetPass2g);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pwd5, viewModelWifiInfoObservableGetPass5g);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssid24, viewModelWifiInfoObservableGetSsid2g);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ssid5, viewModelWifiInfoObservableGetSsid5g);
        }
        // 0x10 is set only by invalidateAll and by the initial all-ones value, so the watchers are
        // attached on full invalidation only.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is given, as the text-changed hook; the before, on and
            // after text callbacks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd24, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwd24androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwd5androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ssid24, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ssid24androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ssid5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ssid5androidTextAttrChanged);
        }
        // Runs the toolbar's pending bindings after its model has been set above.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dualSwitch
        flag 1 (0x2L): viewModel.wifiInfoObservable
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.dualSwitch.get() is false
        flag 6 (0x40L): viewModel.dualSwitch.get() is true
    flag mapping end*/
}
