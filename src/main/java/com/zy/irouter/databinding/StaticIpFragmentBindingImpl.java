/*
 * Keeps a static IP form in step with a view model in both directions. Three text fields show the
 * view model's IP, subnet mask and gateway observables, and typing in them writes back through
 * inverse listeners. A button runs the view model's next command, and an included toolbar gets the
 * toolbar view model. setViewModel, invalidateAll and the onChange handlers record changes as bits
 * in mDirtyFlags. Each rebind request ends in executeBindings, which reads only the values whose
 * bits are set and then writes the matching views, rebinding the included toolbar binding last.
 */
package com.zy.irouter.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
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

import com.torrotia.ui.add_device.StaticIpViewModel;
import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class StaticIpFragmentBindingImpl extends StaticIpFragmentBinding  {

    /**
     * Include table: slot 0, the root, includes layout_toolbar, whose binding lands at index 5 of
     * the six-entry bindings array handed to the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        // This is null because no view is mapped by id alone, so every entry in the bindings array
        // comes from a tagged view or the include.
        sViewsWithIds = null;
    }

    /**
     * Reverse path for the IP field: when mboundView1's text changes, it copies the text into
     * viewModel.ipObservable. It does nothing while no view model or observable is set, so text
     * typed before setViewModel is stored nowhere. The set then raises
     * onChangeViewModelIpObservable and a rebind.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ipObservable.get()
            //         is viewModel.ipObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            StaticIpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.ipObservable
            ObservableField<java.lang.String> viewModelIpObservable = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelIpObservable = viewModel.ipObservable;

                boolean viewModelIpObservableJavaLangObjectNull = false;
                // viewModel.ipObservable != null
                viewModelIpObservableJavaLangObjectNull = (viewModelIpObservable) != (null);
                if (viewModelIpObservableJavaLangObjectNull) {




                    viewModelIpObservable.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same reverse path for the subnet mask field mboundView2 into submaskObservable, with the
     * same null checks.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.submaskObservable.get()
            //         is viewModel.submaskObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.submaskObservable
            ObservableField<java.lang.String> viewModelSubmaskObservable = null;
            // viewModel
            StaticIpViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSubmaskObservable = viewModel.submaskObservable;

                boolean viewModelSubmaskObservableJavaLangObjectNull = false;
                // viewModel.submaskObservable != null
                viewModelSubmaskObservableJavaLangObjectNull = (viewModelSubmaskObservable) != (null);
                if (viewModelSubmaskObservableJavaLangObjectNull) {




                    viewModelSubmaskObservable.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same reverse path for the gateway field mboundView3 into gatewayObservable.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.gatewayObservable.get()
            //         is viewModel.gatewayObservable.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            StaticIpViewModel viewModel = mViewModel;
            // viewModel.gatewayObservable
            ObservableField<java.lang.String> viewModelGatewayObservable = null;
            // viewModel.gatewayObservable != null
            boolean viewModelGatewayObservableJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelGatewayObservable = viewModel.gatewayObservable;

                viewModelGatewayObservableJavaLangObjectNull = (viewModelGatewayObservable) != (null);
                if (viewModelGatewayObservableJavaLangObjectNull) {




                    viewModelGatewayObservable.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final Button mboundView4;

    /**
     * mapBindings walks the inflated tree and fills a six-slot array, with indexes 0 to 4 holding
     * the tagged views and index 5 the toolbar binding; the private constructor then takes it
     * apart.
     */
    public StaticIpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StaticIpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local observable ids, 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (LayoutToolbarBinding) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each mapped view's layout tag is cleared, and setRootTag then ties the root view back to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Starts dirty so the first executeBindings fills all views and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Sets only 0x20, the catch-all bit that every mask in executeBindings includes, so the next
     * pass rereads every value and reattaches the watchers. Earlier bits are dropped because 0x20
     * already covers them, and the include is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the toolbar binding still has work.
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
     * Only variable id 3, the same id setViewModel notifies, is accepted; any other id returns
     * false so a caller can tell the variable does not belong here. A value of the wrong type
     * makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((StaticIpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, marks bit 0x10 so every view-model-derived value is reread, notifies id 3
     * and asks for a rebind. Null is allowed: the next pass then writes null text to all three
     * fields.
     */
    @Override
    public void setViewModel(@Nullable StaticIpViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the toolbar binding so both use the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change by the local id the object was registered under in executeBindings: 0
     * IP, 1 subnet mask, 2 toolbar, 3 gateway. A true return tells the base class a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIpObservable((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubmaskObservable((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelGatewayObservable((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks bit 0x1;
     * other ids are ignored.
     */
    private boolean onChangeViewModelIpObservable(ObservableField<java.lang.String> ViewModelIpObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelSubmaskObservable(ObservableField<java.lang.String> ViewModelSubmaskObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    /**
     * Bit 0x4 is in none of the masks in executeBindings, so a toolbar change only leads to a pass
     * whose last step rebinds the include.
     */
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelGatewayObservable(ObservableField<java.lang.String> ViewModelGatewayObservable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Copies and clears the flags under the lock first, so a change that arrives while views are
     * being written sets fresh bits for the next pass instead of being lost. Example: typing in
     * the subnet field sets 0x2. 0x2 & 0x3b and 0x2 & 0x32 are nonzero while the other masks give
     * zero, so only mboundView2's text is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelIpObservable = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        ObservableField<java.lang.String> viewModelSubmaskObservable = null;
        StaticIpViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelGatewayObservable = null;
        BindingCommand viewModelNextClick = null;
        java.lang.String viewModelGatewayObservableGet = null;
        java.lang.String viewModelIpObservableGet = null;
        java.lang.String viewModelSubmaskObservableGet = null;

        if ((dirtyFlags & 0x3bL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel != null ? viewModel.ipObservable : null
                if (viewModel != null) {
                    // read viewModel.ipObservable
                    viewModelIpObservable = viewModel.ipObservable;
                }
                // Moves the listener for local id 0 to the current ipObservable, or drops it when
                // the view model is null, so later set calls on this field dirty bit 0x1.
                updateRegistration(0, viewModelIpObservable);


                if (viewModelIpObservable != null) {
                    // read viewModel.ipObservable.get()
                    viewModelIpObservableGet = viewModelIpObservable.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel != null ? viewModel.submaskObservable : null
                if (viewModel != null) {
                    // read viewModel.submaskObservable
                    viewModelSubmaskObservable = viewModel.submaskObservable;
                }
                updateRegistration(1, viewModelSubmaskObservable);


                if (viewModelSubmaskObservable != null) {
                    // read viewModel.submaskObservable.get()
                    viewModelSubmaskObservableGet = viewModelSubmaskObservable.get();
                }
            }
            // toolbarViewModel and nextClick are plain fields, not observables, so they are reread
            // only when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.nextClick
                    viewModelNextClick = viewModel.nextClick;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel != null ? viewModel.gatewayObservable : null
                if (viewModel != null) {
                    // read viewModel.gatewayObservable
                    viewModelGatewayObservable = viewModel.gatewayObservable;
                }
                updateRegistration(3, viewModelGatewayObservable);


                if (viewModelGatewayObservable != null) {
                    // read viewModel.gatewayObservable.get()
                    viewModelGatewayObservableGet = viewModelGatewayObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelNextClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // This write closes the loop begun by the inverse listener; the adapter's setText
            // leaves the view alone when the text is unchanged, so typing does not reset the
            // field.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelIpObservableGet);
        }
        // Text watchers are attached only on the catch-all bit, not on each view model change.
        // They read mViewModel at each text change, so a later setViewModel needs no new watcher.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelSubmaskObservableGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelGatewayObservableGet);
        }
        // Runs the toolbar's own pending bindings last, after its view model has been set above.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ipObservable
        flag 1 (0x2L): viewModel.submaskObservable
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel.gatewayObservable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
