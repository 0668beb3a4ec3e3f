/*
 * Binds the logout_fragment layout, a root LinearLayout holding two text views, an edit text, a
 * button and an included toolbar, to a LogoutViewModel, using the same dirty-bit scheme as the
 * toolbar binding. setViewModel and changes in the model's observable fields set bits in
 * mDirtyFlags; executeBindings reads the flagged fields, updates the views, hands the model's
 * toolbarViewModel to the included binding, then runs that binding's own pass. Text typed into the
 * edit text flows back into the model's vscode field through an inverse listener, which makes that
 * field two-way. invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the
 * included binding so parent and child stay in step.
 */
package com.zy.irouter.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.logout.LogoutViewModel;
import com.zy.irouter.BR;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LogoutFragmentBindingImpl extends LogoutFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; index 0, the root, declares one include of layout_toolbar whose
        // binding lands in slot 5, which the constructor passes up as the toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // writes text typed into mboundView2 back to ViewModel.vscode
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text on each change and looks the model up again at that moment;
            // with a null model or null vscode the typed text is not stored anywhere.
            String textString = TextViewBindingAdapter.getTextString(mboundView2);
            LogoutViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelVscode = viewModel.vscode;
                if (viewModelVscode != null) {
                    // Setting vscode fires slot 2 and writes the same text back into the edit
                    // text, where TextViewBindingAdapter.setText skips an unchanged value, so the
                    // two directions do not loop.
                    viewModelVscode.set(textString);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public LogoutFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: indices 0 to 4 are views and index 5 is the included toolbar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LogoutFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observed local fields, matching slots 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.zy.irouter.databinding.LayoutToolbarBinding) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is flag 6, and every mask in executeBindings includes it; it is also the
                // only bit that installs the text watcher, so the watcher is set on a full
                // refresh, in effect at construction.
                mDirtyFlags = 0x40L;
        }
        // The child is invalidated too, so the first pass binds the toolbar completely.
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
        // Pending work in either this binding or the included one counts, because executeBindings
        // drives both.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 matches the id setViewModel passes to notifyPropertyChanged; other ids return false
        // as not handled.
        if (3 == variableId) {
            setViewModel((com.torrotia.ui.logout.LogoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LogoutViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is flag 5, included in every field mask below, so a new model makes every field
            // be read again and every observable registration move.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding receives the same lifecycle owner so both observe on the same
        // lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1, 2 and 4 are registered by executeBindings on the model's observable fields;
        // each case sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetVcode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVscode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInclude((com.zy.irouter.databinding.LayoutToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelVcodeEnable((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * As in the toolbar binding, only the BR._all notification sets the bit (0x1 here, then 0x2,
     * 0x4, 0x8, 0x10) and returns true; other field ids return false.
     */
    private boolean onChangeViewModelGetVcode(android.databinding.ObservableField<java.lang.String> ViewModelGetVcode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVscode(android.databinding.ObservableField<java.lang.String> ViewModelVscode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.zy.irouter.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVcodeEnable(android.databinding.ObservableField<java.lang.Boolean> ViewModelVcodeEnable, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and clear under the lock so that changes made during the pass lead to a later
        // pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelVcodeEnableGet = null;
        boolean androidDatabindingViewDatabindingSafeUnboxViewModelVcodeEnableGet = false;
        android.databinding.ObservableField<java.lang.String> ViewModelGetVcode = null;
        java.lang.String viewModelVscodeGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelVscode = null;
        android.databinding.ObservableField<java.lang.Boolean> ViewModelVcodeEnable = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelGetVcodeGet = null;
        com.torrotia.ui.logout.LogoutViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> ViewModelPhone = null;
        BindingCommand viewModelVscodeClick = null;
        BindingCommand viewModelRegisterClick = null;
        ToolbarViewModel viewModelToolbarViewModel = null;

        // Each inner mask pairs one field bit with the model bit 0x20 and the full-refresh bit
        // 0x40; for example, phone.set(...) alone gives 0x2, so only the phone block and its
        // setText run.
        if ((dirtyFlags & 0x77L) != 0) {
            // These fields have no listeners, so they are read again only when the model is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.vscodeClick
                    viewModelVscodeClick = viewModel.vscodeClick;
                    // read ViewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read ViewModel.registerClick
                    viewModelRegisterClick = viewModel.registerClick;
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.getVcode
                    ViewModelGetVcode = viewModel.getVcode;
                }
                updateRegistration(0, ViewModelGetVcode);
                if (ViewModelGetVcode != null) {
                    // read ViewModel.getVcode.get()
                    viewModelGetVcodeGet = ViewModelGetVcode.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.phone
                    ViewModelPhone = viewModel.phone;
                }
                updateRegistration(1, ViewModelPhone);
                if (ViewModelPhone != null) {
                    // read ViewModel.phone.get()
                    viewModelPhoneGet = ViewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.vscode
                    ViewModelVscode = viewModel.vscode;
                }
                updateRegistration(2, ViewModelVscode);
                if (ViewModelVscode != null) {
                    // read ViewModel.vscode.get()
                    viewModelVscodeGet = ViewModelVscode.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.vcodeEnable
                    ViewModelVcodeEnable = viewModel.vcodeEnable;
                }
                updateRegistration(4, ViewModelVcodeEnable);
                if (ViewModelVcodeEnable != null) {
                    // read ViewModel.vcodeEnable.get()
                    viewModelVcodeEnableGet = ViewModelVcodeEnable.get();
                }
                // read android.databinding.ViewDataBinding.safeUnbox(ViewModel.vcodeEnable.get())
                androidDatabindingViewDatabindingSafeUnboxViewModelVcodeEnableGet = ViewDataBinding.safeUnbox(viewModelVcodeEnableGet);
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {
            // Passing the toolbar model sets the child's model bit and requests its rebind; its
            // views are then updated by executeBindingsOn at the end of this pass.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelVscodeClick, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelRegisterClick, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelVscodeGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Installed only on a full refresh; the listener looks up mViewModel on every change,
            // so replacing the model later does not require installing it again.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView3.setEnabled(androidDatabindingViewDatabindingSafeUnboxViewModelVcodeEnableGet);
        }
        // mboundView3 gets its enabled state, text and click command from three different masks,
        // so each can change independently of the others.
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelGetVcodeGet);
        }
        // Runs the child's pending pass after this pass has handed it the toolbar model, so the
        // toolbar picks up the new model within the same pass.
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 0 (0x1L): ViewModel.getVcode
        flag 1 (0x2L): ViewModel.phone
        flag 2 (0x4L): ViewModel.vscode
        flag 3 (0x8L): include
        flag 4 (0x10L): ViewModel.vcodeEnable
        flag 5 (0x20L): ViewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
