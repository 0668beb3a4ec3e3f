/*
 * Keeps the PPOE form views in step with a PPOEViewModel. The phone-number and password EditTexts
 * are two-way bound to the model's phoneNum and phonePwd fields, two clear icons take their
 * visibility from ObservableInts, and the click and focus commands and the toolbar model are
 * passed to the views and to the included toolbar binding. Every change source sets a bit in
 * mDirtyFlags under the object lock, and executeBindings takes and clears those bits, then
 * refreshes only the views they cover. Observable changes come back through onFieldChange under
 * the local id given to updateRegistration, and text typed by the user flows back through the two
 * InverseBindingListeners.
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

import com.torrotia.ui.add_device.PPOEViewModel;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class PpoeFragmentBindingImpl extends PpoeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root view at index 0 holds layout_toolbar, whose binding lands in slot 7 of the
        // eight-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {7},
            new int[] {R.layout.layout_toolbar});
        // Null because there are no views to map by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Phone-number field, two-way bound to viewModel.phoneNum and given the phone-number focus
     * command.
     */
    @NonNull
    private final EditText mboundView1;
    /**
     * Clear icon for the phone number, whose visibility follows phoneNumClearVisible and which
     * runs clearPhoneNumClick.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Clear icon for the password, driven by passwordClearVisible and clearPasswordClick.
     */
    @NonNull
    private final ImageView mboundView4;
    /**
     * Button that runs nextClick.
     */
    @NonNull
    private final Button mboundView6;
    // Inverse Binding Event Handlers

    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the phone-number field and copies the text into
        // viewModel.phoneNum; if the model or that field is null, the edit is dropped and nothing
        // is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNum.get()
            //         is viewModel.phoneNum.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel.phoneNum
            ObservableField<java.lang.String> viewModelPhoneNum = null;
            // viewModel.phoneNum != null
            boolean viewModelPhoneNumJavaLangObjectNull = false;
            // viewModel
            PPOEViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNum = viewModel.phoneNum;

                viewModelPhoneNumJavaLangObjectNull = (viewModelPhoneNum) != (null);
                if (viewModelPhoneNumJavaLangObjectNull) {




                    // Setting the field notifies its observers, which comes back as onFieldChange
                    // with local id 4 and sets flag 0x10, so the next pass writes this same text
                    // back to the field.
                    viewModelPhoneNum.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same as the phone listener, but it reads the password field and stores into
     * viewModel.phonePwd, dropping the edit when the model or field is null.
     */
    private InverseBindingListener pwdandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phonePwd.get()
            //         is viewModel.phonePwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pwd);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PPOEViewModel viewModel = mViewModel;
            // viewModel.phonePwd != null
            boolean viewModelPhonePwdJavaLangObjectNull = false;
            // viewModel.phonePwd
            ObservableField<java.lang.String> viewModelPhonePwd = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhonePwd = viewModel.phonePwd;

                viewModelPhonePwdJavaLangObjectNull = (viewModelPhonePwd) != (null);
                if (viewModelPhonePwdJavaLangObjectNull) {




                    // The resulting notification arrives as local id 1 and sets flag 0x2, so the
                    // next pass writes this text back to pwd.
                    viewModelPhonePwd.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public PpoeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root layout and fills eight slots: 0 to 6 hold the tagged views
        // and 7 holds the toolbar include, as set in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PpoeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots (local ids 0 to 4) serve onFieldChange. Slot 7 is the toolbar
        // binding, slot 5 the password toggle image and slot 3 the password field, and the
        // superclass holds all three.
        super(bindingComponent, root, 5
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[7]
            , (ImageView) bindings[5]
            , (EditText) bindings[3]
            );
        // Clears the tags that were used to find the views, now that each view is stored in a
        // field.
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.pwd.setTag(null);
        // Stores this binding on the root view so that a later bind of the same view finds it.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, which every mask in
        // executeBindings covers, so the first pass sets every view and installs the text
        // watchers.
        invalidateAll();
    }

    /**
     * Marks everything for rebind with the lone 0x40 bit, overwriting any bits already set,
     * invalidates the toolbar include too, and then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local flag is set or if the included toolbar still has some.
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
     * Variable id 3 is the view model; any other id returns false and leaves state alone. A value
     * that is not a PPOEViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((PPOEViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x20, which every mask in executeBindings includes. A new model, or null,
     * therefore re-reads all fields, moves the observable registrations to the new model's fields
     * and rebinds every command.
     */
    @Override
    public void setViewModel(@Nullable PPOEViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The included toolbar gets the same owner, so both bindings observe with one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps the local id passed to updateRegistration to its dirty bit: 0 to 0x1, 1 to 0x2, 2 to
     * 0x4, 3 (the include) to 0x8 and 4 to 0x10; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoneNumClearVisible((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPhonePwd((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordClearVisible((ObservableInt) object, fieldId);
            case 3 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelPhoneNum((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the id sent when the whole observable changes, sets the flag and returns
     * true; other ids are ignored, and the four handlers below follow the same rule.
     */
    private boolean onChangeViewModelPhoneNumClearVisible(ObservableInt ViewModelPhoneNumClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePwd(ObservableField<java.lang.String> ViewModelPhonePwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordClearVisible(ObservableInt ViewModelPasswordClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 lies outside every mask in executeBindings, so it only keeps hasPendingBindings true
     * until the next pass, which always ends by running the include.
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
    private boolean onChangeViewModelPhoneNum(ObservableField<java.lang.String> ViewModelPhoneNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the flags under the lock, so changes that arrive during the pass set fresh
     * bits for the next one. For example, a phoneNum change alone gives 0x10: that passes 0x77 and
     * 0x70 but not 0x60, so only the phone text is re-read and set, and the commands are left as
     * they are.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt viewModelPhoneNumClearVisible = null;
        ObservableField<java.lang.String> viewModelPhonePwd = null;
        ObservableField<java.lang.String> viewModelPhoneNum = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        BindingCommand viewModelPwdSwitchClick = null;
        BindingCommand viewModelNextClick = null;
        BindingCommand viewModelClearPasswordClick = null;
        java.lang.String viewModelPhonePwdGetValue = null;
        BindingCommand<java.lang.Boolean> viewModelPasswordFocusChange = null;
        // Stays 0 when the model or its ObservableInt is null; 0 is View.VISIBLE, so in that case
        // the clear icon shows, and the password icon's value below behaves the same way.
        int viewModelPhoneNumClearVisibleGet = 0;
        java.lang.String viewModelPhoneNumGetValue = null;
        PPOEViewModel viewModel = mViewModel;
        int viewModelPasswordClearVisibleGet = 0;
        ObservableInt viewModelPasswordClearVisible = null;
        BindingCommand<java.lang.Boolean> viewModelPhoneNumFocusChange = null;
        BindingCommand viewModelClearPhoneNumClick = null;

        // 0x77 covers every bit except the include's 0x8, so with only 0x8 set nothing is read
        // here.
        if ((dirtyFlags & 0x77L) != 0) {



                // Commands and the toolbar model are plain fields, not observables, so they are
                // re-read only on a new model (0x20) or a full refresh (0x40).
                if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                    // read viewModel.passwordFocusChange
                    viewModelPasswordFocusChange = viewModel.passwordFocusChange;
                    // read viewModel.pwdSwitchClick
                    viewModelPwdSwitchClick = viewModel.pwdSwitchClick;
                    // read viewModel.phoneNumFocusChange
                    viewModelPhoneNumFocusChange = viewModel.phoneNumFocusChange;
                    // read viewModel.clearPhoneNumClick
                    viewModelClearPhoneNumClick = viewModel.clearPhoneNumClick;
                    // read viewModel.clearPasswordClick
                    viewModelClearPasswordClick = viewModel.clearPasswordClick;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.nextClick
                    viewModelNextClick = viewModel.nextClick;
                }


                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNumClearVisible
                            viewModelPhoneNumClearVisible = viewModel.phoneNumClearVisible;
                        }
                        // Runs even when the value is null, so the listener in slot 0 moves to the
                        // current ObservableInt or is dropped, and a replaced model stops driving
                        // the icon.
                        updateRegistration(0, viewModelPhoneNumClearVisible);


                        if (viewModelPhoneNumClearVisible != null) {
                            // read viewModel.phoneNumClearVisible.get()
                            viewModelPhoneNumClearVisibleGet = viewModelPhoneNumClearVisible.get();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phonePwd
                            viewModelPhonePwd = viewModel.phonePwd;
                        }
                        updateRegistration(1, viewModelPhonePwd);


                        if (viewModelPhonePwd != null) {
                            // read viewModel.phonePwd.get()
                            viewModelPhonePwdGetValue = viewModelPhonePwd.get();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordClearVisible
                            viewModelPasswordClearVisible = viewModel.passwordClearVisible;
                        }
                        updateRegistration(2, viewModelPasswordClearVisible);


                        if (viewModelPasswordClearVisible != null) {
                            // read viewModel.passwordClearVisible.get()
                            viewModelPasswordClearVisibleGet = viewModelPasswordClearVisible.get();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phoneNum
                            viewModelPhoneNum = viewModel.phoneNum;
                        }
                        updateRegistration(4, viewModelPhoneNum);


                        if (viewModelPhoneNum != null) {
                            // read viewModel.phoneNum.get()
                            viewModelPhoneNumGetValue = viewModelPhoneNum.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Pushes the toolbar model into the included binding and rebinds every click and focus
            // command, passing nulls when there is no model.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPwdSwitchClick, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView1, viewModelPhoneNumFocusChange);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelClearPhoneNumClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelClearPasswordClick, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelNextClick, false);
            ViewAdapter.onFocusChangeCommand(this.pwd, viewModelPasswordFocusChange);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneNumGetValue);
        }
        // Text watchers are installed only on the 0x40 full refresh. A new model does not need
        // them again, because the listeners read mViewModel at each change.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pwd, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, pwdandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The int from phoneNumClearVisible is used directly as a View visibility constant.
            this.mboundView2.setVisibility(viewModelPhoneNumClearVisibleGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView4.setVisibility(viewModelPasswordClearVisibleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.pwd, viewModelPhonePwdGetValue);
        }
        // Always runs the included toolbar's own pending bindings, after this layout's.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumClearVisible
        flag 1 (0x2L): viewModel.phonePwd
        flag 2 (0x4L): viewModel.passwordClearVisible
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel.phoneNum
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
