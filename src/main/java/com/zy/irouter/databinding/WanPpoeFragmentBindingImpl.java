/*
 * Connects a form layout (a phone-number field, a password field, two clear icons, a switch icon,
 * a button and an included toolbar) to a WanPPOEViewModel in both directions. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set. Text
 * typed into the two fields flows back into the view model through the two inverse listeners. The
 * included toolbar binding gets the view model's toolbarViewModel, the lifecycle owner,
 * invalidation and pending-state queries, and is executed after this binding's own views.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class WanPpoeFragmentBindingImpl extends WanPpoeFragmentBinding  {

    /**
     * Describes the 8 binding slots; the root (slot 0) holds an included layout_toolbar whose
     * binding object fills slot 7 instead of a plain view.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {7},
            new int[] {com.zy.irouter.R.layout.layout_toolbar});
        // Null means mapBindings finds every view through its layout tag alone, with no extra id
        // table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Phone-number field: its text is bound to viewModel.phoneNum and it reports focus changes to
     * phoneNumFocusChange.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Clear icon for the phone number: visibility comes from phoneNumClearVisible, clicks go to
     * clearPhoneNumClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Clear icon for the password: visibility comes from passwordClearVisible, clicks go to
     * clearPasswordClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Button whose clicks run viewModel.nextClick.
     */
    @NonNull
    private final android.widget.Button mboundView6;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the field's current text and writes it into viewModel.phoneNum; if the view model
        // or its phoneNum is null the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum.get()
            //         is viewModel.phoneNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            com.torrotia.ui.wan_set.WanPPOEViewModel viewModel = mViewModel;
            // viewModel.phoneNum != null
            boolean viewModelPhoneNumJavaLangObjectNull = false;
            // viewModel.phoneNum
            android.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNum = viewModel.phoneNum;

                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {

                    viewModelPhoneNum.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same path as the phone listener, but copies the password field's text into
     * viewModel.phonePwd.
     */
    private android.databinding.InverseBindingListener pwdandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phonePwd.get()
            //         is viewModel.phonePwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // viewModel
            com.torrotia.ui.wan_set.WanPPOEViewModel viewModel = mViewModel;
            // viewModel.phonePwd != null
            boolean viewModelPhonePwdJavaLangObjectNull = false;
            // viewModel.phonePwd
            android.databinding.ObservableField<java.lang.String> viewModelPhonePwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhonePwd = viewModel.phonePwd;

                viewModelPhonePwdJavaLangObjectNull = (viewModelPhonePwd) != (null);
                if (viewModelPhonePwdJavaLangObjectNull) {

                    viewModelPhonePwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 phoneNumClearVisible, 0x2 phonePwd, 0x4 passwordClearVisible, 0x8 include, 0x10
     * phoneNum, 0x20 view model replaced, 0x40 rebind everything; the initial -1 is overwritten
     * with 0x40 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public WanPpoeFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 7 is the toolbar binding, 5 the password-switch icon and 3 the password field; 5 is the
     * number of local observed fields, ids 0 to 4 as dispatched in onFieldChange.
     */
    private WanPpoeFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        // Clears the layout tags that mapBindings used to locate each view.
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.pwd.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll runs last so the first
        // executeBindings binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough because every mask tested in executeBindings contains it.
                mDirtyFlags = 0x40L;
        }
        // The toolbar binding keeps its own flags, so it must be invalidated separately to rebind
        // fully.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any own bit is set or the toolbar binding still has pending work.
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
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.wan_set.WanPPOEViewModel) variable);
        }
        else {
            // Any id other than 3 does not belong to this layout, so false tells the caller
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrotia.ui.wan_set.WanPPOEViewModel ViewModel) {
        // The field is assigned before the bit is set, so the rebind reads the new model; 0x20 is
        // in every executeBindings mask, so all fields and commands are re-read.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included toolbar follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id passed to updateRegistration in executeBindings (0, 1, 2,
        // 4), and 3 is the included toolbar; returning true means a bit was set and a rebind is
        // due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPhonePwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumClearVisible(android.databinding.ObservableInt ViewModelPhoneNumClearVisible, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePwd(android.databinding.ObservableField<java.lang.String> ViewModelPhonePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordClearVisible(android.databinding.ObservableInt ViewModelPasswordClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in none of the executeBindings masks, so it only keeps hasPendingBindings true;
     * the toolbar applies its own changes through executeBindingsOn.
     */
    private boolean onChangeInclude(com.zy.irouter.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step, so changes that arrive while binding set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.torrotia.ui.wan_set.WanPPOEViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.nextClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNextClick = null;
        // viewModel.phoneNum
        android.databinding.ObservableField<java.lang.String> viewModelPhoneNum = null;
        // viewModel.phoneNumClearVisible
        android.databinding.ObservableInt viewModelPhoneNumClearVisible = null;
        // viewModel.phoneNumFocusChange
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> viewModelPhoneNumFocusChange = null;
        // viewModel.clearPasswordClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearPasswordClick = null;
        // viewModel.passwordClearVisible
        android.databinding.ObservableInt viewModelPasswordClearVisible = null;
        // viewModel.phonePwd
        android.databinding.ObservableField<java.lang.String> viewModelPhonePwd = null;
        // viewModel.clearPhoneNumClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearPhoneNumClick = null;
        // viewModel.passwordFocusChange
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> viewModelPasswordFocusChange = null;
        // viewModel.pwdSwitchClick
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPwdSwitchClick = null;
        // viewModel.phoneNumClearVisible.get()
        int viewModelPhoneNumClearVisibleGet = 0;
        // viewModel.passwordClearVisible.get()
        int viewModelPasswordClearVisibleGet = 0;
        // viewModel.phonePwd.get()
        java.lang.String viewModelPhonePwdGet = null;
        // viewModel.phoneNum.get()
        java.lang.String viewModelPhoneNumGet = null;
        // viewModel.toolbarViewModel
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;

        // 0x77 is every bit except the toolbar's 0x8. Example: a phoneNum change sets 0x10; 0x10 &
        // 0x77 and 0x10 & 0x70 are non-zero, so only phoneNum is re-read and its text set, while
        // commands and visibilities are skipped.
        if ((dirtyFlags & 0x77L) != 0) {

            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            // Commands and the toolbar model are plain fields, not observables, so they are
            // re-read only when the model is replaced (0x20) or everything is invalidated (0x40).
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read the commands and the toolbar model
                    viewModelPasswordFocusChange = viewModel.passwordFocusChange;
                    viewModelPwdSwitchClick = viewModel.pwdSwitchClick;
                    viewModelPhoneNumFocusChange = viewModel.phoneNumFocusChange;
                    viewModelClearPhoneNumClick = viewModel.clearPhoneNumClick;
                    viewModelClearPasswordClick = viewModel.clearPasswordClick;
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    viewModelNextClick = viewModel.nextClick;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.phoneNumClearVisible
                    viewModelPhoneNumClearVisible = viewModel.phoneNumClearVisible;
                }
                // Points local field 0 at the current observable, or at none when it is null, so
                // later value changes reach onFieldChange with id 0; this runs even with a null
                // model so a previous model's observable is unregistered.
                updateRegistration(0, viewModelPhoneNumClearVisible);

                // With a null observable the value stays 0, which setVisibility reads as
                // View.VISIBLE.
                if (viewModelPhoneNumClearVisible != null) {
                    // read viewModel.phoneNumClearVisible.get()
                    viewModelPhoneNumClearVisibleGet = viewModelPhoneNumClearVisible.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.phonePwd
                    viewModelPhonePwd = viewModel.phonePwd;
                }
                // Registered as local field 1; with no observable the password text stays null.
                updateRegistration(1, viewModelPhonePwd);

                if (viewModelPhonePwd != null) {
                    // read viewModel.phonePwd.get()
                    viewModelPhonePwdGet = viewModelPhonePwd.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.passwordClearVisible
                    viewModelPasswordClearVisible = viewModel.passwordClearVisible;
                }
                // Registered as local field 2; the value defaults to 0 (visible) when absent.
                updateRegistration(2, viewModelPasswordClearVisible);

                if (viewModelPasswordClearVisible != null) {
                    // read viewModel.passwordClearVisible.get()
                    viewModelPasswordClearVisibleGet = viewModelPasswordClearVisible.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.phoneNum
                    viewModelPhoneNum = viewModel.phoneNum;
                }
                // Registered as local field 4, the id onFieldChange maps back to the phoneNum bit
                // 0x10.
                updateRegistration(4, viewModelPhoneNum);

                if (viewModelPhoneNum != null) {
                    // read viewModel.phoneNum.get()
                    viewModelPhoneNumGet = viewModelPhoneNum.get();
                }
            }
        }
        // Pushes the toolbar model, then wires the switch icon, both clear icons and the button to
        // their click commands and the two fields to their focus commands.
        if ((dirtyFlags & 0x60L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPwdSwitchClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelPhoneNumFocusChange);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelClearPhoneNumClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelClearPasswordClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelNextClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.pwd, viewModelPasswordFocusChange);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watchers carry the fixed inverse listeners, so they are installed only on a full
            // invalidation, which happens once after construction and on later invalidateAll
            // calls.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The ObservableInt value is passed straight to setVisibility, so it must hold one of
            // the View visibility constants.
            this.mboundView2.setVisibility(viewModelPhoneNumClearVisibleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView4.setVisibility(viewModelPasswordClearVisibleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pwd, viewModelPhonePwdGet);
        }
        // Runs after this binding's own views, so the toolbar model set above is applied to the
        // toolbar in the same pass.
        executeBindingsOn(include);
    }
}
