/*
 * Keeps the login screen's views in step with a LoginViewModel through a set of dirty bits.
 * setViewModel and the change callbacks of the three observables only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the object lock, and
 * updates only the views whose bits are set. Each pass that reads an observable also re-points its
 * local field registration at whatever observable the current model holds. Two inverse listeners
 * push typed text back into the model, which closes the two-way loop for both text fields.
 */
package com.zy.irouter.databinding;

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

import com.torrotia.ui.login.LoginViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds activity_login to a LoginViewModel: two-way user name and password fields, the clear
 * button that follows the user name's focus, the password switch, and the login, register and
 * forgot-password clicks. Bits: viewModel.userName (0x1), viewModel.clearBtnVisibility (0x2),
 * viewModel.password (0x4), viewModel (0x8), full refresh (0x10).
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include and no id-only view: every slot is found by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The user name field is kept private; only etPassword and ivSwichPasswrod are exposed through
     * the base class.
     */
    @NonNull
    private final EditText mboundView1;
    /**
     * The clear button, whose visibility follows clearBtnVisibility and whose click runs
     * clearUserNameOnClickCommand.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Login button, bound to loginOnClickCommand.
     */
    @NonNull
    private final Button mboundView5;
    /**
     * Register text, bound to registerClick.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Forgot-password text, bound to forgetPasswordClick.
     */
    @NonNull
    private final TextView mboundView7;
    // writes text typed into mboundView1 back to viewModel.userName
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(mboundView1);
            // The model is read once into a local, so the null check and the use see the same
            // object even if setViewModel runs meanwhile.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserName = viewModel.userName;
                // A model whose userName is null drops the typed text without error.
                if (viewModelUserName != null) {
                    // set fires the field's change callback, which sets bit 0x1 and schedules a
                    // rebind that writes the same text back; the library's setText skips an
                    // unchanged value, so the loop stops there.
                    viewModelUserName.set(textString);
                }
            }
        }
    };
    // writes text typed into etPassword back to viewModel.password
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(etPassword);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    // Same path as the user name, but this sets bit 0x4 and feeds etPassword.
                    viewModelPassword.set(textString);
                }
            }
        }
    };

    /**
     * mapBindings collects the tagged views into an array indexed by slot before any field is
     * assigned.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the user name and its clear button, the password and its switch,
        // the login button and the register and forgot-password texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 3 and 4 go to the base class's public fields; the rest stay private here.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 userName, 1 clearBtnVisibility, 2 password.
        super(bindingComponent, root, 3
            , (EditText) bindings[3]
            , (ImageView) bindings[4]
            );
        // The layout tags only served to locate each view during mapping, so they are cleared and
        // the view tags are left free.
        this.etPassword.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Marks the root so that a later bind on the same view returns this binding.
        setRootTag(root);
        // Sets bit 0x10, so the first executeBindings runs every block, including the one-time
        // listener install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: every mask in executeBindings includes 0x10, so any
                // other pending bit would add nothing.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it now.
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
        // 3 is the id of the viewModel variable, the one LoginActivity.initVariableId returns.
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The field is written before the flag, so the pending pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 appears in masks 0x18, 0x19, 0x1a and 0x1c, so a new model re-reads the commands
            // and all three observables and re-registers them.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that property 3, the view model, changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration indices used in executeBindings: 0 userName, 1
        // clearBtnVisibility, 2 password.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelClearBtnVisibility((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserName(ObservableField<String> ViewModelUserName, int fieldId) {
        // Field id 0 means the observable as a whole changed; returning true makes the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(ObservableField<String> ViewModelPassword, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that arrives during the
        // update sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        ObservableInt viewModelClearBtnVisibility = null;
        int viewModelClearBtnVisibilityGet = 0;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        BindingCommand viewModelLoginOnClickCommand = null;
        BindingCommand viewModelRegisterClick = null;
        BindingCommand viewModelForgetPasswordClick = null;
        // All locals start as null or 0, so a null model gives null text, null commands and
        // visibility 0, which is View.VISIBLE.
        LoginViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits, so this skips everything when nothing is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // The commands are plain fields, read only on a model change or a full
                    // refresh.
                    if (viewModel != null) {
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.loginOnClickCommand
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        // read viewModel.registerClick
                        viewModelRegisterClick = viewModel.registerClick;
                        // read viewModel.forgetPasswordClick
                        viewModelForgetPasswordClick = viewModel.forgetPasswordClick;
                    }
            }
            // Example: userName.set gives dirtyFlags 0x1; 0x1 & 0x19 is nonzero, while 0x1 & 0x18,
            // 0x1a and 0x1c are zero, so only the user name is read and written.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Registration runs even when the model is null; with null it drops the old
                    // observable, so a discarded model no longer triggers rebinds.
                    updateRegistration(0, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            // Same pattern for the visibility, on bits 0x2, 0x8 or 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(1, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(2, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Commands are only rebound on a model change or a full refresh; a null model sets
            // them all to null.
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPasswordShowSwitchOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelOnFocusChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearUserNameOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelRegisterClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelForgetPasswordClick, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Password text is written on bits 0x4, 0x8 or 0x10, the same mask under which it was
            // read.
            TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The two-way listeners are installed once, on a full refresh.
            TextViewBindingAdapter.setTextWatcher(this.etPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            // The listener fields are never reassigned, so installing them once per full refresh
            // is enough.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Written under mask 0x19, matching the read, so viewModelUserNameGet is never stale
            // here.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The int goes straight to setVisibility, so clearBtnVisibility must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView2.setVisibility(viewModelClearBtnVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.clearBtnVisibility
        flag 2 (0x4L): viewModel.password
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
