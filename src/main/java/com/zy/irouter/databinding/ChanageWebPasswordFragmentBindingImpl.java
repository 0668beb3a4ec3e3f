/*
 * Binds a password-change screen's views to a view model in both directions. Text, clear-icon
 * visibility, and click and focus commands flow from the model into the views, and edits in the
 * three text fields flow back through the inverse listeners. Every change is recorded as a bit in
 * mDirtyFlags: setViewModel, the onChange handlers and invalidateAll set bits, and executeBindings
 * takes and clears the whole mask under the lock, then refreshes only the views whose bits are
 * set. The included toolbar binding is invalidated, given the lifecycle owner and executed
 * alongside this one.
 */
package com.zy.irouter.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.change_web_password.ChanageWebPasswordViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ChanageWebPasswordFragmentBindingImpl extends ChanageWebPasswordFragmentBinding  {

    /**
     * Describes the included toolbar layout: it sits in the root at index 0 and its binding fills
     * slot 10 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the number of slots mapBindings fills, indices 0 to 10, matching the casts in the
        // private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {10},
            new int[] {R.layout.layout_toolbar});
        // No extra views are looked up by id, so mapBindings receives null for this table.
        sViewsWithIds = null;
    }
    /**
     * Pending-update bit mask, one bit per tracked source as listed in the flag mapping at the
     * end. It starts at -1 (all bits set), and invalidateAll in the constructor replaces that with
     * 0x100.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Phone-number field, with its text two-way bound to viewModel.phoneNum.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Clear icon for the phone field: visibility comes from phoneNumClearVisible and a click runs
     * clearPhoneNumClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Clear icon for pwd: visibility comes from passwordClearVisible and a click runs
     * clearPasswordClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView4;
    /**
     * Clear icon for newPwd: visibility comes from newPasswordClearVisible and a click runs
     * clearNewPasswordClick.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Button whose click runs registerClick.
     */
    @NonNull
    private final android.widget.Button mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher that executeBindings installs on mboundView1 during a 0x100
        // pass.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.phoneNum
            String textString = TextViewBindingAdapter.getTextString(mboundView1);
            // mViewModel is read at the moment of the edit, so an edit made while no model is set,
            // or while its phoneNum is null, is dropped.
            ChanageWebPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneNum = viewModel.phoneNum;
                if (viewModelPhoneNum != null) {
                    viewModelPhoneNum.set(textString);
                }
            }
        }
    };
    private InverseBindingListener newPwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.phoneNewPwd
            String textString = TextViewBindingAdapter.getTextString(newPwd);
            // Reads the current model on each edit, as the phone listener does; a null model or
            // null phoneNewPwd drops the edit.
            ChanageWebPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneNewPwd = viewModel.phoneNewPwd;
                if (viewModelPhoneNewPwd != null) {
                    viewModelPhoneNewPwd.set(textString);
                }
            }
        }
    };
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.phonePwd
            String textString = TextViewBindingAdapter.getTextString(pwd);
            // A null model or null phonePwd drops the edit.
            ChanageWebPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhonePwd = viewModel.phonePwd;
                if (viewModelPhonePwd != null) {
                    viewModelPhonePwd.set(textString);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills the 11-slot array that the private constructor
     * unpacks.
     */
    public ChanageWebPasswordFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ChanageWebPasswordFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable ids, 0 to 6, which matches the cases in
        // onFieldChange and the updateRegistration calls. Slot 10 holds the toolbar binding, slots
        // 8 and 5 the switch icons, and slots 6 and 3 the password fields.
        super(bindingComponent, root, 7
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[3]
            );
        // Each bound view's tag is reset to null once the view has been taken from the bindings
        // array.
        this.ivSwichNewPasswrod.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.newPwd.setTag(null);
        this.pwd.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Must come after every field is assigned, because it schedules the first executeBindings
        // pass, which touches all of them.
        invalidateAll();
    }

    /**
     * Sets only bit 0x100, yet this acts as a full refresh because every section mask in
     * executeBindings includes 0x100. For example, 0x100 & 0x181 is nonzero, so the newPwd text is
     * rebound. The toolbar is invalidated as well before requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or the toolbar binding has any. The mask is read under
     * the same lock that writers use.
     */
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

    /**
     * Returns false for any id other than 3, so the caller learns this layout has no such
     * variable. For id 3 the value is cast, so a non-null object of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.change_web_password.ChanageWebPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x80 instead of reading the model now. Since 0x80 is part of every view-model
     * section mask, the next pass re-reads all members and moves the observers onto the new
     * model's fields.
     */
    @Override
    public void setViewModel(@Nullable com.torrotia.ui.change_web_password.ChanageWebPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies listeners of the viewModel property, whose id is 3.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar binding so both bindings share it.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from a registered observable to its handler by the local id given in
     * updateRegistration. For example, id 6 is phoneNum, whose handler sets 0x40. A true result
     * means the change marked this binding dirty; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNewPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPasswordClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneNumClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPhonePwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPasswordClearVisible((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observable's own value changed; any other property id is ignored and
     * returns false. The other handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeViewModelPhoneNewPwd(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNewPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordClearVisible(android.databinding.ObservableInt ViewModelNewPasswordClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumClearVisible(android.databinding.ObservableInt ViewModelPhoneNumClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePwd(android.databinding.ObservableField<java.lang.String> ViewModelPhonePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordClearVisible(android.databinding.ObservableInt ViewModelPasswordClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, a bit that is outside 0x1df and that no section below tests. The toolbar's
     * refresh runs through executeBindingsOn at the end of every pass.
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
    private boolean onChangeViewModelPhoneNum(android.databinding.ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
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
        // The mask is copied and cleared in one locked step, so changes arriving during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.torrotia.ui.change_web_password.ChanageWebPasswordViewModel viewModel = mViewModel;
        // These defaults apply when the model or a member is null: null text, visibility 0
        // (View.VISIBLE) and null commands.
        java.lang.String viewModelPhoneNewPwdGet = null;
        java.lang.String viewModelPhoneNumGet = null;
        java.lang.String viewModelPhonePwdGet = null;
        int viewModelNewPasswordClearVisibleGet = 0;
        int viewModelPhoneNumClearVisibleGet = 0;
        int viewModelPasswordClearVisibleGet = 0;
        BindingCommand<Boolean> viewModelPasswordFocusChange = null;
        BindingCommand<Boolean> viewModelPhoneNumFocusChange = null;
        BindingCommand<Boolean> viewModelNewPasswordFocusChange = null;
        BindingCommand viewModelRegisterClick = null;
        BindingCommand viewModelClearPhoneNumClick = null;
        BindingCommand viewModelClearPasswordClick = null;
        BindingCommand viewModelClearNewPasswordClick = null;
        BindingCommand viewModelPwdSwitchClick = null;
        BindingCommand viewModelNewPwdSwitchClick = null;
        ToolbarViewModel viewModelToolbarViewModel = null;

        // 0x1df is the union of bits 0 to 4 and 6 to 8, the bits that need model reads. For
        // example, a change only to phonePwd gives 0x8 & 0x1df = 0x8, so the block runs, but
        // inside it only the 0x188 section does.
        if ((dirtyFlags & 0x1dfL) != 0) {


                // Commands and the toolbar model are plain fields, not observables, so they are
                // re-read only when the model is replaced (0x80) or on a full refresh (0x100).
                if ((dirtyFlags & 0x180L) != 0) {

                        if (viewModel != null) {
                            viewModelPasswordFocusChange = viewModel.passwordFocusChange;
                            viewModelClearNewPasswordClick = viewModel.clearNewPasswordClick;
                            viewModelPwdSwitchClick = viewModel.pwdSwitchClick;
                            viewModelPhoneNumFocusChange = viewModel.phoneNumFocusChange;
                            viewModelClearPhoneNumClick = viewModel.clearPhoneNumClick;
                            viewModelClearPasswordClick = viewModel.clearPasswordClick;
                            viewModelNewPwdSwitchClick = viewModel.newPwdSwitchClick;
                            viewModelToolbarViewModel = viewModel.toolbarViewModel;
                            viewModelRegisterClick = viewModel.registerClick;
                            viewModelNewPasswordFocusChange = viewModel.newPasswordFocusChange;
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        ObservableField<String> viewModelPhoneNewPwd = null;

                        if (viewModel != null) {
                            viewModelPhoneNewPwd = viewModel.phoneNewPwd;
                        }
                        // Runs even when the field is null, so any listener on a previous model's
                        // field is dropped. Id 0 routes later changes to
                        // onChangeViewModelPhoneNewPwd.
                        updateRegistration(0, viewModelPhoneNewPwd);

                        if (viewModelPhoneNewPwd != null) {
                            viewModelPhoneNewPwdGet = viewModelPhoneNewPwd.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                        ObservableInt viewModelNewPasswordClearVisible = null;

                        if (viewModel != null) {
                            viewModelNewPasswordClearVisible = viewModel.newPasswordClearVisible;
                        }
                        // Registration happens before the value is read, so a change made after
                        // this read still marks bit 0x2 for a later pass.
                        updateRegistration(1, viewModelNewPasswordClearVisible);

                        if (viewModelNewPasswordClearVisible != null) {
                            viewModelNewPasswordClearVisibleGet = viewModelNewPasswordClearVisible.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                        ObservableInt viewModelPhoneNumClearVisible = null;

                        if (viewModel != null) {
                            viewModelPhoneNumClearVisible = viewModel.phoneNumClearVisible;
                        }
                        updateRegistration(2, viewModelPhoneNumClearVisible);

                        if (viewModelPhoneNumClearVisible != null) {
                            viewModelPhoneNumClearVisibleGet = viewModelPhoneNumClearVisible.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        ObservableField<String> viewModelPhonePwd = null;

                        if (viewModel != null) {
                            viewModelPhonePwd = viewModel.phonePwd;
                        }
                        updateRegistration(3, viewModelPhonePwd);

                        if (viewModelPhonePwd != null) {
                            viewModelPhonePwdGet = viewModelPhonePwd.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        ObservableInt viewModelPasswordClearVisible = null;

                        if (viewModel != null) {
                            viewModelPasswordClearVisible = viewModel.passwordClearVisible;
                        }
                        updateRegistration(4, viewModelPasswordClearVisible);

                        if (viewModelPasswordClearVisible != null) {
                            viewModelPasswordClearVisibleGet = viewModelPasswordClearVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                        ObservableField<String> viewModelPhoneNum = null;

                        if (viewModel != null) {
                            viewModelPhoneNum = viewModel.phoneNum;
                        }
                        // Id 6 matches the phoneNum case in onFieldChange.
                        updateRegistration(6, viewModelPhoneNum);

                        if (viewModelPhoneNum != null) {
                            viewModelPhoneNumGet = viewModelPhoneNum.get();
                        }
                }
        }
            // Listeners and the toolbar model are wired only on model replacement or a full
            // refresh, so a text or visibility update never rewires them.
            if ((dirtyFlags & 0x180L) != 0) {

                this.include.setToolbarViewModel(viewModelToolbarViewModel);
                ViewAdapter.onClickCommand(this.ivSwichNewPasswrod, viewModelNewPwdSwitchClick, false);
                ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPwdSwitchClick, false);
                ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelPhoneNumFocusChange);
                ViewAdapter.onClickCommand(this.mboundView2, viewModelClearPhoneNumClick, false);
                ViewAdapter.onClickCommand(this.mboundView4, viewModelClearPasswordClick, false);
                ViewAdapter.onClickCommand(this.mboundView7, viewModelClearNewPasswordClick, false);
                ViewAdapter.onClickCommand(this.mboundView9, viewModelRegisterClick, false);
                ViewAdapter.onFocusChangeCommand(this.newPwd, viewModelNewPasswordFocusChange);
                ViewAdapter.onFocusChangeCommand(this.pwd, viewModelPasswordFocusChange);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                // TextViewBindingAdapter.setText leaves the field alone when the text is
                // unchanged, which keeps the round trip with the inverse listener from looping.
                TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGet);
            }
            // Text watchers are installed only on the 0x100 pass. The listeners read mViewModel
            // themselves, so they need no rewiring when the model changes.
            if ((dirtyFlags & 0x100L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.newPwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, newPwdandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.pwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                // The raw int is passed straight to setVisibility, so the model must hold View
                // constants such as VISIBLE, INVISIBLE or GONE.
                this.mboundView2.setVisibility(viewModelPhoneNumClearVisibleGet);
            }
            if ((dirtyFlags & 0x190L) != 0) {

                this.mboundView4.setVisibility(viewModelPasswordClearVisibleGet);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                this.mboundView7.setVisibility(viewModelNewPasswordClearVisibleGet);
            }
            if ((dirtyFlags & 0x181L) != 0) {

                // Fires after the 0x100 watcher setup on a full refresh, so this initial text also
                // reaches phoneNewPwd through the inverse listener.
                TextViewBindingAdapter.setText(this.newPwd, viewModelPhoneNewPwdGet);
            }
            if ((dirtyFlags & 0x188L) != 0) {

                TextViewBindingAdapter.setText(this.pwd, viewModelPhonePwdGet);
            }

        // Runs the toolbar's pending bindings after this one's own, which picks up the toolbar
        // model set above.
        executeBindingsOn(include);
    }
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
