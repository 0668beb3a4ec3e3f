/*
 * Keeps a layout of three text fields, a button and an included toolbar in step with a
 * WanStaticViewModel, in both directions. Setting the view model, or a change in its ip, submask
 * or gateway ObservableField, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object lock, reads only the values whose bits are
 * set, and writes them into the views. The three inverse listeners work the other way, copying
 * each edited text back into the matching field of the current view model, while the toolbar
 * binding gets toolbarViewModel and is run at the end of every pass.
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

import com.torrotia.ui.base.viewmodel.ToolbarViewModel;
import com.torrotia.ui.wan_set.WanStaticViewModel;
import com.zy.irouter.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class WanStaticFragmentBindingImpl extends WanStaticFragmentBinding {

    /**
     * Slot 0 of the six binding slots, the root, includes layout_toolbar; that binding lands in
     * slot 5 and becomes the include field.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is looked up by resource id alone; slots 0 to 4 are found through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"layout_toolbar"},
                new int[]{5},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = null;
    }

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
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits the first text field and copies its text into
        // viewModel.ipObservable. That set in turn marks bit 0x1 through onFieldChange, so the
        // next pass writes the text back to the field.
        @Override
        public void onChange() {
            // Inverse of viewModel.ipObservable.get()
            //         is viewModel.ipObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            WanStaticViewModel viewModel = mViewModel;
            // With no view model or no observable, the edit is dropped: the field keeps its text
            // but nothing stores it.
            if (viewModel != null) {
                ObservableField<String> viewModelIpObservable = viewModel.ipObservable;
                if (viewModelIpObservable != null) {
                    viewModelIpObservable.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path as the ip listener, for the second text field and submaskObservable, which marks
     * bit 0x2.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.submaskObservable.get()
            //         is viewModel.submaskObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            WanStaticViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelSubmaskObservable = viewModel.submaskObservable;
                if (viewModelSubmaskObservable != null) {
                    viewModelSubmaskObservable.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same path again, for the third text field and gatewayObservable, which marks bit 0x8.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.gatewayObservable.get()
            //         is viewModel.gatewayObservable.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            WanStaticViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelGatewayObservable = viewModel.gatewayObservable;
                if (viewModelGatewayObservable != null) {
                    viewModelGatewayObservable.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Pending work as bits, read and changed only while holding the object lock; the bit meanings
     * are listed at the end of the class. It starts as all ones, but the constructor's
     * invalidateAll replaces that with 0x20 alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a six-slot array, with the toolbar binding in
     * slot 5 as declared in sIncludes.
     */
    public WanStaticFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WanStaticFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
                , (LayoutToolbarBinding) bindings[5]
        );
        // The tags were only needed by mapBindings to place each view in its slot; they are
        // cleared once the view is stored.
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Must come after the views are stored, since it queues the first pass; only that pass
        // carries bit 0x20, so it is also the one that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced; 0x20 alone is enough because
            // every mask tested in executeBindings contains it.
            mDirtyFlags = 0x20L;
        }
        // The toolbar binding is invalidated too, so a full refresh also rewrites the toolbar's
        // views.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here as well.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is taken, as the view model; any other id returns false so the caller
        // knows the value was not applied.
        if (3 == variableId) {
            setViewModel((WanStaticViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WanStaticViewModel ViewModel) {
        // The field is written outside the lock; executeBindings copies it once into a local, so
        // one pass sees a single view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Announces the change of bindable property 3 to this binding's listeners, then queues a
        // rebind that carries bit 0x10.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding uses the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps local observable ids to handlers: 0 ip, 1 submask, 2 include, 3 gateway. An unknown
        // id returns false, and then no rebind is asked for.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIpObservable((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelSubmaskObservable((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeInclude((LayoutToolbarBinding) object, fieldId);
            case 3:
                return onChangeViewModelGatewayObservable((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIpObservable(ObservableField<String> ViewModelIpObservable, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableField.set reports, and it marks
            // bit 0x1; any other property id is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelSubmaskObservable(ObservableField<String> ViewModelSubmaskObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * A whole-value change in the toolbar sets bit 0x4. Since 0x4 & 0x3b = 0 and no later mask
     * contains 0x4, the pass then only runs executeBindingsOn(include).
     */
    private boolean onChangeInclude(LayoutToolbarBinding Include, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModelGatewayObservable(ObservableField<String> ViewModelGatewayObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits in one locked step means a change that arrives during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelIpObservableGet = null;
        ToolbarViewModel toolbarViewModel = null;
        WanStaticViewModel viewModel = mViewModel;
        String viewModelSubmaskObservableGet = null;
        BindingCommand nextClick = null;
        String viewModelGatewayObservableGet = null;

        // 0x3b is every bit but 0x4; when only the toolbar changed, all view-model reads are
        // skipped.
        if ((dirtyFlags & 0x3bL) != 0) {

            // 0x31 is ip, view model or full refresh. Example: a new view model gives 0x10, and
            // 0x10 & 0x31 = 0x10, so the ip text is read again from the new model.
            if (((dirtyFlags & 0x31L) != 0)) {
                ObservableField<String> ipObservable = null;
                // read viewModel.ipObservable
                if (viewModel != null) {
                    ipObservable = viewModel.ipObservable;
                }
                // Moves the listener for local id 0 onto this observable; passing null when there
                // is no view model removes it, so an old model's field no longer reaches this
                // binding.
                updateRegistration(0, ipObservable);

                if (ipObservable != null) {
                    // read viewModel.ipObservable.get()
                    viewModelIpObservableGet = ipObservable.get();
                }
            }
            if (((dirtyFlags & 0x32L) != 0)) {
                ObservableField<String> submaskObservable = null;
                // read viewModel.submaskObservable
                if (viewModel != null) {
                    submaskObservable = viewModel.submaskObservable;
                }
                updateRegistration(1, submaskObservable);

                if (submaskObservable != null) {
                    // read viewModel.submaskObservable.get()
                    viewModelSubmaskObservableGet = submaskObservable.get();
                }
            }
            // toolbarViewModel and nextClick are plain fields with no observer, so they are read
            // again only when the view model itself changes or on a full refresh.
            if (((dirtyFlags & 0x30L) != 0)) {
                // read viewModel.toolbarViewModel and viewModel.nextClick
                if (viewModel != null) {
                    toolbarViewModel = viewModel.toolbarViewModel;
                    nextClick = viewModel.nextClick;
                }
            }
            if (((dirtyFlags & 0x38L) != 0)) {
                ObservableField<String> gatewayObservable = null;
                // read viewModel.gatewayObservable
                if (viewModel != null) {
                    gatewayObservable = viewModel.gatewayObservable;
                }
                // Same registration for local id 3, which onFieldChange routes to the gateway
                // handler.
                updateRegistration(3, gatewayObservable);

                if (gatewayObservable != null) {
                    // read viewModel.gatewayObservable.get()
                    viewModelGatewayObservableGet = gatewayObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs after all reads are done; a null view model passes null both to the toolbar and
            // to the button's click command.
            this.include.setToolbarViewModel(toolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView4, nextClick, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The adapter's setText leaves the field alone when its text already matches, which
            // ends the loop started by an edit going through the inverse listener.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelIpObservableGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Watchers are attached only on a full refresh, normally the first pass; the listeners
            // read mViewModel each time they are called, so a new view model needs no new
            // watchers.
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
        // Runs the toolbar's own pending bindings on every pass, including one caused only by bit
        // 0x4.
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ipObservable
        flag 1 (0x2L): viewModel.submaskObservable
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel.gatewayObservable
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
