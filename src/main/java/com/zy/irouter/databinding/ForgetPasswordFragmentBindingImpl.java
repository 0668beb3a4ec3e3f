/*
 * Binds a forget-password layout to a ForgetPasswordViewModel in both directions. Three EditTexts
 * (mboundView1, mboundView6, pwd) push typed text back into the view model's phoneNum, vscode and
 * phonePwd fields through InverseBindingListeners. Observable fields flow the other way, into view
 * text, visibility and enabled state. Every change ends as a bit in mDirtyFlags: onFieldChange
 * sets one bit per observable, setViewModel sets bit 8 and invalidateAll sets bit 9.
 * executeBindings then takes the bits and updates only the views they cover, and the included
 * toolbar binding is kept in step by forwarding invalidation, lifecycle owner and execution to it.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.forget_password.ForgetPasswordViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ForgetPasswordFragmentBindingImpl extends ForgetPasswordFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots in all: slot 0 is the root, whose include of layout_toolbar lands in
        // slot 9, and the other bound views fill slots 1 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {9},
            new int[] {R.layout.layout_toolbar});
        // No id table is given, so mapBindings finds every bound view by its tag; slots 3 and 5
        // are handed to the base class as pwd and ivSwichPasswrod.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final EditText mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final Button mboundView8;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum.get()
            //         is viewModel.phoneNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNum != null
            boolean viewModelPhoneNumJavaLangObjectNull = false;
            // viewModel.phoneNum
            ObservableField<java.lang.String> viewModelPhoneNum = null;

            // Both the view model and its phoneNum field are checked, so text typed while either
            // is null is not stored anywhere but the EditText, and nothing throws.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhoneNum = viewModel.phoneNum;

                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {

                    // Setting the field notifies registration slot 7, which sets bit 0x80 and
                    // schedules a pass that writes the value back to mboundView1.
                    viewModelPhoneNum.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the listener above, for mboundView6 and the vscode field, which is watched
     * in slot 2 with bit 0x4.
     */
    private InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.vscode.get()
            //         is viewModel.vscode.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView6);
            // localize variables for thread safety
            // viewModel
            ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.vscode != null
            boolean viewModelVscodeJavaLangObjectNull = false;
            // viewModel.vscode
            ObservableField<java.lang.String> viewModelVscode = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelVscode = viewModel.vscode;

                viewModelVscodeJavaLangObjectNull = (viewModelVscode) != (null);
                if (viewModelVscodeJavaLangObjectNull) {

                    viewModelVscode.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the pwd EditText and the phonePwd field, which is watched in slot 3 with
     * bit 0x8.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phonePwd.get()
            //         is viewModel.phonePwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // viewModel.phonePwd != null
            boolean viewModelPhonePwdJavaLangObjectNull = false;
            // viewModel
            ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel.phonePwd
            ObservableField<java.lang.String> viewModelPhonePwd = null;

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhonePwd = viewModel.phonePwd;

                viewModelPhonePwdJavaLangObjectNull = (viewModelPhonePwd) != (null);
                if (viewModelPhonePwdJavaLangObjectNull) {

                    viewModelPhonePwd.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root's view tree once and returns the 10 slots that the private
     * constructor casts into fields.
     */
    public ForgetPasswordFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ForgetPasswordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable slots this binding can register, matching localFieldId 0
        // to 7 in onFieldChange.
        super(bindingComponent, root, 8
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[3]
            );
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.pwd.setTag(null);
        // Marks the root with this binding so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with bit 9 and schedules the first
        // pass, which copies every value and attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 alone is enough, because every mask tested in executeBindings contains
                // 0x200, so the whole screen is rewritten.
                mDirtyFlags = 0x200L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the included toolbar counts as pending here too, so callers waiting for
        // a settled view also wait for the toolbar.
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
            setViewModel((com.torrotia.ui.forget_password.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torrotia.ui.forget_password.ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 makes the next pass re-read every field of the new view model and move the
            // observable registrations onto it; text watchers are not reattached, since they read
            // mViewModel each time they fire.
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of the binding's own viewModel property that it changed, then schedules
        // the pass.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar binding runs under the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case casts
        // the object to the type held in that slot and sets the matching bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetVcode((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhoneNumClearVisible((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelVscode((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhonePwd((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordClearVisible((ObservableInt) object, fieldId);
            case 5 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelVcodeEnable((ObservableField<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPhoneNum((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetVcode(ObservableField<java.lang.String> ViewModelGetVcode, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what a set call on
        // ObservableField or ObservableInt reports; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumClearVisible(ObservableInt ViewModelPhoneNumClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVscode(ObservableField<java.lang.String> ViewModelVscode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePwd(ObservableField<java.lang.String> ViewModelPhonePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordClearVisible(ObservableInt ViewModelPasswordClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 is left out of the 0x3df mask in executeBindings, so a toolbar change alone reads
     * nothing from the view model and only reaches executeBindingsOn(include).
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
    private boolean onChangeViewModelVcodeEnable(ObservableField<java.lang.Boolean> ViewModelVcodeEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetVcodeGet = null;
        int viewModelPhoneNumClearVisibleGet = 0;
        java.lang.String viewModelPhonePwdGet = null;
        int viewModelPasswordClearVisibleGet = 0;
        ObservableField<java.lang.Boolean> viewModelVcodeEnable = null;
        java.lang.String viewModelVscodeGet = null;
        ObservableField<java.lang.String> viewModelPhoneNum = null;
        ObservableInt viewModelPasswordClearVisible = null;
        java.lang.Boolean viewModelVcodeEnableGet = null;
        java.lang.String viewModelPhoneNumGet = null;
        ObservableField<java.lang.String> viewModelPhonePwd = null;
        // mViewModel is read once; when it is null every field below stays null and each value
        // keeps its default of null, 0 or false.
        ForgetPasswordViewModel viewModel = mViewModel;
        ToolbarViewModel viewModelToolbarViewModel = null;
        BindingCommand<java.lang.Boolean> viewModelPasswordFocusChange = null;
        BindingCommand<java.lang.Boolean> viewModelPhoneNumFocusChange = null;
        BindingCommand viewModelClearPhoneNumClick = null;
        BindingCommand viewModelClearPasswordClick = null;
        BindingCommand viewModelRegisterClick = null;
        BindingCommand viewModelVscodeClick = null;
        BindingCommand viewModelPwdSwitchClick = null;
        ObservableInt viewModelPhoneNumClearVisible = null;
        ObservableField<java.lang.String> viewModelGetVcode = null;
        boolean viewModelVcodeEnableSafeUnbox = false;
        ObservableField<java.lang.String> viewModelVscode = null;

        // 0x3df covers every bit except 5, so when only the toolbar bit is set all reads are
        // skipped.
        if ((dirtyFlags & 0x3dfL) != 0) {

            // Commands and the toolbar view model are plain fields with no observable, so they are
            // read only when the view model itself changes or on a full rebind, the two bits in
            // 0x300.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read the commands and the toolbar of viewModel
                        viewModelVscodeClick = viewModel.vscodeClick;
                        viewModelPasswordFocusChange = viewModel.passwordFocusChange;
                        viewModelPwdSwitchClick = viewModel.pwdSwitchClick;
                        viewModelPhoneNumFocusChange = viewModel.phoneNumFocusChange;
                        viewModelClearPhoneNumClick = viewModel.clearPhoneNumClick;
                        viewModelClearPasswordClick = viewModel.clearPasswordClick;
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        viewModelRegisterClick = viewModel.registerClick;
                    }
            }
            // Each block fires on its own bit or on 0x300. Example: getVcode.set sets 0x1, and 0x1
            // & 0x301 is non-zero, so among the field blocks only this read and the later
            // mboundView7 text update run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getVcode
                        viewModelGetVcode = viewModel.getVcode;
                    }
                    // updateRegistration moves slot 0's listener onto the current field, dropping
                    // any listener left on an older view model's field; passing null just clears
                    // the slot.
                    updateRegistration(0, viewModelGetVcode);


                    if (viewModelGetVcode != null) {
                        // read viewModel.getVcode.get()
                        viewModelGetVcodeGet = viewModelGetVcode.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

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
            if ((dirtyFlags & 0x304L) != 0) {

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
            if ((dirtyFlags & 0x308L) != 0) {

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
            if ((dirtyFlags & 0x310L) != 0) {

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
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.vcodeEnable
                        viewModelVcodeEnable = viewModel.vcodeEnable;
                    }
                    updateRegistration(6, viewModelVcodeEnable);


                    if (viewModelVcodeEnable != null) {
                        // read viewModel.vcodeEnable.get()
                        viewModelVcodeEnableGet = viewModelVcodeEnable.get();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset vcodeEnable leaves mboundView7 disabled.
                    viewModelVcodeEnableSafeUnbox = ViewDataBinding.safeUnbox(viewModelVcodeEnableGet);
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNum
                        viewModelPhoneNum = viewModel.phoneNum;
                    }
                    updateRegistration(7, viewModelPhoneNum);


                    if (viewModelPhoneNum != null) {
                        // read viewModel.phoneNum.get()
                        viewModelPhoneNumGet = viewModelPhoneNum.get();
                    }
            }
        }
        // Commands are attached to views only when bit 8 or 9 is set, since a field change cannot
        // swap them.
        if ((dirtyFlags & 0x300L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPwdSwitchClick, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelPhoneNumFocusChange);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearPhoneNumClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelClearPasswordClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelVscodeClick, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelRegisterClick, false);
            ViewAdapter.onFocusChangeCommand(this.pwd, viewModelPasswordFocusChange);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGet);
        }
        // The text watchers are attached only on a full rebind; they look up mViewModel each time
        // they fire, so they keep working after setViewModel without being reattached.
        if ((dirtyFlags & 0x200L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView6androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // With no view model the visibility value stays 0, which equals View.VISIBLE, so the
            // clear icon shows.
            this.mboundView2.setVisibility(viewModelPhoneNumClearVisibleGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView4.setVisibility(viewModelPasswordClearVisibleGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelVscodeGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.mboundView7.setEnabled(viewModelVcodeEnableSafeUnbox);
        }
        // mboundView7 takes its enabled state from bit 6 and its text from bit 0, so the two can
        // change in separate passes.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, viewModelGetVcodeGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            TextViewBindingAdapter.setText(this.pwd, viewModelPhonePwdGet);
        }
        // Runs the toolbar's pending bindings at the end of every pass, even one that changed
        // nothing in this layout.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getVcode
        flag 1 (0x2L): viewModel.phoneNumClearVisible
        flag 2 (0x4L): viewModel.vscode
        flag 3 (0x8L): viewModel.phonePwd
        flag 4 (0x10L): viewModel.passwordClearVisible
        flag 5 (0x20L): include
        flag 6 (0x40L): viewModel.vcodeEnable
        flag 7 (0x80L): viewModel.phoneNum
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): full rebind
    flag mapping end*/
}
