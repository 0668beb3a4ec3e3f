/*
 * Keeps a password-change screen in step with a ChangePasswordViewModel: a phone-number field, two
 * password fields, three clear icons whose visibility follows ObservableInt values, two switch
 * icons, a button and an included toolbar. Setting the view model or changing any observed field
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of those
 * bits, clears them and updates only the views whose masks match. Edits flow the other way through
 * three InverseBindingListener fields, which write the EditText text into the view model's
 * ObservableField values. The included toolbar binding is invalidated, given the lifecycle owner
 * and executed together with this binding.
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

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.change_password.ChangePasswordViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Each bit of mDirtyFlags stands for one source of change, as listed at the end of the class.
 * executeBindings tests the bits with masks such as 0x188, which is phonePwd 0x8 plus viewModel
 * 0x80 plus full refresh 0x100.
 */
public class ChangePasswordFragmentBindingImpl extends ChangePasswordFragmentBinding {

    /**
     * Describes the one included layout: layout_toolbar sits inside the root view (index 0), and
     * its binding lands in slot 10 of the 11-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings adds no id-only views; every slot in the bindings array comes from a
     * tagged view or from the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {10}, new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }

    /**
     * These views are held by their bindings-array index: 0 is the root, 1 is the phone-number
     * field, 2, 4 and 7 are the clear icons, and 9 is the button.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final Button mboundView9;

    public ChangePasswordFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 11 views and the include binding in
        // slot order, and the private constructor then casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChangePasswordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots that onFieldChange handles (0 to 6). The parent
        // receives toolbar binding 10, switch icons 8 and 5, new-password field 6 and password
        // field 3.
        super(bindingComponent, root, 7
            , (LayoutToolbarBinding) bindings[10], (ImageView) bindings[8]
            , (ImageView) bindings[5], (EditText) bindings[6]
            , (EditText) bindings[3]);
        this.ivSwichNewPasswrod.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.newPwd.setTag(null);
        this.pwd.setTag(null);
        // Stores this binding on the root view's tag, where DataBindingUtil looks it up for that
        // view.
        setRootTag(root);
        // The instance initializers for mDirtyFlags and the three inverse listeners have already
        // run by this point. This call therefore overwrites the all-ones start value with 0x100
        // and schedules the first full pass, which installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone gives a full refresh because every mask in executeBindings contains
                // it. It is also the only bit that installs the text watchers.
                mDirtyFlags = 0x100L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change that has not been applied yet. The included toolbar
            // is checked next because its state is not reflected in these flags.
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
        // Returns false for any id other than 3, so the caller learns this layout has no such
        // variable. An object of the wrong type under id 3 fails the cast.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((ChangePasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangePasswordViewModel ViewModel) {
        // Bit 0x80 is part of every view-model mask, so a new view model (or null) makes the next
        // pass re-read every field, re-register every observable and rebind every command.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Announces to listeners on this binding that the bindable viewModel property (id 3)
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included toolbar observes with the same owner.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, except slot 5, which holds the
        // included toolbar. Each handler sets the matching bit from the mapping at the end of the
        // class, and returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNewPwd((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPasswordClearVisible((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumClearVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPhonePwd((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordClearVisible((ObservableInt) object, fieldId);
            case 5 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneNum((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNewPwd(ObservableField<String> ViewModelPhoneNewPwd, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableField.set reports a
        // change. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordClearVisible(ObservableInt ViewModelNewPasswordClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumClearVisible(ObservableInt ViewModelPhoneNumClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePwd(ObservableField<String> ViewModelPhonePwd, int fieldId) {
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
     * Slot 5 is the contained toolbar binding. Its bit 0x20 appears in no mask of executeBindings,
     * so such a change only leads to the executeBindingsOn(include) call at the end.
     */
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNum(ObservableField<String> ViewModelPhoneNum, int fieldId) {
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
        // The flags are copied and zeroed under the lock. A change that arrives while views are
        // being updated therefore sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelPhoneNewPwd = null;
        String viewModelPhoneNewPwdGet = null;
        ObservableInt viewModelNewPasswordClearVisible = null;
        int viewModelNewPasswordClearVisibleGet = 0;
        ObservableInt viewModelPhoneNumClearVisible = null;
        int viewModelPhoneNumClearVisibleGet = 0;
        ObservableField<String> viewModelPhonePwd = null;
        String viewModelPhonePwdGet = null;
        ObservableInt viewModelPasswordClearVisible = null;
        int viewModelPasswordClearVisibleGet = 0;
        BindingCommand viewModelClearNewPasswordClick = null;
        BindingCommand<Boolean> viewModelPhoneNumFocusChange = null;
        BindingCommand viewModelClearPhoneNumClick = null;
        ObservableField<String> viewModelPhoneNum = null;
        String viewModelPhoneNumGet = null;
        BindingCommand<Boolean> viewModelNewPasswordFocusChange = null;
        BindingCommand<Boolean> viewModelPasswordFocusChange = null;
        BindingCommand viewModelClearPasswordClick = null;
        BindingCommand viewModelNewPwdSwitchClick = null;
        // Read once into a local so that this pass works on a single view model. When it is null,
        // every value below keeps its null or 0 default.
        ChangePasswordViewModel viewModel = mViewModel;
        ToolbarViewModel viewModelToolbarViewModel = null;
        BindingCommand viewModelRegisterClick = null;
        BindingCommand viewModelPwdSwitchClick = null;

        // 0x1df is every bit except the include bit 0x20, so a change to the toolbar alone skips
        // all view-model reads.
        if ((dirtyFlags & 0x1dfL) != 0) {


            // Each block pairs one observable's own bit with 0x80 (new view model) and 0x100 (full
            // refresh). For example, typing in the password field sets 0x8; 0x8 & 0x188 is
            // nonzero, so only phonePwd is re-read here and only the pwd text is set below.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phoneNewPwd
                        viewModelPhoneNewPwd = viewModel.phoneNewPwd;
                    }
                    // Re-points slot 0 at the current observable so that later set calls on it
                    // reach onFieldChange. This runs even when viewModel is null, and then passes
                    // null.
                    updateRegistration(0, viewModelPhoneNewPwd);


                    if (viewModelPhoneNewPwd != null) {
                        // read ViewModel.phoneNewPwd.get()
                        viewModelPhoneNewPwdGet = viewModelPhoneNewPwd.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.newPasswordClearVisible
                        viewModelNewPasswordClearVisible = viewModel.newPasswordClearVisible;
                    }
                    updateRegistration(1, viewModelNewPasswordClearVisible);


                    if (viewModelNewPasswordClearVisible != null) {
                        // read ViewModel.newPasswordClearVisible.get()
                        viewModelNewPasswordClearVisibleGet = viewModelNewPasswordClearVisible.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phoneNumClearVisible
                        viewModelPhoneNumClearVisible = viewModel.phoneNumClearVisible;
                    }
                    updateRegistration(2, viewModelPhoneNumClearVisible);


                    if (viewModelPhoneNumClearVisible != null) {
                        // read ViewModel.phoneNumClearVisible.get()
                        viewModelPhoneNumClearVisibleGet = viewModelPhoneNumClearVisible.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phonePwd
                        viewModelPhonePwd = viewModel.phonePwd;
                    }
                    updateRegistration(3, viewModelPhonePwd);


                    if (viewModelPhonePwd != null) {
                        // read ViewModel.phonePwd.get()
                        viewModelPhonePwdGet = viewModelPhonePwd.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.passwordClearVisible
                        viewModelPasswordClearVisible = viewModel.passwordClearVisible;
                    }
                    updateRegistration(4, viewModelPasswordClearVisible);


                    if (viewModelPasswordClearVisible != null) {
                        // read ViewModel.passwordClearVisible.get()
                        viewModelPasswordClearVisibleGet = viewModelPasswordClearVisible.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phoneNum
                        viewModelPhoneNum = viewModel.phoneNum;
                    }
                    // Slot 6, not 5, because slot 5 belongs to the included toolbar.
                    updateRegistration(6, viewModelPhoneNum);


                    if (viewModelPhoneNum != null) {
                        // read ViewModel.phoneNum.get()
                        viewModelPhoneNumGet = viewModelPhoneNum.get();
                    }
            }
        }
        // The commands and the toolbar view model are plain fields, not observables. They are
        // re-read only when the view model is replaced (0x80) or on a full refresh (0x100).
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.passwordFocusChange
                    viewModelPasswordFocusChange = viewModel.passwordFocusChange;
                    // read ViewModel.clearNewPasswordClick
                    viewModelClearNewPasswordClick = viewModel.clearNewPasswordClick;
                    // read ViewModel.pwdSwitchClick
                    viewModelPwdSwitchClick = viewModel.pwdSwitchClick;
                    // read ViewModel.phoneNumFocusChange
                    viewModelPhoneNumFocusChange = viewModel.phoneNumFocusChange;
                    // read ViewModel.clearPhoneNumClick
                    viewModelClearPhoneNumClick = viewModel.clearPhoneNumClick;
                    // read ViewModel.clearPasswordClick
                    viewModelClearPasswordClick = viewModel.clearPasswordClick;
                    // read ViewModel.newPwdSwitchClick
                    viewModelNewPwdSwitchClick = viewModel.newPwdSwitchClick;
                    // read ViewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read ViewModel.registerClick
                    viewModelRegisterClick = viewModel.registerClick;
                    // read ViewModel.newPasswordFocusChange
                    viewModelNewPasswordFocusChange = viewModel.newPasswordFocusChange;
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The toolbar view model goes into the include binding, whose own flags then drive its
            // views when executeBindingsOn runs at the end.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.ivSwichNewPasswrod, viewModelNewPwdSwitchClick, false);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPwdSwitchClick, false);
            // Focus commands are BindingCommand<Boolean>, so they receive the focus state as a
            // Boolean.
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelPhoneNumFocusChange);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearPhoneNumClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelClearPasswordClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelClearNewPasswordClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelRegisterClick, false);
            ViewAdapter.onFocusChangeCommand(this.newPwd, viewModelNewPasswordFocusChange);
            ViewAdapter.onFocusChangeCommand(this.pwd, viewModelPasswordFocusChange);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Sets the phone-number text. Mask 0x1c0 is its own bit 0x40 plus a new view model or
            // a full refresh.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGet);
        }
        // Only a full refresh (0x100) installs the text watchers; a new view model does not
        // reinstall them. They still reach the new view model because each listener reads
        // mViewModel when it fires.
        if ((dirtyFlags & 0x100L) != 0) {

            // Each watcher passes null for the before-change and on-change callbacks and calls the
            // matching inverse listener after each edit.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPwdandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The ObservableInt value goes straight to setVisibility, so it must hold
            // View.VISIBLE, INVISIBLE or GONE. With no view model it stays 0, which equals
            // View.VISIBLE.
            this.mboundView2.setVisibility(viewModelPhoneNumClearVisibleGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.mboundView4.setVisibility(viewModelPasswordClearVisibleGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.mboundView7.setVisibility(viewModelNewPasswordClearVisibleGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.newPwd, viewModelPhoneNewPwdGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.pwd, viewModelPhonePwdGet);
        }
        // Runs the toolbar's pending bindings after this binding's own, so the toolbar view model
        // set above is applied in the same pass.
        executeBindingsOn(include);
    }
    // Inverse binding handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit of the phone-number field: it reads the current text and stores it
        // in phoneNum. If the view model or that field is null, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of ViewModel.phoneNum.get()
            //         is ViewModel.phoneNum.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // ViewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // ViewModel.phoneNum != null
            boolean viewModelPhoneNumJavaLangObjectNull = false;
            // ViewModel.phoneNum
            ObservableField<String> viewModelPhoneNum = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNum = viewModel.phoneNum;
                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {




                    // Setting the observable notifies slot 6, which sets 0x40; the next pass then
                    // writes this same text back to the field.
                    viewModelPhoneNum.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same steps as the phone-number listener, but for the new-password field and phoneNewPwd
     * (slot 0, bit 0x1).
     */
    private InverseBindingListener newPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.phoneNewPwd.get()
            //         is ViewModel.phoneNewPwd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(newPwd);
            // ViewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // ViewModel.phoneNewPwd != null
            boolean viewModelPhoneNewPwdJavaLangObjectNull = false;
            // ViewModel.phoneNewPwd
            ObservableField<String> viewModelPhoneNewPwd = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNewPwd = viewModel.phoneNewPwd;
                viewModelPhoneNewPwdJavaLangObjectNull = (viewModelPhoneNewPwd) != (null);
                if (viewModelPhoneNewPwdJavaLangObjectNull) {




                    viewModelPhoneNewPwd.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The password-field counterpart, writing into phonePwd (slot 3, bit 0x8).
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.phonePwd.get()
            //         is ViewModel.phonePwd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(pwd);
            // ViewModel.phonePwd != null
            boolean viewModelPhonePwdJavaLangObjectNull = false;
            // ViewModel
            ChangePasswordViewModel viewModel = mViewModel;
            // ViewModel.phonePwd
            ObservableField<String> viewModelPhonePwd = null;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhonePwd = viewModel.phonePwd;
                viewModelPhonePwdJavaLangObjectNull = (viewModelPhonePwd) != (null);
                if (viewModelPhonePwdJavaLangObjectNull) {




                    viewModelPhonePwd.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNewPwd
        flag 1 (0x2L): viewModel.newPasswordClearVisible
        flag 2 (0x4L): viewModel.phoneNumClearVisible
        flag 3 (0x8L): viewModel.phonePwd
        flag 4 (0x10L): viewModel.passwordClearVisible
        flag 5 (0x20L): include
        flag 6 (0x40L): viewModel.phoneNum
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
