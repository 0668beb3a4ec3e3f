/*
 * Binds a registration form layout to a RegisterViewModel: phone, verification code and password
 * fields, two clear icons, a code button, a register button, an agreement checkbox, two link texts
 * and an included toolbar. Each observable in the view model is tracked under a local field id. A
 * change sets a bit in mDirtyFlags, and executeBindings later copies and clears those bits and
 * refreshes only the views whose masks match. Edits in the three EditTexts flow back into the view
 * model through inverse listeners. Click and focus commands are reattached when the view model is
 * replaced or everything is invalidated.
 */
package com.zy.irouter.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrotia.ui.register.RegisterViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class RegisterFragmentBindingImpl extends RegisterFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots are mapped; the root at slot 0 includes the toolbar layout, whose
        // binding lands in slot 12.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {12},
            new int[] {com.zy.irouter.R.layout.layout_toolbar});
        // No extra views are mapped by id, so every filled slot comes from the layout's binding
        // markers or the include.
        sViewsWithIds = null;
    }
    // inverse bindings: write edited text back to the view model
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of the phone field. Writing into phoneNum fires
            // onFieldChange for field 8, and the setText that follows is skipped by
            // TextViewBindingAdapter when the content is equal, so no loop forms.
            String text = TextViewBindingAdapter.getTextString(RegisterFragmentBindingImpl.this.mboundView1);
            RegisterViewModel viewModel = RegisterFragmentBindingImpl.this.mViewModel;
            // With no view model, or a null phoneNum, the edit stays in the view only and the
            // model is not updated.
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneNum = viewModel.phoneNum;
                if (viewModelPhoneNum != null) {
                    viewModelPhoneNum.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for the verification code field into vscode, which then sets dirty bit 0x4.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(RegisterFragmentBindingImpl.this.mboundView6);
            RegisterViewModel viewModel = RegisterFragmentBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelVscode = viewModel.vscode;
                if (viewModelVscode != null) {
                    viewModelVscode.set(text);
                }
            }
        }
    };
    /**
     * Same write-back for the password field into phonePwd, which then sets dirty bit 0x8.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(RegisterFragmentBindingImpl.this.pwd);
            RegisterViewModel viewModel = RegisterFragmentBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhonePwd = viewModel.phonePwd;
                if (viewModelPhonePwd != null) {
                    viewModelPhonePwd.set(text);
                }
            }
        }
    };
    /**
     * One bit per source: 0x1 getVcode, 0x2 phoneNumClearVisible, 0x4 vscode, 0x8 phonePwd, 0x10
     * passwordClearVisible, 0x20 checkState, 0x40 include, 0x80 vcodeEnable, 0x100 phoneNum, 0x200
     * view model replaced, 0x400 full invalidate. It is read and written under synchronized(this),
     * and the constructor's invalidateAll replaces the -1 start value with 0x400.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Phone number field, two-way bound to phoneNum; mboundView6 is the same for vscode.
     */
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    /**
     * Clear icons for the phone and password fields; their visibility comes straight from an int
     * in the view model.
     */
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final EditText mboundView6;
    /**
     * Shows the getVcode text, is enabled by vcodeEnable and fires vscodeClick.
     */
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final CheckBox mboundView9;

    /**
     * mapBindings walks the root view and fills the 13-slot array that the private constructor
     * reads by index.
     */
    public RegisterFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RegisterFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of local observable fields, ids 0 to 8 as dispatched in onFieldChange;
        // slots 12, 5 and 3 become include, ivSwichPasswrod and pwd in the base class.
        super(bindingComponent, root, 9
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        // Clearing each tag removes the binding marker that mapBindings used to find the view.
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CheckBox) bindings[9];
        this.mboundView9.setTag(null);
        this.pwd.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first pass fills every view and attaches the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x400 is part of every mask tested in
                // executeBindings, so this bit alone forces a complete pass.
                mDirtyFlags = 0x400L;
        }
        // The toolbar binding is invalidated too, so its own pass runs when executeBindingsOn
        // reaches it.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or the included toolbar still has unprocessed dirty
        // bits.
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
        // Id 3 is the same id notified in setViewModel; any other id returns false so the caller
        // can tell the variable was not handled.
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.register.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets 0x200 so every model-dependent block reruns, notifies listeners of
     * property 3, then schedules a rebind. Registrations move to the new model's observables
     * during that rebind, not here.
     */
    public void setViewModel(@Nullable com.torrotia.ui.register.RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to the included toolbar so both bindings use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the first argument of updateRegistration in executeBindings; id 6 is the
        // included toolbar. An unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetVcode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelVscode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhonePwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelCheckState((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 7 :
                return onChangeViewModelVcodeEnable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPhoneNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetVcode(android.databinding.ObservableField<java.lang.String> ViewModelGetVcode, int fieldId) {
        // Only a BR._all notification sets the bit and returns true; any other field id returns
        // false. The handlers below follow the same pattern, each with its own bit.
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumClearVisible(android.databinding.ObservableInt ViewModelPhoneNumClearVisible, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVscode(android.databinding.ObservableField<java.lang.String> ViewModelVscode, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePwd(android.databinding.ObservableField<java.lang.String> ViewModelPhonePwd, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordClearVisible(android.databinding.ObservableInt ViewModelPasswordClearVisible, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckState(android.databinding.ObservableBoolean ViewModelCheckState, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.zy.irouter.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVcodeEnable(android.databinding.ObservableField<java.lang.Boolean> ViewModelVcodeEnable, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == com.zy.irouter.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving while views update
        // sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when there is no view model: null strings, 0
        // ints, false booleans and null commands.
        java.lang.String viewModelGetVcodeGet = null;
        int viewModelPhoneNumClearVisibleGet = 0;
        com.torrotia.ui.register.RegisterViewModel viewModel = mViewModel;
        boolean viewModelCheckStateGet = false;
        java.lang.Boolean viewModelVcodeEnableGet = null;
        java.lang.String viewModelPhoneNumGet = null;
        java.lang.String viewModelVscodeGet = null;
        java.lang.String viewModelPhonePwdGet = null;
        int viewModelPasswordClearVisibleGet = 0;
        com.torrotia.ui.base.viewmodel.ToolbarViewModel viewModelToolbarViewModel = null;
        ObservableField<String> viewModelGetVcode = null;
        ObservableInt viewModelPhoneNumClearVisible = null;
        ObservableField<String> viewModelVscode = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhonePwd = null;
        ObservableInt viewModelPasswordClearVisible = null;
        ObservableBoolean viewModelCheckState = null;
        ObservableField<Boolean> viewModelVcodeEnable = null;
        ObservableField<String> viewModelPhoneNum = null;
        BindingCommand viewModelVscodeClick = null;
        BindingCommand<Boolean> viewModelPasswordFocusChange = null;
        BindingCommand viewModelPwdSwitchClick = null;
        BindingCommand<Boolean> viewModelPhoneNumFocusChange = null;
        BindingCommand viewModelClearPhoneNumClick = null;
        BindingCommand viewModelClearPasswordClick = null;
        BindingCommand viewModelProtocalClick = null;
        BindingCommand viewModelRegisterClick = null;
        BindingCommand viewModelPrivacyClick = null;
        BindingCommand viewModelCheckClick = null;

        // Mask 0x601 is the getVcode bit plus model-replaced and full-invalidate. For example,
        // getVcode.set() gives flags 0x1, so only this block and the mboundView7 text update below
        // run.
        if ((dirtyFlags & 0x601L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getVcode
                    viewModelGetVcode = viewModel.getVcode;
                }

                // Called even with null, so an observable from an old model stops being watched;
                // otherwise the listener moves to the current object.
                updateRegistration(0, viewModelGetVcode);

                if (viewModelGetVcode != null) {
                    // read viewModel.getVcode.get()
                    viewModelGetVcodeGet = viewModelGetVcode.get();
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNumClearVisible
                    viewModelPhoneNumClearVisible = viewModel.phoneNumClearVisible;
                }

                updateRegistration(1, viewModelPhoneNumClearVisible);

                if (viewModelPhoneNumClearVisible != null) {
                    // read viewModel.phoneNumClearVisible.get()
                    viewModelPhoneNumClearVisibleGet = viewModelPhoneNumClearVisible.get();
                }
        }
        if ((dirtyFlags & 0x604L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vscode
                    viewModelVscode = viewModel.vscode;
                }

                updateRegistration(2, viewModelVscode);

                if (viewModelVscode != null) {
                    // read viewModel.vscode.get()
                    viewModelVscodeGet = viewModelVscode.get();
                }
        }
        // Same read, register, get sequence for the password; a change to phonePwd alone (0x8)
        // rereads it and updates only pwd.
        if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phonePwd
                    viewModelPhonePwd = viewModel.phonePwd;
                }

                updateRegistration(3, viewModelPhonePwd);


                if (viewModelPhonePwd != null) {
                    // read viewModel.phonePwd.get()
                    viewModelPhonePwdGet = viewModelPhonePwd.get();
                }
        }
        if ((dirtyFlags & 0x610L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordClearVisible
                    viewModelPasswordClearVisible = viewModel.passwordClearVisible;
                }

                updateRegistration(4, viewModelPasswordClearVisible);

                if (viewModelPasswordClearVisible != null) {
                    // read viewModel.passwordClearVisible.get()
                    viewModelPasswordClearVisibleGet = viewModelPasswordClearVisible.get();
                }
        }
        if ((dirtyFlags & 0x620L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkState
                    viewModelCheckState = viewModel.checkState;
                }

                updateRegistration(5, viewModelCheckState);

                if (viewModelCheckState != null) {
                    // read viewModel.checkState.get()
                    viewModelCheckStateGet = viewModelCheckState.get();
                }
        }
        // vcodeEnable holds a boxed Boolean that may stay null here; it is unboxed when applied.
        if ((dirtyFlags & 0x680L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vcodeEnable
                    viewModelVcodeEnable = viewModel.vcodeEnable;
                }

                updateRegistration(7, viewModelVcodeEnable);

                if (viewModelVcodeEnable != null) {
                    // read viewModel.vcodeEnable.get()
                    viewModelVcodeEnableGet = viewModelVcodeEnable.get();
                }
        }
        // Mask 0x700 adds the phoneNum bit 0x100 to the model and full bits, matching the setText
        // on mboundView1 below.
        if ((dirtyFlags & 0x700L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneNum
                    viewModelPhoneNum = viewModel.phoneNum;
                }

                updateRegistration(8, viewModelPhoneNum);

                if (viewModelPhoneNum != null) {
                    // read viewModel.phoneNum.get()
                    viewModelPhoneNumGet = viewModelPhoneNum.get();
                }
        }
        // Commands and the toolbar model are plain fields, not observables, so they are reread
        // only when the model is replaced or everything is invalidated; a command reassigned on
        // the current model is not picked up until such a pass.
        if ((dirtyFlags & 0x600L) != 0) {


                if (viewModel != null) {
                    // read viewModel.toolbarViewModel and the commands
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    viewModelVscodeClick = viewModel.vscodeClick;
                    viewModelPasswordFocusChange = viewModel.passwordFocusChange;
                    viewModelPwdSwitchClick = viewModel.pwdSwitchClick;
                    viewModelPhoneNumFocusChange = viewModel.phoneNumFocusChange;
                    viewModelClearPhoneNumClick = viewModel.clearPhoneNumClick;
                    viewModelClearPasswordClick = viewModel.clearPasswordClick;
                    viewModelProtocalClick = viewModel.protocalClick;
                    viewModelRegisterClick = viewModel.registerClick;
                    viewModelPrivacyClick = viewModel.privacyClick;
                    viewModelCheckClick = viewModel.checkClick;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {

            // The toolbar view model is handed to the include before executeBindingsOn runs its
            // pass at the end.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPwdSwitchClick, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelPhoneNumFocusChange);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelProtocalClick, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelPrivacyClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearPhoneNumClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelClearPasswordClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelVscodeClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelRegisterClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelCheckClick, false);
            ViewAdapter.onFocusChangeCommand(this.pwd, viewModelPasswordFocusChange);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // Also runs after each write-back from the phone listener; setText leaves the field
            // alone when the content is equal, so typing is not disturbed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGet);
        }
        // Watchers are attached only on a full-invalidate pass (0x400). Replacing the model keeps
        // the existing ones, and they read mViewModel at each change anyway.
        if ((dirtyFlags & 0x400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView6, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The int is used as a View visibility constant; with no view model it is 0, which is
            // View.VISIBLE, so the clear icon shows.
            this.mboundView2.setVisibility(viewModelPhoneNumClearVisibleGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.mboundView4.setVisibility(viewModelPasswordClearVisibleGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelVscodeGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // safeUnbox turns a null Boolean into false, so the code button is disabled when
            // vcodeEnable or its value is null.
            this.mboundView7.setEnabled(android.databinding.ViewDataBinding.safeUnbox(viewModelVcodeEnableGet));
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // The same view takes its enabled state and its text from independent bits, 0x80 and
            // 0x1.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelGetVcodeGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // With no checkState the default false leaves the checkbox unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView9, viewModelCheckStateGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pwd, viewModelPhonePwdGet);
        }
        // Runs the included toolbar's pending bindings last, after its view model was set above.
        executeBindingsOn(include);
    }
}
